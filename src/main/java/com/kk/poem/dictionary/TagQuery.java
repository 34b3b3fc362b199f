/*
 * Lists the poem types from table fenlei in _id order, one Tag per row, built through Rows.read;
 * an empty table gives an empty list.
 */
package com.kk.poem.dictionary;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * The poem types (分类) (table fenlei), in list order.
 */
public class TagQuery {

    public static class Tag {
        public int id;
        public String name;
    }

    public static List<Tag> getPoemTags(SQLiteDatabase db, long flags) {
        // The args are null because the query has no placeholders.
        return Rows.read(db, "SELECT _id, name FROM fenlei ORDER BY _id", null, new Rows.Maker<Tag>() {
            @Override
            public Tag make(Cursor cursor) {
                Tag row = new Tag();
                // Column indexes follow the SELECT list: 0 is _id and 1 is name.
                row.id = cursor.getInt(0);
                row.name = cursor.getString(1);
                return row;
            }
        });
    }
}
