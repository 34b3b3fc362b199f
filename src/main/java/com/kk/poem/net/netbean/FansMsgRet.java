package com.kk.poem.net.netbean;

import java.util.List;

/**
 * Reply of message/fansMsgList.do: the users who followed the signed-in user lately, newest first.
 * The older screen reads the list as content.data; content is this reply itself.
 */
public class FansMsgRet {
    private int status;
    private String message;
    private List<RelatedUser> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public FansMsgRet getContent() {
        return this;
    }

    public List<RelatedUser> getData() {
        return data;
    }
}
