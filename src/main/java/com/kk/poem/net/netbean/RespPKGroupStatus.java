package com.kk.poem.net.netbean;

/**
 * WebSocket act 2009: a group's state (PoemPKConst), with the confirm timeout in seconds.
 */
public class RespPKGroupStatus {
    private int groupId;
    private int status;
    private int timeout;

    public int getGroupId() {
        return groupId;
    }

    public int getStatus() {
        return status;
    }

    public int getTimeout() {
        return timeout;
    }
}
