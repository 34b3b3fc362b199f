package com.kk.poem.net.netbean;

/**
 * Reply envelope {status, message, data} with a typed payload; data is null unless the server sent
 * one.
 */
public class ConvertBasicBean<T> {

    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean success() {
        return status == 200;
    }
}
