package com.kk.poem.net.netbean;

/**
 * data of api/poempk/createGroup: the new group's id.
 */
public class PKCreateGroupRet {
    private int groupId;

    public int getGroupId() {
        return groupId;
    }
}
