/*
 * Runs one raw query and turns each cursor row into a bean through the caller's Maker, closing the
 * cursor even when a Maker throws.
 */
package com.kk.poem.dictionary;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads every row of a query into beans.
 */
final class Rows {

    /**
     * Called once per row with the cursor already on that row; moving the cursor here would make
     * the loop skip rows.
     */
    interface Maker<T> {
        T make(Cursor cursor);
    }

    static <T> List<T> read(SQLiteDatabase db, String sql, String[] args, Maker<T> maker) {
        List<T> rows = new ArrayList<T>();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                rows.add(maker.make(cursor));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }
}
