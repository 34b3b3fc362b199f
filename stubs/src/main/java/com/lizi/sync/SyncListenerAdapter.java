// Stand-in for the lizi cloud-sync SDK's SyncListenerAdapter (empty SyncListener to override selectively).
package com.lizi.sync;

import com.lizi.sync.data.SyncItem;

import java.util.List;

public abstract class SyncListenerAdapter implements SyncListener {

    public void onKKSyncLoadDataDone(int queueId) {
    }

    public void onKKSyncAddItemDone(int queueId, int ret) {
    }

    public void onKKSyncRemoveItemDone(int queueId, int ret) {
    }

    public void onKKSyncGetItemListStatusDone(int queueId, int ret, List<SyncItem> items) {
    }

    public void onKKSyncImportDataDone(int queueId, int ret) {
    }

    public void onKKSyncSyncDone(int queueId, int ret) {
    }
}
