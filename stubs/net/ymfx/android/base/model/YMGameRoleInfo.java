package net.ymfx.android.base.model;

/** Stand-in for the Youmi SDK's role record (net.ymfx.android.base.model.YMGameRoleInfo); it keeps nothing. */
public class YMGameRoleInfo {
    public YMGameRoleInfo(String roleId, String roleName, String roleLevel, int vip, String serverId,
                          String serverName, String partyName, String balance, long createTime, Object extra) {
    }
}
