package com.tencent.ysdk.module.user;

/** Stand-in for the Tencent YSDK's wake-up result (com.tencent.ysdk.module.user.WakeupRet). */
public class WakeupRet {
}
