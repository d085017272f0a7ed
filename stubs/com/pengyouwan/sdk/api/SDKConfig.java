package com.pengyouwan.sdk.api;

/** Stand-in for the Pengyouwan SDK's settings (com.pengyouwan.sdk.api.SDKConfig); it keeps nothing. */
public class SDKConfig {
    public void setGameKey(String gameKey) {
    }
}
