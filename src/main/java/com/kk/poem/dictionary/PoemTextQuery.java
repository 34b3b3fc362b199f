package com.kk.poem.dictionary;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The original text (原文) of one poem.
 */
public class PoemTextQuery {

    /**
     * Returns "" when the poem is unknown.
     */
    public static String getEntryText(SQLiteDatabase db, int poemId) {
        Cursor cursor = db.rawQuery("SELECT yuanwen FROM poem WHERE _id = ?", new String[] {String.valueOf(poemId)});
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        } finally {
            cursor.close();
        }
    }
}
