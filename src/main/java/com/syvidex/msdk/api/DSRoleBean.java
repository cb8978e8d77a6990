package com.syvidex.msdk.api;

/**
 * The game role an order is paid for.
 */
public class DSRoleBean {
    private String serverId;
    private String serverName;
    /** Null while the game gave no balance. */
    private Float balance;
    private String roleId;
    private String roleName;
    /**
     * 0 when the game never sets it.
     */
    private int roleLevel;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * Unboxing a null balance into a float throws NullPointerException, so check for null first.
     */
    public Float getBalance() {
        return balance;
    }

    public void setBalance(Float balance) {
        this.balance = balance;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }
}
