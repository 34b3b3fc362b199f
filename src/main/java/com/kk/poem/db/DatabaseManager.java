package com.kk.poem.db;

import android.database.sqlite.SQLiteDatabase;

import com.kk.poem.db.author.AuthorTable;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Asynchronous author queries (the "poem_zuozhe" content). Results come back on the main
 * thread with the caller's type.
 */
public class DatabaseManager {

    private static DatabaseManager instance;

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    /** Result: List of AuthorTable.Author, ordered by letter. */
    public void query(int type, long flags, PoemQueryHelper.DataCallback callback) {
        PoemQueryHelper.post(type, new Callable<Object>() {
            @Override
            public Object call() {
                SQLiteDatabase db = PoemQueryHelper.open();
                return db == null ? new ArrayList<Object>() : AuthorTable.queryAll(db);
            }
        }, callback);
    }

    /** Result: the AuthorTable.Author of that name, or an empty one (id 0). */
    public void queryAuthor(int type, final String name, long flags, PoemQueryHelper.DataCallback callback) {
        PoemQueryHelper.post(type, new Callable<Object>() {
            @Override
            public Object call() {
                SQLiteDatabase db = PoemQueryHelper.open();
                return db == null ? new AuthorTable.Author() : AuthorTable.queryByName(db, name);
            }
        }, callback);
    }
}
