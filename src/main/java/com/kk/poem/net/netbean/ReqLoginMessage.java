/*
 * Login WebSocket request that sends code 1001 with the given token wrapped in a LoginToken.
 */
package com.kk.poem.net.netbean;

public class ReqLoginMessage extends WebSocketReqMessage {
    public ReqLoginMessage(String token) {
        super(1001, new LoginToken(token));
    }
}
