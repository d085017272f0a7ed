package net.ymfx.android.base.interfaces;

/** Stand-in for the Youmi SDK's init callback (net.ymfx.android.base.interfaces.YMInitSDKListener). */
public interface YMInitSDKListener {
    void onInitFinish(int code, String msg);
}
