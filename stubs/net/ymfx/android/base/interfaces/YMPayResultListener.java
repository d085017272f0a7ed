package net.ymfx.android.base.interfaces;

/** Stand-in for the Youmi SDK's pay callback (net.ymfx.android.base.interfaces.YMPayResultListener). */
public interface YMPayResultListener {
    void onPayResult(int state, String msg);
}
