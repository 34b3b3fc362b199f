package com.kk.poem.net.netbean;

/**
 * Reply envelope without a payload the caller reads: status 200 is success, otherwise message says
 * why.
 */
public class BasicResp {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }
}
