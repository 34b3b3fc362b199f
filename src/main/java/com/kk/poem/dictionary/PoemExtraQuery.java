package com.kk.poem.dictionary;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * The first-character index: the ids of the poems whose title or author starts with one
 * character, the character given by its code point.
 */
public class PoemExtraQuery {

    public static class PoemExtra {
        public int count;
        public String[] ids = new String[0];
    }

    public static PoemExtra getPoemExtra(SQLiteDatabase db, int charCode, long flags) {
        PoemExtra extra = new PoemExtra();
        if (charCode <= 0) {
            return extra;
        }
        String key = new String(Character.toChars(charCode));
        List<String> ids = Rows.read(db, "SELECT _id FROM poem WHERE substr(mingcheng, 1, 1) = ? OR substr(zuozhe, 1, 1) = ? ORDER BY _id",
                new String[] {key, key}, new Rows.Maker<String>() {
                    @Override
                    public String make(Cursor cursor) {
                        return cursor.getString(0);
                    }
                });
        extra.ids = ids.toArray(new String[0]);
        extra.count = extra.ids.length;
        return extra;
    }
}
