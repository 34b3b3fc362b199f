package com.kk.poem.net.netbean;

/**
 * Reply of group/get.do: the group in data; status -596 when the group is gone.
 */
public class GroupInfoRet {
    private int status;
    private String message;
    private Group data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Group getData() {
        return data;
    }
}
