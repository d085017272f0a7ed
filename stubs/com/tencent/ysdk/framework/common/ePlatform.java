package com.tencent.ysdk.framework.common;

/** Stand-in for the Tencent YSDK's login platforms (com.tencent.ysdk.framework.common.ePlatform). */
public enum ePlatform {
    QQ, WX
}
