package com.tencent.ysdk.module.pay;

/** Stand-in for the Tencent YSDK's pay callback (com.tencent.ysdk.module.pay.PayListener). */
public interface PayListener {
    void OnPayNotify(PayRet ret);
}
