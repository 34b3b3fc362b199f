/*
 * Stores and lists poems opened from search through PoemProvider.SEARCH_HISTORY_URI. add removes
 * any earlier row for the poem before inserting, so each poem appears once and its newest opening
 * sorts first in query. The title is stored in search_string and the type in search_type. query
 * does not read search_type back.
 */
package com.kk.poem.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Poems opened from search (table search_history), newest first, one row per poem.
 */
public class SearchHistory {

    /**
     * id holds the poem_id column, not the row's _id, and title holds search_string.
     */
    public static class SearchInstance {
        public int id;
        public String title;
    }

    public static boolean add(Context context, int poemId, String title, String type) {
        remove(context, poemId);
        ContentValues values = new ContentValues();
        values.put("poem_id", poemId);
        values.put("search_string", title);
        values.put("search_type", type);
        values.put("search_time", System.currentTimeMillis());
        return context.getContentResolver().insert(PoemProvider.SEARCH_HISTORY_URI, values) != null;
    }

    public static List<SearchInstance> query(Context context) {
        List<SearchInstance> list = new ArrayList<SearchInstance>();
        Cursor cursor = context.getContentResolver().query(PoemProvider.SEARCH_HISTORY_URI,
                new String[]{"poem_id", "search_string"}, null, null, "search_time DESC, _id DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                SearchInstance item = new SearchInstance();
                item.id = cursor.getInt(0);
                item.title = cursor.getString(1);
                list.add(item);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Returns false when the poem had no row; add ignores that result.
     */
    public static boolean remove(Context context, int poemId) {
        return context.getContentResolver().delete(PoemProvider.SEARCH_HISTORY_URI, "poem_id=?",
                new String[]{String.valueOf(poemId)}) > 0;
    }

    /** Returns whether there was anything to clear. */
    public static boolean clear(Context context) {
        // A null selection deletes every row of the table.
        return context.getContentResolver().delete(PoemProvider.SEARCH_HISTORY_URI, null, null) > 0;
    }
}
