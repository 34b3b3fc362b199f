/*
 * Heartbeat WebSocket request that passes code 1002 and the string HEARTBEAT to its parent.
 */
package com.kk.poem.net.netbean;

public class ReqHeartBeatMessage extends WebSocketReqMessage {
    public ReqHeartBeatMessage() {
        super(1002, "HEARTBEAT");
    }
}
