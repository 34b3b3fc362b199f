// Stand-in for the lizi cloud-sync SDK's SyncFolder (a named group of synced items).
package com.lizi.sync.data;

public abstract class SyncFolder {

    public String mId;
    public int mStatus;

    public SyncFolder(String id) {
        mId = id;
    }

    public abstract boolean decode(String raw);

    public abstract String encode();

    public abstract String getMetadata();
}
