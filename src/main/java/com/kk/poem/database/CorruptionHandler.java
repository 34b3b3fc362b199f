package com.kk.poem.database;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * A corrupt poem dictionary is deleted, so the next open builds it again from the shipped data.
 */
public class CorruptionHandler implements DatabaseErrorHandler {

    @Override
    public void onCorruption(SQLiteDatabase db) {
        String path = db.getPath();
        try {
            db.close();
        } catch (Exception e) {
            // already unusable
        }
        new File(path).delete();
    }
}
