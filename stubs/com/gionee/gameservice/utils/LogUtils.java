package com.gionee.gameservice.utils;

import android.util.Log;

/** Stand-in for the Gionee game service's logger (com.gionee.gameservice.utils.LogUtils). */
public class LogUtils {
    public static void logd(String tag, String message) {
        Log.d(tag, message);
    }
}
