package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

/**
 * Stand-in for the Tencent YSDK (com.tencent.ysdk.api.YSDKApi). A login answers the user listener
 * at once: cancelled (ret 1) unless a test sets the account, which then becomes the login record
 * with the chosen platform (1 QQ, 2 WeChat). A recharge answers cancelled (payState 1) unless a
 * test sets payState 0; its ysdkExtInfo is the order text given. QQ and WeChat count as installed.
 */
public class YSDKApi {
    /** Set by tests: the account a login signs in with (platform and ret are filled in); null = cancel. */
    public static UserLoginRet account;
    /** Set by tests: 0 pays; default 1 (cancelled). */
    public static int payState = 1;
    private static UserLoginRet record;
    private static UserListener userListener;

    public static void login(ePlatform platform) {
        UserLoginRet ret = new UserLoginRet();
        if (account != null) {
            ret = account;
            record = account;
        }
        ret.platform = platform == ePlatform.QQ ? 1 : 2;
        ret.ret = account != null ? 0 : 1;
        if (userListener != null) {
            userListener.OnLoginNotify(ret);
        }
    }

    public static void logout() {
        record = null;
    }

    /** Copies the current login record into ret and returns its platform (0 when signed out). */
    public static int getLoginRecord(UserLoginRet ret) {
        if (record != null) {
            ret.platform = record.platform;
            ret.ret = record.ret;
            ret.pf = record.pf;
            ret.pf_key = record.pf_key;
            ret.open_id = record.open_id;
            ret.nick_name = record.nick_name;
            ret.accessToken = record.accessToken;
            ret.payToken = record.payToken;
        }
        return ret.platform;
    }

    public static boolean isPlatformInstalled(ePlatform platform) {
        return true;
    }

    public static void recharge(String zoneId, String amount, boolean canChange, byte[] resData,
                                String ysdkExtInfo, PayListener listener) {
        PayRet ret = new PayRet();
        ret.payState = payState;
        ret.ysdkExtInfo = ysdkExtInfo;
        listener.OnPayNotify(ret);
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void setBuglyListener(BuglyListener listener) {
    }

    public static void onCreate(Activity activity) {
    }

    public static void handleIntent(Intent intent) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }
}
