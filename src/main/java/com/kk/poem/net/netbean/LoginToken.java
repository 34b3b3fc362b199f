package com.kk.poem.net.netbean;

/**
 * Payload of the WebSocket login frame (act 1001): {"token": ...}.
 */
public class LoginToken {

    private String token;

    public LoginToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
