package com.kk.poem.net.netbean;

/**
 * Reply of topic/follow.do and topic/unfollow.do: status 200 is success.
 */
public class FollowTopicRet {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
