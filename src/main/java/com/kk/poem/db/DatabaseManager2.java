package com.kk.poem.db;

import android.database.sqlite.SQLiteDatabase;

import com.kk.poem.db.poem.CategoryTable;
import com.kk.poem.db.poem.ChaodaiTable;
import com.kk.poem.db.poem.KebenTable;
import com.kk.poem.db.poem.LeixingTable;
import com.kk.poem.db.poem.PoemDao;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Asynchronous poem queries. Each result is handed to the callback on the main thread with the
 * type the caller passed in, or null when the query failed.
 */
public class DatabaseManager2 {

    private static DatabaseManager2 instance;

    public static synchronized DatabaseManager2 getInstance() {
        if (instance == null) {
            instance = new DatabaseManager2();
        }
        return instance;
    }

    /** Result: List of ChaodaiTable.ChaodaiItem, in historical order. */
    public void loadChaodaiList(int type, long flags, PoemQueryHelper.DataCallback callback) {
        PoemQueryHelper.post(type, new Callable<Object>() {
            @Override
            public Object call() {
                SQLiteDatabase db = PoemQueryHelper.open();
                return db == null ? new ArrayList<Object>() : ChaodaiTable.queryAll(db);
            }
        }, callback);
    }

    /** Result: List of CategoryTable.Category, the collections (丛书). */
    public void loadCongshuList(int type, final long flags, PoemQueryHelper.DataCallback callback) {
        PoemQueryHelper.post(type, new Callable<Object>() {
            @Override
            public Object call() {
                return PoemDao.getInstance().queryCategories(flags);
            }
        }, callback);
    }

    /** Result: List of KebenTable.PoemItem, the textbook volumes. */
    public void queryKebenList(int type, long flags, PoemQueryHelper.DataCallback callback) {
        PoemQueryHelper.post(type, new Callable<Object>() {
            @Override
            public Object call() {
                SQLiteDatabase db = PoemQueryHelper.open();
                return db == null ? new ArrayList<Object>() : KebenTable.queryAll(db);
            }
        }, callback);
    }

    /** Result: List of LeixingTable.PoemItem, the types (分类). */
    public void queryLeixingList(int type, long flags, PoemQueryHelper.DataCallback callback) {
        PoemQueryHelper.post(type, new Callable<Object>() {
            @Override
            public Object call() {
                SQLiteDatabase db = PoemQueryHelper.open();
                return db == null ? new ArrayList<Object>() : LeixingTable.queryAll(db);
            }
        }, callback);
    }

    /**
     * Result: List of PoemDao2.PoemInfo matching every non-empty filter ("all_poems" in all
     * matches every poem), limit "offset, count".
     */
    public void query(int type, final String chaodai, final String zuozhe, final String fenlei,
                      final String congshu, final String keben, final String limit, final long flags,
                      final String all, PoemQueryHelper.DataCallback callback) {
        PoemQueryHelper.post(type, new Callable<Object>() {
            @Override
            public Object call() {
                return PoemDao.getInstance().queryPoems(chaodai, zuozhe, fenlei, congshu, keben, limit, all, flags);
            }
        }, callback);
    }

    /** Result: the PoemDao2.PoemInfo with that id, or an empty one (id 0) when there is none. */
    public void queryPoem(int type, final int poemId, final long flags, PoemQueryHelper.DataCallback callback) {
        PoemQueryHelper.post(type, new Callable<Object>() {
            @Override
            public Object call() {
                return PoemDao.getInstance().queryPoem(poemId, flags);
            }
        }, callback);
    }

    /** Result: List of PoemDao2.PoemInfo of all poems in id order, limit "offset, count". */
    public void queryPoemList(int type, final String limit, final long flags, PoemQueryHelper.DataCallback callback) {
        PoemQueryHelper.post(type, new Callable<Object>() {
            @Override
            public Object call() {
                return PoemDao.getInstance().queryPoemList(limit, flags);
            }
        }, callback);
    }
}
