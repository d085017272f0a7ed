package com.xiaomi.gamecenter.sdk.entry;

/** Stand-in for the Xiaomi game SDK's app keys (com.xiaomi.gamecenter.sdk.entry.MiAppInfo); it keeps nothing. */
public class MiAppInfo {
    public void setAppId(String appId) {
    }

    public void setAppKey(String appKey) {
    }
}
