package com.gionee.gamesdk.floatwindow;

/** Stand-in for the Gionee game SDK's signed-in account (com.gionee.gamesdk.floatwindow.AccountInfo). */
public class AccountInfo {
    public String mPlayerId;
    public String mToken;
    public String mUserId;

    public AccountInfo(String playerId, String token, String userId) {
        mPlayerId = playerId;
        mToken = token;
        mUserId = userId;
    }

    @Override
    public String toString() {
        return "AccountInfo{playerId=" + mPlayerId + ", userId=" + mUserId + "}";
    }
}
