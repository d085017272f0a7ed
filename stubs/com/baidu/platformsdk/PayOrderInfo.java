package com.baidu.platformsdk;

/** Stand-in for the Baidu platform SDK's order (com.baidu.platformsdk.PayOrderInfo); it keeps nothing. */
public class PayOrderInfo {
    public void setCooperatorOrderSerial(String serial) {
    }

    public void setProductName(String name) {
    }

    public void setTotalPriceCent(long cents) {
    }

    public void setRatio(int ratio) {
    }

    public void setExtInfo(String extInfo) {
    }

    public void setCpUid(String uid) {
    }
}
