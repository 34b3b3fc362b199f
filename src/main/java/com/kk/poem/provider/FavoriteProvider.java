/*
 * Binds PoemRecordTable's query and delete helpers to PoemProvider.FAVORITE_URI, so favourites
 * share that table's newest-first order and "(3,7,9)" id-list format. Unlike HistoryProvider, this
 * class has no add.
 */
package com.kk.poem.provider;

import android.content.Context;

import java.util.List;

/**
 * The local favourites (table favorite), newest first.
 */
public class FavoriteProvider {

    public static List<Records.PoemRecord> queryAll(Context context) {
        return PoemRecordTable.queryAll(context, PoemProvider.FAVORITE_URI);
    }

    public static boolean deleteById(Context context, int poemId) {
        return PoemRecordTable.deleteById(context, PoemProvider.FAVORITE_URI, poemId);
    }

    public static boolean deleteByIds(Context context, String ids) {
        return PoemRecordTable.deleteByIds(context, PoemProvider.FAVORITE_URI, ids);
    }
}
