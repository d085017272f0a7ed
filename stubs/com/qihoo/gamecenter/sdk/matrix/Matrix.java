package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import java.util.HashMap;

/**
 * Stand-in for the Qihoo 360 SDK (com.qihoo.gamecenter.sdk.matrix.Matrix). It opens no screen and
 * answers at once on the caller's thread: a login (execute) is cancelled ({"errno":-1}) unless a
 * test sets the access token; a payment (invokeActivity) is cancelled ({"error_code":-1}) unless
 * a test sets payErrorCode to 0.
 */
public class Matrix {
    /** Set by tests: the access token a login signs in with; null = the player cancels. */
    public static String accessToken;
    /** Set by tests: 0 pays; default -1 (cancelled). */
    public static int payErrorCode = -1;

    public static void initInApplication(Application application) {
    }

    public static void setActivity(Activity activity, CPCallBackMgr.MatrixCallBack callBack, boolean landscape) {
    }

    public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
        callback.onFinished(accessToken == null ? "{\"errno\":-1,\"data\":null}"
                : "{\"errno\":0,\"data\":{\"access_token\":\"" + accessToken + "\"}}");
    }

    public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
        callback.onFinished("{\"error_code\":" + payErrorCode + "}");
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void destroy(Context context) {
    }

    public static void statEventInfo(Context context, HashMap info) {
    }
}
