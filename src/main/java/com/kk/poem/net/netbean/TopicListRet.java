package com.kk.poem.net.netbean;

import java.util.List;

/**
 * Reply envelope whose data is a list of Topic; data is null when the server sent none.
 */
public class TopicListRet {

    private int status;
    private String message;
    private List<Topic> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Topic> getData() {
        return data;
    }

    /** True when the reply carries no topic. */
    public boolean isEmpty() {
        return data == null || data.isEmpty();
    }
}
