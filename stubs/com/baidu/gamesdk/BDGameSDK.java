package com.baidu.gamesdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.baidu.platformsdk.PayOrderInfo;

/**
 * Stand-in for the Baidu game SDK (com.baidu.gamesdk.BDGameSDK). Init succeeds (0); a login is
 * cancelled (-20) and a payment cancelled (-30) unless a test sets the account or the pay result.
 * Callbacks answer at once on the caller's thread; the exit dialog is never confirmed.
 */
public class BDGameSDK {
    /** Set by tests: the account a login signs in with; null = the player cancels. */
    public static String accountUid, accountToken;
    /** Set by tests: 0 pays; default -30 (cancelled). */
    public static int payResult = -30;
    private static boolean logined;

    public static void initApplication(Application application) {
    }

    public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
        response.onResponse(0, "init ok", null);
    }

    public static void getAnnouncementInfo(Activity activity) {
    }

    public static void login(Activity activity, IResponse<Void> response) {
        logined = accountUid != null;
        response.onResponse(logined ? 0 : -20, logined ? "login ok" : "login cancelled", null);
    }

    public static boolean isLogined() {
        return logined;
    }

    public static void logout() {
        logined = false;
    }

    public static String getLoginUid() {
        return logined ? accountUid : null;
    }

    public static String getLoginAccessToken() {
        return logined ? accountToken : null;
    }

    public static void setSuspendWindowChangeAccountListener(Activity activity, IResponse<Void> response) {
    }

    public static void setSessionInvalidListener(IResponse<Void> response) {
    }

    public static void showFloatView(Activity activity) {
    }

    public static void closeFloatView(Activity activity) {
    }

    public static void pay(Activity activity, PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
        response.onResponse(payResult, payResult == 0 ? "paid" : "cancelled", order);
    }

    public static void gameExit(Context context, OnGameExitListener listener) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
