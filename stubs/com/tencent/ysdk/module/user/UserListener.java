package com.tencent.ysdk.module.user;

/** Stand-in for the Tencent YSDK's user callback (com.tencent.ysdk.module.user.UserListener). */
public interface UserListener {
    void OnLoginNotify(UserLoginRet ret);

    void OnRelationNotify(UserRelationRet ret);

    void OnWakeupNotify(WakeupRet ret);
}
