package com.kk.poem.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kk.poem.db.PoemQueryHelper;
import com.kk.poem.db.poem.PoemDao2;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries of the oldest screens on the poem dictionary, run on the caller's thread. The flags
 * name the columns a caller needs; every column is always read. Without a dictionary every query
 * gives an empty result.
 */
public class PoemDatabase {

    private static PoemDatabase instance;

    public static synchronized PoemDatabase getInstance() {
        if (instance == null) {
            instance = new PoemDatabase();
        }
        return instance;
    }

    public List<FenleiModel.Fenlei> queryFenleis(long flags) {
        List<FenleiModel.Fenlei> fenleis = new ArrayList<FenleiModel.Fenlei>();
        SQLiteDatabase db = PoemQueryHelper.open();
        if (db == null) {
            return fenleis;
        }
        Cursor cursor = db.rawQuery("SELECT _id, name FROM fenlei ORDER BY _id", null);
        try {
            while (cursor.moveToNext()) {
                FenleiModel.Fenlei fenlei = new FenleiModel.Fenlei();
                fenlei.id = cursor.getInt(0);
                fenlei.name = cursor.getString(1);
                fenleis.add(fenlei);
            }
        } finally {
            cursor.close();
        }
        return fenleis;
    }

    /**
     * The poem, or an empty Poem (id 0) when there is none.
     */
    public PoemTable.Poem getPoem(int poemId, long flags) {
        List<PoemTable.Poem> poems = select(" WHERE poem._id = ?", 0, String.valueOf(poemId));
        return poems.isEmpty() ? new PoemTable.Poem() : poems.get(0);
    }

    /**
     * The first-character index: index is the character's code point, count the number of poems
     * whose title starts with it.
     */
    public AlphabetTable.Range queryAlphabet(int alphabet, long flags) {
        AlphabetTable.Range range = new AlphabetTable.Range();
        range.index = alphabet;
        range.count = alphabet > 0 ? queryByAlphabet(alphabet, flags).size() : 0;
        return range;
    }

    /**
     * The poems whose title starts with the character of that code point.
     */
    public List<PoemTable.Poem> queryByAlphabet(int index, long flags) {
        return select(" WHERE substr(poem.mingcheng, 1, 1) = ?", 1, new String(Character.toChars(index)));
    }

    /**
     * Poems whose title or author contains the keyword.
     */
    public List<PoemTable.Poem> queryPart(String keyword, long flags) {
        List<PoemTable.Poem> poems = select(" WHERE poem.mingcheng LIKE ? OR poem.zuozhe LIKE ?", 0,
                "%" + keyword + "%", "%" + keyword + "%");
        markMatches(poems, keyword);
        return poems;
    }

    /**
     * Poems whose title, author or text contains the keyword.
     */
    public List<PoemTable.Poem> query(String keyword, long flags) {
        String like = "%" + keyword + "%";
        List<PoemTable.Poem> poems = select(
                " WHERE poem.mingcheng LIKE ? OR poem.zuozhe LIKE ? OR poem.yuanwen LIKE ?", 0, like, like, like);
        markMatches(poems, keyword);
        return poems;
    }

    private void markMatches(List<PoemTable.Poem> poems, String keyword) {
        for (PoemTable.Poem poem : poems) {
            poem.type = poem.title.contains(keyword) ? 1 : poem.author.contains(keyword) ? 2 : 3;
        }
    }

    /**
     * Poems matching every non-empty filter ("all_poems" in all matches every poem), in id order,
     * limit "offset, count".
     */
    public List<PoemTable.Poem> queryPoems(String chaodai, String zuozhe, String fenlei, String congshu,
                                           String keben, String limit, String all, long flags) {
        List<String> args = new ArrayList<String>();
        String where = "all_poems".equals(all) ? "" : PoemDao2.filter(args, chaodai, zuozhe, fenlei, congshu, keben);
        return query("SELECT " + PoemDao2.COLUMNS + " FROM poem" + where + " ORDER BY poem._id"
                + PoemDao2.limit(args, limit), args.toArray(new String[0]), 0);
    }

    private List<PoemTable.Poem> select(String where, int type, String... args) {
        return query("SELECT " + PoemDao2.COLUMNS + " FROM poem" + where + " ORDER BY poem._id", args, type);
    }

    private List<PoemTable.Poem> query(String sql, String[] args, int type) {
        List<PoemTable.Poem> poems = new ArrayList<PoemTable.Poem>();
        SQLiteDatabase db = PoemQueryHelper.open();
        if (db == null) {
            return poems;
        }
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                PoemDao2.PoemInfo info = PoemDao2.read(cursor);
                PoemTable.Poem poem = new PoemTable.Poem();
                poem.id = info.id;
                poem.title = info.title;
                poem.author = info.author;
                poem.dynasty = info.dynasty;
                poem.summary = info.summary;
                poem.hasAudio = info.voice;
                poem.type = type;
                poems.add(poem);
            }
        } finally {
            cursor.close();
        }
        return poems;
    }
}
