package com.kk.poem.bean;

/**
 * A result handed to LiveData observers: its status, the server's code and message, the data,
 * and arg4, a value the request hands back with its result.
 */
public class Resource<T> {
    public Status status;
    public int code;
    public String message;
    public T data;
    public String arg4;

    public T getData() {
        return data;
    }
}
