package com.xiaomi.gamecenter.sdk;

/** Stand-in for the Xiaomi game SDK's pay callback (com.xiaomi.gamecenter.sdk.OnPayProcessListener). */
public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
