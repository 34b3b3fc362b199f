/*
 * Wrapper holding a single PKGroupBean in group, which is null until set.
 */
package com.kk.poem.net.netbean;

public class PKGroupDetail {
    private PKGroupBean group;

    public PKGroupBean getGroup() {
        return group;
    }

    public void setGroup(PKGroupBean group) {
        this.group = group;
    }
}
