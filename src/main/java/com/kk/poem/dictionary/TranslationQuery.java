/*
 * Reads table yiwen into Translation beans through Rows.read, ordered by poem_id, so the list can
 * be matched to poems by id; an empty table gives an empty list.
 */
package com.kk.poem.dictionary;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * The translations (译文) of the poems (table yiwen), one text per poem.
 */
public class TranslationQuery {

    public static class Translation {
        public int poemId;
        public String content;
    }

    public static List<Translation> getTranslations(SQLiteDatabase db, long flags) {
        // The args are null because the query has no placeholders.
        return Rows.read(db, "SELECT poem_id, content FROM yiwen ORDER BY poem_id", null, new Rows.Maker<Translation>() {
            @Override
            public Translation make(Cursor cursor) {
                Translation row = new Translation();
                // Column indexes follow the SELECT list: 0 is poem_id and 1 is content.
                row.poemId = cursor.getInt(0);
                row.content = cursor.getString(1);
                return row;
            }
        });
    }
}
