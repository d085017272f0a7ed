package com.tencent.ysdk.module.bugly;

/** Stand-in for the Tencent YSDK's crash-report callback (com.tencent.ysdk.module.bugly.BuglyListener). */
public interface BuglyListener {
    String OnCrashExtMessageNotify();

    byte[] OnCrashExtDataNotify();
}
