package com.kk.poem.net.netbean;

import java.util.List;

/**
 * Reply envelope whose data is a list of RelatedUser; data is null when the server sent none.
 */
public class FocusUserListRet {

    private int status;
    private String message;
    private List<RelatedUser> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<RelatedUser> getData() {
        return data;
    }
}
