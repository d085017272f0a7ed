package com.gionee.gamesdk.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.gionee.gsp.GnEFloatingBoxPositionModel;

/**
 * Stand-in for the Gionee game SDK's platform (com.gionee.gamesdk.floatwindow.GamePlatform). A
 * login is cancelled unless a test sets the account; quitting is cancelled. Callbacks answer at
 * once on the caller's thread.
 */
public class GamePlatform {
    /** Set by tests: the account a login signs in with; null = the player cancels. */
    public static AccountInfo account;

    public interface LoginListener {
        void onSuccess(AccountInfo accountInfo);

        void onError(Object errorCode);

        void onCancel();
    }

    public static void init(Application application, String apiKey) {
    }

    public static void setFloatingBoxOriginPosition(GnEFloatingBoxPositionModel position) {
    }

    public static void requestFloatWindowsPermission(Activity activity) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void loginAccount(Activity activity, boolean showUi, LoginListener listener) {
        if (account != null) {
            listener.onSuccess(account);
        } else {
            listener.onCancel();
        }
    }

    public static void quitGame(Activity activity, QuitGameCallback callback) {
        callback.onCancel();
    }
}
