/*
 * Reads author rows from table zuozhe into Author objects: all of them in _id order, or one by
 * exact name. Both queries reuse the SELECT prefix and the position-based read, so its column list
 * and read's indexes must stay in step. Authors sort by name alone and are equal when their names
 * match.
 */
package com.kk.poem.dictionary;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Author rows (table zuozhe).
 */
public class AuthorQuery {

    public static class Author implements Comparable<Author> {
        public int id;
        public String name;
        public String dynasty;
        public String intro;

        @Override
        public int compareTo(Author other) {
            // Needs both names non-null; the empty Author from getAuthor has a null name.
            return name.compareTo(other.name);
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof Author && name != null && name.equals(((Author) obj).name);
        }

        @Override
        public int hashCode() {
            return name == null ? 0 : name.hashCode();
        }
    }

    /**
     * Each query appends its own WHERE or ORDER BY clause to this prefix.
     */
    private static final String SELECT = "SELECT _id, name, chaodai, jianjie FROM zuozhe";

    public static List<Author> getAuthors(SQLiteDatabase db, long flags) {
        List<Author> authors = new ArrayList<Author>();
        Cursor cursor = db.rawQuery(SELECT + " ORDER BY _id", null);
        try {
            while (cursor.moveToNext()) {
                authors.add(read(cursor));
            }
        } finally {
            cursor.close();
        }
        return authors;
    }

    /**
     * The author of that name, or an empty Author (id 0).
     */
    public static Author getAuthor(SQLiteDatabase db, String name, long flags) {
        // A null name is bound as an empty string, since rawQuery does not accept null selection
        // arguments.
        Cursor cursor = db.rawQuery(SELECT + " WHERE name = ?", new String[] {name == null ? "" : name});
        try {
            return cursor.moveToFirst() ? read(cursor) : new Author();
        } finally {
            cursor.close();
        }
    }

    private static Author read(Cursor cursor) {
        Author author = new Author();
        author.id = cursor.getInt(0);
        author.name = cursor.getString(1);
        author.dynasty = cursor.getString(2);
        author.intro = cursor.getString(3);
        return author;
    }
}
