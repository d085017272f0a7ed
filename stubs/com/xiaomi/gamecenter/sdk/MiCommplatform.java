package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.RemoteException;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

/**
 * Stand-in for the Xiaomi game SDK (com.xiaomi.gamecenter.sdk.MiCommplatform). Callbacks answer at
 * once on the caller's thread: a login is cancelled (-12) unless a test sets the account; a payment
 * is cancelled (-18004) unless a test sets payCode 0; the exit dialog is never answered.
 */
public class MiCommplatform {
    /** Set by tests: the account a login signs in with; null = the player cancels. */
    public static MiAccountInfo account;
    /** Set by tests: 0 pays; default -18004 (cancelled). */
    public static int payCode = -18004;
    private static final MiCommplatform instance = new MiCommplatform();
    private MiAccountInfo signedIn;

    public static void Init(Application application, MiAppInfo appInfo) {
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    /** The signed-in account, null before a login. */
    public MiAccountInfo getMiAccountInfo() {
        return signedIn;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        signedIn = account;
        listener.finishLoginProcess(account != null ? 0 : -12, account);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) throws RemoteException {
        listener.finishPayProcess(payCode);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
    }
}
