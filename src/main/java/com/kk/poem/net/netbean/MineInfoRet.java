/*
 * Reply holding a status code, the server's message and a NetUser payload; data is null when the
 * reply has none.
 */
package com.kk.poem.net.netbean;

/**
 * Reply of api/profile/myInfo.do: the signed-in user's profile.
 */
public class MineInfoRet {
    private int status;
    private String message;
    private NetUser data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public NetUser getData() {
        return data;
    }
}
