/*
 * Progress entry for one teammate in a PK group. It pairs the identity fields uid, nickname and
 * avatar with a group id, a content string and the int values leader and pass.
 */
package com.kk.poem.net.netbean;

public class RespPKProgressMate {

    /**
     * Every field stays null or 0 until set; the class has no validation and no derived values, so
     * leader and pass hold whatever int they are given.
     */
    private String avatar;
    private String content;
    private int groupId;
    private int leader;
    private String nickname;
    private int pass;
    private String uid;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getLeader() {
        return leader;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPass() {
        return pass;
    }

    public String getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setLeader(int leader) {
        this.leader = leader;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPass(int pass) {
        this.pass = pass;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
