package com.kk.poem.net.netbean;

/**
 * Reply of the phone auth calls (auth.do, auth_phone.do, phoneVerifyCodeLogin). data is a string:
 * "true", a request id, or the login token.
 */
public class PhoneInfoResp {
    private int status;
    private String message;
    private String data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
