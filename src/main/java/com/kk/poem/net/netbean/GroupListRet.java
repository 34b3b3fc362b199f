package com.kk.poem.net.netbean;

import java.util.List;

/**
 * Reply envelope whose data is a list of Group; data is null when the server sent none.
 */
public class GroupListRet {

    private int status;
    private String message;
    private List<Group> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Group> getData() {
        return data;
    }
}
