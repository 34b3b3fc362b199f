/*
 * Disband notice for a room, holding an int reason code and the room id; both stay 0 until set.
 */
package com.kk.poem.net.netbean;

public class RespPKDisbandMessage {

    private int reason;
    private int roomId;

    public int getReason() {
        return reason;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

}
