package com.baidu.gamesdk;

/** Stand-in for the Baidu game SDK's settings (com.baidu.gamesdk.BDGameSDKSetting); it keeps nothing. */
public class BDGameSDKSetting {
    public enum Domain { RELEASE }

    public enum Orientation { PORTRAIT }

    public void setAppID(int appId) {
    }

    public void setAppKey(String appKey) {
    }

    public void setDomain(Domain domain) {
    }

    public void setOrientation(Orientation orientation) {
    }
}
