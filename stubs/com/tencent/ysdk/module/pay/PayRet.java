package com.tencent.ysdk.module.pay;

/** Stand-in for the Tencent YSDK's pay result (com.tencent.ysdk.module.pay.PayRet). */
public class PayRet {
    public int ret;
    /** 0 paid, 1 cancelled, 2 unknown, -1 failed. */
    public int payState;
    public int flag;
    public String ysdkExtInfo;

    @Override
    public String toString() {
        return "PayRet{ret=" + ret + ", payState=" + payState + ", flag=" + flag + "}";
    }
}
