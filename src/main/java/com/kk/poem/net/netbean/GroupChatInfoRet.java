package com.kk.poem.net.netbean;

/**
 * Reply of im/getGroupInfo.do: the group chat in data.
 */
public class GroupChatInfoRet {
    private int status;
    private String message;
    private GroupChat data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public GroupChat getData() {
        return data;
    }
}
