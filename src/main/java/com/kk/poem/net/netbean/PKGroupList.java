/*
 * Wrapper holding a list of PKGroupBean in groups. The getter returns the stored list itself.
 */
package com.kk.poem.net.netbean;

import java.util.List;

public class PKGroupList {
    private List<PKGroupBean> groups;

    public List<PKGroupBean> getGroups() {
        return groups;
    }

    public void setGroups(List<PKGroupBean> groups) {
        this.groups = groups;
    }
}
