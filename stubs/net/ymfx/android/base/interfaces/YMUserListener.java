package net.ymfx.android.base.interfaces;

import net.ymfx.android.base.model.YMUser;

/** Stand-in for the Youmi SDK's user callback (net.ymfx.android.base.interfaces.YMUserListener). */
public interface YMUserListener {
    void onLoginFailed(String msg, Object extra);

    void onLoginSuccess(YMUser user, Object extra);

    void onLogout(Object extra);
}
