package com.gionee.gamesdk.floatwindow;

/** Stand-in for the Gionee game SDK's pay callback (com.gionee.gamesdk.floatwindow.GamePayCallBack). */
public interface GamePayCallBack {
    void onCreateOrderSuccess(String waresId);

    void onPaySuccess();

    void onPayFail(Exception error);
}
