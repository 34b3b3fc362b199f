/*
 * Loads every collection row from table congshu into Category objects in _id order. The cursor is
 * closed in finally, so it is released even if reading a row throws; an empty table gives an empty
 * list.
 */
package com.kk.poem.db.poem;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Table congshu: the collections (丛书) poems belong to, such as 唐诗三百首.
 */
public class CategoryTable {

    public static class Category {
        public int id;
        public String name;
    }

    public static List<Category> queryAll(SQLiteDatabase db) {
        List<Category> items = new ArrayList<Category>();
        Cursor cursor = db.rawQuery("SELECT _id, name FROM congshu ORDER BY _id", null);
        try {
            while (cursor.moveToNext()) {
                Category item = new Category();
                // Columns are read by position, so the SELECT list order must match these indexes.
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
