/*
 * Static helpers over a lazily created SQLiteOpenHelper that holds one table keyed by poem id.
 * Each method gets the writable database through database(), and queryAll closes its cursor in a
 * finally block.
 */
package com.kk.poem.view.fragment;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloaded poem audio: one row per poem with the time it was downloaded, in the app's
 * database audio_records.db.
 */
public class AudioRecords {

    public static class AudioRecord {
        public int poemId;
        public long time;
    }

    /**
     * Shared by all calls and built once from the application context, so no activity is kept.
     */
    private static SQLiteOpenHelper helper;

    /**
     * synchronized so two threads cannot each create a helper.
     */
    private static synchronized SQLiteDatabase database(Context context) {
        if (helper == null) {
            helper = new SQLiteOpenHelper(context.getApplicationContext(), "audio_records.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // With poem_id as the primary key, the table holds one row per poem.
                    db.execSQL("CREATE TABLE audio_record (poem_id INTEGER PRIMARY KEY, time INTEGER NOT NULL)");
                }

                // Only version 1 exists, so an upgrade has nothing to do.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /**
     * Every record, the latest download first.
     */
    public static List<AudioRecord> queryAll(Context context) {
        List<AudioRecord> records = new ArrayList<AudioRecord>();
        Cursor cursor = database(context).query("audio_record", new String[] {"poem_id", "time"},
                null, null, null, null, "time DESC");
        try {
            while (cursor.moveToNext()) {
                AudioRecord record = new AudioRecord();
                record.poemId = cursor.getInt(0);
                record.time = cursor.getLong(1);
                records.add(record);
            }
        } finally {
            cursor.close();
        }
        return records;
    }

    /**
     * Records the poem's audio as downloaded at the time, replacing an older record of it.
     */
    public static boolean insertRecord(Context context, int poemId, long time) {
        ContentValues values = new ContentValues();
        values.put("poem_id", poemId);
        values.put("time", time);
        // insertWithOnConflict returns -1 on error, which gives false.
        return database(context).insertWithOnConflict("audio_record", null, values,
                SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    public static boolean deleteRecord(Context context, int poemId) {
        // True only when a row was deleted.
        return database(context).delete("audio_record", "poem_id = ?", new String[] {String.valueOf(poemId)}) > 0;
    }

    /**
     * Deletes the records of the poems in a list like "(3,7,12)".
     */
    public static boolean deleteRecords(Context context, String ids) {
        // Parentheses and whitespace are stripped before splitting: "(3, 7,12)" gives 3, 7 and 12
        // as bound arguments.
        String[] args = ids.replaceAll("[()\\s]", "").split(",");
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < args.length; i++) {
            // One placeholder per id, such as "?, ?, ?" for three, so the ids are bound instead of
            // being joined into the SQL.
            marks.append(i == 0 ? "?" : ", ?");
        }
        // True when at least one row was deleted.
        return database(context).delete("audio_record", "poem_id IN (" + marks + ")", args) > 0;
    }
}
