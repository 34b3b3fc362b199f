package com.kk.poem.presenter;

import com.kk.poem.provider.ReadListDao;
import com.kk.poem.provider.Records;

import java.util.List;

/**
 * Reads the read list from the database off the main thread, fills the presenter's cache and tells
 * its view.
 */
class ReadListLoadThread extends Thread {
    final ReadListPresenterImpl presenter;

    ReadListLoadThread(ReadListPresenterImpl presenter) {
        this.presenter = presenter;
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
