/*
 * Answers are fixed: init ignores appId and appSecret, and pay ignores the order, whereas the real
 * SDK reports the actual outcome.
 */
package net.ymfx.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import net.ymfx.android.base.interfaces.YMInitSDKListener;
import net.ymfx.android.base.interfaces.YMPayResultListener;
import net.ymfx.android.base.interfaces.YMUserListener;
import net.ymfx.android.base.model.YMPayInfo;

/**
 * Stand-in for the Youmi game SDK (net.ymfx.android.YMGameSDKManager). Callbacks answer at once on
 * the caller's thread: init succeeds (0); a login fails as cancelled; a payment fails (1).
 */
public class YMGameSDKManager {
    private static final YMGameSDKManager instance = new YMGameSDKManager();
    private YMUserListener userListener;

    public static YMGameSDKManager getInstance() {
        return instance;
    }

    public void appAttachBaseContext(Context context) {
    }

    public void initYmFxSDK(Activity activity, String appId, String appSecret, boolean landscape, YMInitSDKListener listener) {
        listener.onInitFinish(0, "init ok");
    }

    public void appOnCreate(Activity activity) {
    }

    public void setUserListener(Activity activity, YMUserListener listener) {
        userListener = listener;
    }

    public void login(Activity activity, String extra) {
        // onLoginSuccess is never called here, unlike the real SDK.
        userListener.onLoginFailed("login cancelled", extra);
    }

    public void showToolBar(Activity activity) {
    }

    public void hideToolBar(Activity activity) {
    }

    public void pay(Activity activity, YMPayInfo payInfo, YMPayResultListener listener) {
        listener.onPayResult(1, "pay failed");
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
