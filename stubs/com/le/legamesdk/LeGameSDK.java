package com.le.legamesdk;

import android.app.Activity;
import android.content.Context;

import com.le.accountoauth.utils.LeUserInfo;
import com.letv.lepaysdk.smart.LePayInfo;

/**
 * Stand-in for the LeTV game SDK (com.le.legamesdk.LeGameSDK). A login is cancelled and a payment
 * answers "CANCEL" unless a test sets the account or the pay result; leaving is cancelled.
 * Callbacks answer at once on the caller's thread.
 */
public class LeGameSDK {
    /** Set by tests: the account a login signs in with; null = the player cancels. */
    public static LeUserInfo account;
    /** Set by tests: "SUCCESS" pays; default "CANCEL". */
    public static String payResult = "CANCEL";
    private static final LeGameSDK instance = new LeGameSDK();

    public interface ActionCallBack {
        void onExitApplication();
    }

    public interface LoginCallback {
        void onLoginSuccess(LeUserInfo userInfo);

        void onLoginCancel();

        void onLoginFailure(int errorCode, String errorMsg);
    }

    public interface PayCallback {
        void onPayResult(String resultCode, String orderno);
    }

    public interface ExitCallback {
        void onSdkExitCanceled();

        void onSdkExitConfirmed();
    }

    public static void init(Context context) {
    }

    public static LeGameSDK getInstance() {
        return instance;
    }

    public void onCreate(Activity activity, ActionCallBack callBack) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void doLogin(Activity activity, LoginCallback callback, boolean showUi) {
        if (account != null) {
            callback.onLoginSuccess(account);
        } else {
            callback.onLoginCancel();
        }
    }

    public void doPay(Activity activity, LePayInfo info, PayCallback callback) {
        callback.onPayResult(payResult, "");
    }

    public void onExit(Activity activity, ExitCallback callback) {
        callback.onSdkExitCanceled();
    }
}
