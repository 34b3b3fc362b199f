package com.kk.poem.net.netbean;

/**
 * A user in a follow, fan, praise or member list. followStatus tells how the signed-in user and
 * this one follow each other; pinyin is set on the client for sorting by name.
 */
public class RelatedUser {

    private String userId;
    private String nickname;
    private String portrait;
    private String sportrait;
    private int followStatus;
    private long createdTime;
    private String pinyin;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getSportrait() {
        return sportrait;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
