package com.kk.poem.dictionary;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kk.poem.db.poem.PoemDao2;

import java.util.ArrayList;
import java.util.List;

/**
 * Poem rows of the poem dictionary for the older screens. The flags name the columns a caller
 * needs; every column is always read.
 */
public class PoemQuery {

    public static class Poem {
        public int id;
        public String title;
        public String author;
        public String dynasty;
        public String summary;
        public String content;
        /** Search score, higher first; 0 outside search. */
        public int score;
        /** 1 when the poem has a recitation. */
        public int playFlag;
    }

    private static final String SELECT = "SELECT " + PoemDao2.COLUMNS + " FROM poem";

    /**
     * Returns the poem, or an empty Poem (id 0) when there is none.
     */
    public static Poem getPoemDetail(SQLiteDatabase db, int poemId, long flags) {
        List<Poem> poems = query(db, SELECT + " WHERE poem._id = ?", String.valueOf(poemId));
        return poems.isEmpty() ? new Poem() : poems.get(0);
    }

    /**
     * The poems with these ids, in the order of the ids; unknown ids are left out.
     */
    public static List<Poem> getPoemsByIds(SQLiteDatabase db, String[] poemIds, long flags) {
        List<Poem> result = new ArrayList<Poem>();
        if (poemIds == null || poemIds.length == 0) {
            return result;
        }
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < poemIds.length; i++) {
            marks.append(i == 0 ? "?" : ", ?");
        }
        List<Poem> poems = query(db, SELECT + " WHERE poem._id IN (" + marks + ")", poemIds);
        for (String id : poemIds) {
            for (Poem poem : poems) {
                if (String.valueOf(poem.id).equals(id.trim())) {
                    result.add(poem);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * All poems in id order, limit "offset, count".
     */
    public static List<Poem> getAllPoems(SQLiteDatabase db, String limit, long flags) {
        return searchPoems(db, null, null, null, null, null, limit, flags);
    }

    /**
     * Poems matching every non-empty filter, in id order, limit "offset, count".
     */
    public static List<Poem> searchPoems(SQLiteDatabase db, String chaodai, String zuozhe, String fenlei,
                                         String congshu, String keben, String limit, long flags) {
        List<String> args = new ArrayList<String>();
        String where = PoemDao2.filter(args, chaodai, zuozhe, fenlei, congshu, keben);
        String sql = SELECT + where + " ORDER BY poem._id" + PoemDao2.limit(args, limit);
        return query(db, sql, args.toArray(new String[0]));
    }

    /**
     * Poems under one tag: useType 1 a collection (丛书), 2 a type (分类), 3 a textbook (课本).
     */
    public static List<Poem> getPoemsByCategory(SQLiteDatabase db, String category, int useType, long flags) {
        String kind = useType == 2 ? "fenlei" : useType == 3 ? "keben" : "congshu";
        return query(db, SELECT + " WHERE poem._id IN (SELECT poem_id FROM poem_tag WHERE kind = ? AND name = ?)"
                + " ORDER BY poem._id", kind, category);
    }

    public static List<Poem> getPoemsByTitle(SQLiteDatabase db, String title, long flags) {
        return query(db, SELECT + " WHERE poem.mingcheng LIKE ? ORDER BY poem._id", "%" + title + "%");
    }

    public static List<Poem> getPoemsByAuthor(SQLiteDatabase db, String authorName, long flags) {
        return query(db, SELECT + " WHERE poem.zuozhe LIKE ? ORDER BY poem._id", "%" + authorName + "%");
    }

    static List<Poem> query(SQLiteDatabase db, String sql, String... args) {
        List<Poem> poems = new ArrayList<Poem>();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                PoemDao2.PoemInfo info = PoemDao2.read(cursor);
                Poem poem = new Poem();
                poem.id = info.id;
                poem.title = info.title;
                poem.author = info.author;
                poem.dynasty = info.dynasty;
                poem.summary = info.summary;
                poem.content = info.content;
                poem.playFlag = info.voice;
                poems.add(poem);
            }
        } finally {
            cursor.close();
        }
        return poems;
    }
}
