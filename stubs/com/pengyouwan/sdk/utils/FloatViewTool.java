package com.pengyouwan.sdk.utils;

import android.content.Context;

/** Stand-in for the Pengyouwan SDK's float view (com.pengyouwan.sdk.utils.FloatViewTool); it shows nothing. */
public class FloatViewTool {
    private static final FloatViewTool instance = new FloatViewTool();

    public static FloatViewTool instance(Context context) {
        return instance;
    }

    public void showFloatView() {
    }
}
