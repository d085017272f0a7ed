// Stand-in for the Facebook SDK's FacebookSdk (com.facebook): start-up calls, with nothing to start.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }

    public static void setAutoInitEnabled(boolean enabled) {
    }

    public static void fullyInitialize() {
    }
}
