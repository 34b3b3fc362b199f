package com.kk.poem.presenter;

import com.kk.poem.provider.ReadListDao;
import com.kk.poem.provider.Records;
import com.lizi.sync.SyncListener;
import com.lizi.sync.SyncListenerAdapter;
import com.lizi.sync.SyncManager;

import java.util.List;

/**
 * Reads the read list from its store off the main thread, fills the presenter's cache and tells
 * its view. The cache is read again whenever the store changes under it: another user's data is
 * loaded or a sync brought the server's copy.
 */
class ReadListLoadThread extends Thread {
    private static SyncListener reloader;
    final ReadListPresenterImpl presenter;

    ReadListLoadThread(final ReadListPresenterImpl presenter) {
        this.presenter = presenter;
        if (reloader == null) {
            reloader = new SyncListenerAdapter() {
                @Override
                public void onKKSyncLoadDataDone(int queueId) {
                    new ReadListLoadThread(presenter).start();
                }

                @Override
                public void onKKSyncSyncDone(int queueId, int ret) {
                    new ReadListLoadThread(presenter).start();
                }
            };
            SyncManager.get(presenter.context).registerListener(reloader);
        }
    }

    @Override
    public void run() {
        List<Records.PoemRecord> records = ReadListDao.queryAll(presenter.context);
        synchronized (presenter.lock) {
            presenter.readIds.clear();
            for (Records.PoemRecord record : records) {
                presenter.readIds.put(record.poemId, 1);
            }
        }
        presenter.loaded = true;
        presenter.handler.sendEmptyMessage(1);
    }
}
