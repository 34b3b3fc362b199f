// Stand-in for the lizi cloud-sync SDK's SyncListener (results of queued sync operations, delivered on the main thread).
package com.lizi.sync;

import com.lizi.sync.data.SyncItem;

import java.util.List;

public interface SyncListener {

    void onKKSyncLoadDataDone(int queueId);

    void onKKSyncAddItemDone(int queueId, int ret);

    void onKKSyncRemoveItemDone(int queueId, int ret);

    void onKKSyncGetItemListStatusDone(int queueId, int ret, List<SyncItem> items);

    void onKKSyncImportDataDone(int queueId, int ret);

    void onKKSyncSyncDone(int queueId, int ret);
}
