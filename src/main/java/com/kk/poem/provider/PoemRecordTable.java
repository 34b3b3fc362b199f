/*
 * Reads and writes the poem_id and time columns of whichever table the Uri names, through the
 * ContentResolver. queryAll maps each row to a Records.PoemRecord, ordered by time and then by
 * _id, both descending. add relies on deleteById running first, so that a poem keeps a single row.
 * deleteByIds turns a bracketed id list into a parameterised IN clause.
 */
package com.kk.poem.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared access to a (poem_id, time) table of {@link PoemProvider}: one row per poem, newest
 * first.
 */
class PoemRecordTable {

    static List<Records.PoemRecord> queryAll(Context context, Uri uri) {
        List<Records.PoemRecord> list = new ArrayList<Records.PoemRecord>();
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"poem_id", "time"},
                null, null, "time DESC, _id DESC");
        // A null cursor gives an empty list, never null.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Records.PoemRecord record = new Records.PoemRecord();
                record.poemId = cursor.getInt(0);
                record.time = cursor.getLong(1);
                list.add(record);
            }
            cursor.close();
        }
        return list;
    }

    /** Moves the poem to the top: an older row for it is replaced. */
    static boolean add(Context context, Uri uri, int poemId) {
        deleteById(context, uri, poemId);
        ContentValues values = new ContentValues();
        values.put("poem_id", poemId);
        values.put("time", System.currentTimeMillis());
        return context.getContentResolver().insert(uri, values) != null;
    }

    static boolean deleteById(Context context, Uri uri, int poemId) {
        return context.getContentResolver().delete(uri, "poem_id=?", new String[]{String.valueOf(poemId)}) > 0;
    }

    /** ids is a list like "(3,7,9)". */
    static boolean deleteByIds(Context context, Uri uri, String ids) {
        // Strips the brackets and whitespace, then splits, so "(3, 7,9)" becomes ["3","7","9"].
        // "()" becomes [""], which the check below catches, returning false without a delete.
        String[] args = ids.replaceAll("[()\\s]", "").split(",");
        if (args.length == 0 || TextUtils.isEmpty(args[0])) {
            return false;
        }
        // Adds one placeholder per id, so "(3,7,9)" gives poem_id IN (?,?,?) with the three ids
        // bound as arguments.
        StringBuilder where = new StringBuilder("poem_id IN (");
        for (int i = 0; i < args.length; i++) {
            where.append(i == 0 ? "?" : ",?");
        }
        where.append(")");
        return context.getContentResolver().delete(uri, where.toString(), args) > 0;
    }
}
