package com.kk.poem.db;

import android.content.Context;

import com.kk.poem.bean.LocalRecordInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import data.LocalRecordDao;

/**
 * Loads the app's local data in the background and hands it to a PoemQueryHelper.DataCallback on
 * the main thread with the type asked for. Type 16: the local recordings (List of
 * LocalRecordInfo, newest first; empty when they cannot be read).
 */
public class DataLoader {
    public static final int TYPE_LOCAL_RECORDS = 16;

    private static final DataLoader INSTANCE = new DataLoader();

    public static DataLoader getInstance() {
        return INSTANCE;
    }

    public void load(final int type, Context context, PoemQueryHelper.DataCallback callback) {
        final Context appContext = context.getApplicationContext();
        PoemQueryHelper.post(type, new Callable<Object>() {
            @Override
            public Object call() {
                if (type == TYPE_LOCAL_RECORDS) {
                    try {
                        return LocalRecordDao.queryAll(appContext);
                    } catch (RuntimeException e) {
                        return new ArrayList<LocalRecordInfo>();
                    }
                }
                return null;
            }
        }, callback);
    }
}
