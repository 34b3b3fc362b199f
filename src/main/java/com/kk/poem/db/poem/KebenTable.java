package com.kk.poem.db.poem;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Table keben: the textbook volumes (课本), in grade order. letter is the short key shown in the
 * side bar, e.g. "一上" for 一年级上册.
 */
public class KebenTable {

    public static class PoemItem {
        public int id;
        public String name;
        public String letter;
    }

    public static List<PoemItem> queryAll(SQLiteDatabase db) {
        List<PoemItem> items = new ArrayList<PoemItem>();
        Cursor cursor = db.rawQuery("SELECT _id, name, letter FROM keben ORDER BY _id", null);
        try {
            while (cursor.moveToNext()) {
                PoemItem item = new PoemItem();
                item.id = cursor.getInt(0);
                item.name = cursor.getString(1);
                item.letter = cursor.getString(2);
                items.add(item);
            }
        } finally {
            cursor.close();
        }
        return items;
    }
}
