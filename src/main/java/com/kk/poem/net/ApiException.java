package com.kk.poem.net;

/**
 * A reply whose status is not 200, thrown inside a chain so the error consumer can show the
 * server's message.
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
