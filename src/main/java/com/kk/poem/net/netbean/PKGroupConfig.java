/*
 * Gson-mapped settings for creating a group: a tea-coin cost read from the JSON key "teacoin" and
 * a free count read from the key "free".
 */
package com.kk.poem.net.netbean;

import com.google.gson.annotations.SerializedName;

public class PKGroupConfig {
    /**
     * SerializedName separates the Java field name from the JSON key, so renaming the field leaves
     * the mapping unchanged.
     */
    @SerializedName("teacoin")
    private float createGroupCostTeaCoin;

    @SerializedName("free")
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
