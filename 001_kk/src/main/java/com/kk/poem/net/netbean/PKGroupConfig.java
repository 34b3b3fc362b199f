package com.kk.poem.net.netbean;

import j0.c;

/**
 * Group-creation settings: a float coin cost, so fractional amounts are allowed, and a count of
 * free creations.
 */
public class PKGroupConfig {
    @c("teacoin")
    private float createGroupCostTeaCoin;

    @c("free")
    private int createGroupFreeCount;

    public float getCreateGroupCostTeaCoin() {
        return createGroupCostTeaCoin;
    }

    public int getCreateGroupFreeCount() {
        return createGroupFreeCount;
    }

    public void setCreateGroupCostTeaCoin(float createGroupCostTeaCoin) {
        this.createGroupCostTeaCoin = createGroupCostTeaCoin;
    }

    public void setCreateGroupFreeCount(int createGroupFreeCount) {
        this.createGroupFreeCount = createGroupFreeCount;
    }
}
