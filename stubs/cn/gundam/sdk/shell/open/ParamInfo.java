package cn.gundam.sdk.shell.open;

/** Stand-in for the UC SDK's game settings (cn.gundam.sdk.shell.open.ParamInfo); it keeps nothing. */
public class ParamInfo {
    public void setGameId(int gameId) {
    }

    public void setOrientation(UCOrientation orientation) {
    }

    public void setEnablePayHistory(boolean enable) {
    }

    public void setEnableUserChange(boolean enable) {
    }
}
