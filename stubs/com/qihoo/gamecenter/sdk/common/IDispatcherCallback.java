package com.qihoo.gamecenter.sdk.common;

/** Stand-in for the Qihoo 360 SDK's result callback (com.qihoo.gamecenter.sdk.common.IDispatcherCallback). */
public interface IDispatcherCallback {
    void onFinished(String data);
}
