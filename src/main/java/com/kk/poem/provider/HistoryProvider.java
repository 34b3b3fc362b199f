/*
 * Binds PoemRecordTable's helpers to PoemProvider.READ_HISTORY_URI. add goes through
 * PoemRecordTable.add, which deletes any older row for the poem before it inserts one with the
 * current time. Reopening a poem therefore moves it to the top instead of adding a second row.
 */
package com.kk.poem.provider;

import android.content.Context;

import java.util.List;

/**
 * The reading history (table read_history): poems opened in the reader, newest first.
 */
public class HistoryProvider {

    public static List<Records.PoemRecord> queryAll(Context context) {
        return PoemRecordTable.queryAll(context, PoemProvider.READ_HISTORY_URI);
    }

    public static boolean add(Context context, int poemId) {
        return PoemRecordTable.add(context, PoemProvider.READ_HISTORY_URI, poemId);
    }

    public static boolean deleteById(Context context, int poemId) {
        return PoemRecordTable.deleteById(context, PoemProvider.READ_HISTORY_URI, poemId);
    }

    public static boolean deleteByIds(Context context, String ids) {
        return PoemRecordTable.deleteByIds(context, PoemProvider.READ_HISTORY_URI, ids);
    }
}
