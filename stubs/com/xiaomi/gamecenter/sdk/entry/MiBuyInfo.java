package com.xiaomi.gamecenter.sdk.entry;

import android.os.Bundle;

/** Stand-in for the Xiaomi game SDK's order (com.xiaomi.gamecenter.sdk.entry.MiBuyInfo); it keeps nothing. */
public class MiBuyInfo {
    public void setCpOrderId(String orderId) {
    }

    public void setCpUserInfo(String userInfo) {
    }

    public void setAmount(int amount) {
    }

    public void setExtraInfo(Bundle extraInfo) {
    }
}
