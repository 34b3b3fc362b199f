package com.kk.poem.provider;

import android.content.ContentValues;
import android.content.Context;

import com.kk.poem.provider.model.ReadRecord;

import java.util.List;

/**
 * The read list in the local database (table favorite: poem_id, time).
 */
public class ReadListDao {

    public static boolean insert(Context context, ReadRecord record) {
        ContentValues values = new ContentValues();
        values.put("poem_id", record.articleId);
        values.put("time", record.readTime);
        return context.getContentResolver().insert(PoemProvider.FAVORITE_URI, values) != null;
    }

    public static boolean delete(Context context, int poemId) {
        return PoemRecordTable.deleteById(context, PoemProvider.FAVORITE_URI, poemId);
    }

    /** Every poem of the read list, newest first. */
    public static List<Records.PoemRecord> queryAll(Context context) {
        return PoemRecordTable.queryAll(context, PoemProvider.FAVORITE_URI);
    }
}
