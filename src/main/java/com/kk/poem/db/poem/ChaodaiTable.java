/*
 * Loads every dynasty row from table chaodai into ChaodaiItem objects. Sorting by _id is what
 * gives the historical order, so the ids must follow the dynasties' sequence.
 */
package com.kk.poem.db.poem;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Table chaodai: the dynasties, in historical order.
 */
public class ChaodaiTable {

    public static class ChaodaiItem {
        public int id;
        public String name;
    }

    public static List<ChaodaiItem> queryAll(SQLiteDatabase db) {
        List<ChaodaiItem> items = new ArrayList<ChaodaiItem>();
        Cursor cursor = db.rawQuery("SELECT _id, name FROM chaodai ORDER BY _id", null);
        try {
            while (cursor.moveToNext()) {
                ChaodaiItem item = new ChaodaiItem();
                // Indexes 0 and 1 follow the SELECT list, so the two must change together.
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
