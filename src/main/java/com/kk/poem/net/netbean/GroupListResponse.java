package com.kk.poem.net.netbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The group-list reply as the older group screens read it: the envelope's data list is the groups.
 */
public class GroupListResponse {
    private int status;
    private String message;
    @SerializedName("data")
    private List<Group> groups;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Group> getGroups() {
        return groups;
    }
}
