package net.ymfx.android.base.model;

/** Stand-in for the Youmi SDK's order (net.ymfx.android.base.model.YMPayInfo); it keeps nothing. */
public class YMPayInfo {
    public YMPayInfo(int total, String itemName, int count, YMGameRoleInfo roleInfo, String orderJson, String itemId) {
    }
}
