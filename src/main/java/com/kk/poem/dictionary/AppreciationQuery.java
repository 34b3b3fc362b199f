/*
 * Reads every row of table shangxi as an Appreciation that pairs a poem id with its text, ordered
 * by poem_id. Building each object is left to the Rows.Maker passed to Rows.read.
 */
package com.kk.poem.dictionary;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * The appreciations (赏析) of the poems (table shangxi), one text per poem.
 */
public class AppreciationQuery {

    public static class Appreciation {
        public int poemId;
        public String content;
    }

    public static List<Appreciation> getAppreciations(SQLiteDatabase db, long flags) {
        return Rows.read(db, "SELECT poem_id, content FROM shangxi ORDER BY poem_id", null, new Rows.Maker<Appreciation>() {
            @Override
            public Appreciation make(Cursor cursor) {
                Appreciation row = new Appreciation();
                // Positions 0 and 1 match poem_id and content in the SELECT.
                row.poemId = cursor.getInt(0);
                row.content = cursor.getString(1);
                return row;
            }
        });
    }
}
