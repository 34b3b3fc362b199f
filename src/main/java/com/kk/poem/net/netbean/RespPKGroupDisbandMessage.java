/*
 * Disband notice for a group, holding the group id and an int reason code; both stay 0 until set.
 */
package com.kk.poem.net.netbean;

public class RespPKGroupDisbandMessage {

    private int groupId;
    private int reason;

    public int getGroupId() {
        return groupId;
    }

    public int getReason() {
        return reason;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

}
