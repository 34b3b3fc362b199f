package com.kk.poem.net.netbean;

/**
 * Reply envelope whose data is one Topic (topic/get.do); status -552 means the topic is gone.
 */
public class TopicDetailRet {

    private int status;
    private String message;
    private Topic data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public Topic getData() {
        return data;
    }
}
