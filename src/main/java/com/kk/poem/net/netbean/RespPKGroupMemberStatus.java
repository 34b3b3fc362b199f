/*
 * Holds one member-state message: who the member is (uid, nickname, avatar), the state code and
 * win as received, all read-only.
 */
package com.kk.poem.net.netbean;

/**
 * WebSocket act 2013: a group member's state (0 not ready, 1 ready, 2 left).
 */
public class RespPKGroupMemberStatus {
    private String uid;
    private String nickname;
    private String avatar;
    private int status;
    private int win;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getStatus() {
        return status;
    }

    public int getWin() {
        return win;
    }
}
