package com.le.accountoauth.utils;

/** Stand-in for the LeTV account SDK's signed-in user (com.le.accountoauth.utils.LeUserInfo). */
public class LeUserInfo {
    private final String userId, userName, accessToken;

    public LeUserInfo(String userId, String userName, String accessToken) {
        this.userId = userId;
        this.userName = userName;
        this.accessToken = accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
