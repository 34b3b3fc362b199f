/*
 * Confirmation response for a PK match, holding two players, a room id and an int timeout.
 */
package com.kk.poem.net.netbean;

import com.google.gson.annotations.SerializedName;

public class RespPKConfirmMessage {

    /**
     * Gson maps the JSON keys usera and userb onto playerA and playerB. Renaming these fields
     * keeps that mapping, but changing the annotation strings breaks it.
     */
    @SerializedName("usera")
    private RespPKPlayer playerA;
    @SerializedName("userb")
    private RespPKPlayer playerB;
    /**
     * Both ints default to 0 when they are not set.
     */
    private int roomId;
    private int timeout;

    public RespPKPlayer getPlayerA() {
        return playerA;
    }

    public RespPKPlayer getPlayerB() {
        return playerB;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setPlayerA(RespPKPlayer playerA) {
        this.playerA = playerA;
    }

    public void setPlayerB(RespPKPlayer playerB) {
        this.playerB = playerB;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

}
