/*
 * Lists the textbook volumes from table keben in _id order, one Section per row, built through
 * Rows.read; an empty table gives an empty list.
 */
package com.kk.poem.dictionary;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * The textbook volumes (课本) (table keben), in list order.
 */
public class SectionQuery {

    public static class Section {
        public int id;
        public String name;
    }

    /**
     * The args are null because the query has no placeholders.
     */
    public static List<Section> getPoemSections(SQLiteDatabase db, long flags) {
        return Rows.read(db, "SELECT _id, name FROM keben ORDER BY _id", null, new Rows.Maker<Section>() {
            @Override
            public Section make(Cursor cursor) {
                Section row = new Section();
                // Column indexes follow the SELECT list: 0 is _id and 1 is name.
                row.id = cursor.getInt(0);
                row.name = cursor.getString(1);
                return row;
            }
        });
    }
}
