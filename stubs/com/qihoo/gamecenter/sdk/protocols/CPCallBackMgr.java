package com.qihoo.gamecenter.sdk.protocols;

import android.content.Context;

/** Stand-in for the Qihoo 360 SDK's callback holder (com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr). */
public class CPCallBackMgr {
    public interface MatrixCallBack {
        void execute(Context context, int functionCode, String functionResult);
    }
}
