package cn.m4399.operate;

import android.app.Activity;

/**
 * Stand-in for the 4399 operate SDK (cn.m4399.operate.OperateCenter). Init finishes with no user;
 * a login is cancelled (code 1) unless a test sets the account; a recharge always fails as
 * cancelled. Callbacks answer at once on the caller's thread.
 */
public class OperateCenter {
    /** Set by tests: the account a login signs in with; null = the player cancels. */
    public static User account;
    private static final OperateCenter instance = new OperateCenter();

    public interface OnInitGloabListener {
        void onInitFinished(boolean isLogin, User userInfo);

        void onSwitchUserAccountFinished(User userInfo);

        void onUserAccountLogout(boolean isFromUserCenter, int resultCode);
    }

    public interface OnLoginFinishedListener {
        void onLoginFinished(boolean success, int resultCode, User userInfo);
    }

    public interface OnRechargeFinishedListener {
        void onRechargeFinished(boolean success, int resultCode, String msg);
    }

    public static OperateCenter getInstance() {
        return instance;
    }

    public static String getResultMsg(int resultCode) {
        return resultCode == 0 ? "ok" : "cancelled";
    }

    public void setConfig(OperateCenterConfig config) {
    }

    public void init(Activity activity, OnInitGloabListener listener) {
        listener.onInitFinished(false, null);
    }

    public void login(Activity activity, OnLoginFinishedListener listener) {
        listener.onLoginFinished(account != null, account != null ? 0 : 1, account);
    }

    public void recharge(Activity activity, int yuan, String orderId, String itemName,
                         OnRechargeFinishedListener listener) {
        listener.onRechargeFinished(false, 1, getResultMsg(1));
    }

    public void destroy() {
    }
}
