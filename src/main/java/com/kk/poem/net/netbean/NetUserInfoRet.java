package com.kk.poem.net.netbean;

/**
 * Reply of profile/userInfo.do: another user's profile in data.
 */
public class NetUserInfoRet {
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
