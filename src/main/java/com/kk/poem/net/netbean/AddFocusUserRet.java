/*
 * Reply envelope carrying only a status and a message, with no payload.
 */
package com.kk.poem.net.netbean;

public class AddFocusUserRet {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
