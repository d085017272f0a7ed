package com.pengyouwan.sdk.api;

import android.os.Bundle;

/** Stand-in for the Pengyouwan SDK's event callback (com.pengyouwan.sdk.api.OnSDKEventListener). */
public interface OnSDKEventListener {
    void onEvent(int eventCode, Bundle data);
}
