package com.kk.poem.net.netbean;

/**
 * A group's chat: how many members it has and the signed-in user's role in it (-1 not joined,
 * 0 member, 1 owner).
 */
public class GroupChat {
    private int memberCount;
    private int role;

    public int getMemberCount() {
        return memberCount;
    }

    public int getRole() {
        return role;
    }
}
