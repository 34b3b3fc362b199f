/*
 * Loads every type row from table fenlei into PoemItem objects ordered by _id, closing the cursor
 * in finally even when a read fails. An empty table gives an empty list.
 */
package com.kk.poem.db.poem;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Table fenlei: the poem types (分类), such as 写景 or 送别.
 */
public class LeixingTable {

    public static class PoemItem {
        public int id;
        public String name;
    }

    public static List<PoemItem> queryAll(SQLiteDatabase db) {
        List<PoemItem> items = new ArrayList<PoemItem>();
        Cursor cursor = db.rawQuery("SELECT _id, name FROM fenlei ORDER BY _id", null);
        try {
            while (cursor.moveToNext()) {
                PoemItem item = new PoemItem();
                // Read by position: 0 is _id, 1 is name.
                item.id = cursor.getInt(0);
                item.name = cursor.getString(1);
                items.add(item);
            }
        } finally {
            cursor.close();
        }
        return items;
    }
}
