/*
 * Reply envelope whose payload is a nested object with one count, read as getData().getOnline();
 * getData() is null when the reply carries no data.
 */
package com.kk.poem.net.netbean;

/**
 * Reply with the number of users online in data.online.
 */
public class OnlineNumResp {

    private int status;
    private String message;
    private OnlineNum data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public OnlineNum getData() {
        return data;
    }

    public static class OnlineNum {

        private int online;

        public int getOnline() {
            return online;
        }
    }
}
