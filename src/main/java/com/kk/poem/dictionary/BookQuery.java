/*
 * Lists the dynasties from table chaodai as Book objects, whose chaodai field holds the dynasty
 * name. The _id order gives the browsing order, and the cursor is closed in finally.
 */
package com.kk.poem.dictionary;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The dynasty groups poems are browsed by, in historical order.
 */
public class BookQuery {

    public static class Book {
        public int id;
        public String chaodai;
    }

    public static List<Book> getGroups(SQLiteDatabase db, long flags) {
        List<Book> books = new ArrayList<Book>();
        Cursor cursor = db.rawQuery("SELECT _id, name FROM chaodai ORDER BY _id", null);
        try {
            while (cursor.moveToNext()) {
                Book book = new Book();
                book.id = cursor.getInt(0);
                // Column 1 is the name, stored in the chaodai field.
                book.chaodai = cursor.getString(1);
                books.add(book);
            }
        } finally {
            cursor.close();
        }
        return books;
    }
}
