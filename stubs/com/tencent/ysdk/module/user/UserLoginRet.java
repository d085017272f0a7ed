package com.tencent.ysdk.module.user;

/** Stand-in for the Tencent YSDK's login record (com.tencent.ysdk.module.user.UserLoginRet). */
public class UserLoginRet {
    /** 1 QQ, 2 WeChat, 0 none. */
    public int platform;
    /** 0 signed in; anything else failed or cancelled. */
    public int ret;
    public String pf, pf_key, open_id, nick_name;
    /** The tokens the getters give. */
    public String accessToken, payToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getPayToken() {
        return payToken;
    }

    @Override
    public String toString() {
        return "UserLoginRet{platform=" + platform + ", ret=" + ret + ", open_id=" + open_id + "}";
    }
}
