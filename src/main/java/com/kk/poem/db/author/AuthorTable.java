/*
 * Reads author rows from table zuozhe into Author objects, either all of them grouped by pinyin
 * initial or one looked up by exact name. Both queries select the same COLUMNS list and pass each
 * row to read, which takes values by column position, so COLUMNS and read must change together.
 * Authors sort by letter and then by name, while equality and hashing use the name alone.
 */
package com.kk.poem.db.author;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Table zuozhe: one row per author with dynasty, the pinyin initial of the name and a short
 * introduction (作者简介).
 */
public class AuthorTable {

    public static class Author implements Comparable<Author> {
        public int id;
        public String name;
        public String dynasty;
        public String letter;
        public String intro;

        @Override
        public int compareTo(Author other) {
            // Both authors need a non-null letter and name; the empty Author from queryByName has
            // neither. For example, two authors under "L" fall through to comparing names.
            int byLetter = letter.compareTo(other.letter);
            return byLetter != 0 ? byLetter : name.compareTo(other.name);
        }

        @Override
        public boolean equals(Object obj) {
            // Only the name counts, so two rows with the same name but different ids are treated
            // as one in a HashSet or HashMap.
            return obj instanceof Author && name != null && name.equals(((Author) obj).name);
        }

        @Override
        public int hashCode() {
            return name == null ? 0 : name.hashCode();
        }
    }

    private static final String COLUMNS = "_id, name, chaodai, letter, jianjie";

    public static List<Author> queryAll(SQLiteDatabase db) {
        List<Author> authors = new ArrayList<Author>();
        // Ordering by letter and then _id keeps authors grouped by pinyin initial, with ties in
        // row order.
        Cursor cursor = db.rawQuery("SELECT " + COLUMNS + " FROM zuozhe ORDER BY letter, _id", null);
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
     * Returns the author of that name, or an empty Author (id 0) when there is none.
     */
    public static Author queryByName(SQLiteDatabase db, String name) {
        Cursor cursor = db.rawQuery("SELECT " + COLUMNS + " FROM zuozhe WHERE name = ?",
                new String[] {name == null ? "" : name});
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
        author.letter = cursor.getString(3);
        author.intro = cursor.getString(4);
        return author;
    }
}
