// Stand-in for GeTui push's PushManager (com.igexin.sdk). There is no GeTui server: initialising
// registers nothing, so no client id or message is ever broadcast to the app's PushReceiver.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
    }
}
