package com.xiaomi.gamecenter.sdk;

/** Stand-in for the Xiaomi game SDK's exit callback (com.xiaomi.gamecenter.sdk.OnExitListner). */
public interface OnExitListner {
    void onExit(int code);
}
