// Stand-in for the lizi cloud-sync SDK's SyncItem (one synced entry in a folder; status 0 not saved, 1 local, 2 cloud).
package com.lizi.sync.data;

public abstract class SyncItem {

    public String mId;
    public String mParent;
    public int mStatus;

    public SyncItem(String id, String parent) {
        mId = id;
        mParent = parent;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public abstract boolean decode(String raw);

    public abstract String encode();

    public abstract String getMetadata();
}
