/*
 * Reads every collection from table congshu as Category objects in _id order, each one built by
 * the Rows.Maker handed to Rows.read.
 */
package com.kk.poem.dictionary;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * The collections (丛书) (table congshu), in list order.
 */
public class CategoryQuery {

    public static class Category {
        public int id;
        public String name;
    }

    public static List<Category> getPoemCategories(SQLiteDatabase db, long flags) {
        return Rows.read(db, "SELECT _id, name FROM congshu ORDER BY _id", null, new Rows.Maker<Category>() {
            @Override
            public Category make(Cursor cursor) {
                Category row = new Category();
                // Indexes follow the SELECT list: 0 is _id, 1 is name.
                row.id = cursor.getInt(0);
                row.name = cursor.getString(1);
                return row;
            }
        });
    }
}
