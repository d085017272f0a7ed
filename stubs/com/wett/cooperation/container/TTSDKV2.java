package com.wett.cooperation.container;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.wett.cooperation.container.bean.GameInfo;
import com.wett.cooperation.container.bean.PayInfo;

/**
 * Stand-in for the TT game SDK (com.wett.cooperation.container.TTSDKV2). Callbacks answer at once
 * on the caller's thread: init and uninit succeed (0); a login is cancelled (-1) unless a test sets
 * the account's uid; a payment is cancelled (-1).
 */
public class TTSDKV2 {
    /** Set by tests: the uid (and session) a login signs in with; null = the player cancels. */
    public static String accountUid, accountSession;
    private static final TTSDKV2 instance = new TTSDKV2();
    private boolean login;

    public static TTSDKV2 getInstance() {
        return instance;
    }

    public void prepare(Application application) {
    }

    public void init(Activity activity, GameInfo gameInfo, boolean landscape, int mode, SdkCallback<String> callback) {
        callback.onResult(0, "init ok");
    }

    public void uninit(Activity activity, SdkCallback<String> callback) {
        callback.onResult(0, "uninit ok");
    }

    public void login(Activity activity, SdkCallback<String> callback) {
        login = accountUid != null;
        callback.onResult(login ? 0 : -1, login ? "login ok" : "login cancelled");
    }

    public boolean isLogin() {
        return login;
    }

    public String getGameId() {
        return "0";
    }

    public String getUid() {
        return login ? accountUid : null;
    }

    public String getSession() {
        return login ? accountSession : null;
    }

    public void pay(Activity activity, PayInfo payInfo, SdkCallback<String> callback) {
        callback.onResult(-1, "pay cancelled");
    }

    public void setLogoutListener(SdkCallback<String> callback) {
    }

    public void submitGameRoleInfo(Activity activity, String serverId, String roleId, String roleName,
                                   int level, String extension) {
    }

    public void onCreate(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void showFloatView(Activity activity) {
    }

    public void hideFloatView(Activity activity) {
    }
}
