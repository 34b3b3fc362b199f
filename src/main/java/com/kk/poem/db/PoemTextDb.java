package com.kk.poem.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;

/**
 * One of the per-poem text tables shipped in the poem dictionary (zhujie, yiwen, shangxi), each
 * with the columns poem_id and content.
 */
abstract class PoemTextDb {

    private final String table;

    PoemTextDb(String table) {
        this.table = table;
    }

    /** Builds the entry handed to the callback. */
    abstract Object newEntry(int poemId, String content);

    /** Result: the poem's entry, or null when the table has no text for it. */
    public void query(int type, final int poemId, long flags, PoemQueryHelper.DataCallback callback) {
        PoemQueryHelper.post(type, new Callable<Object>() {
            @Override
            public Object call() {
                SQLiteDatabase db = PoemQueryHelper.open();
                if (db == null) {
                    return null;
                }
                Cursor cursor = db.rawQuery("SELECT content FROM " + table + " WHERE poem_id = ?",
                        new String[] {String.valueOf(poemId)});
                try {
                    return cursor.moveToFirst() ? newEntry(poemId, cursor.getString(0)) : null;
                } finally {
                    cursor.close();
                }
            }
        }, callback);
    }

    /** True when the dictionary opens and holds texts of this kind. */
    public boolean isReady() {
        SQLiteDatabase db = PoemQueryHelper.open();
        if (db == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT poem_id FROM " + table + " LIMIT 1", null);
            return cursor.moveToFirst();
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
