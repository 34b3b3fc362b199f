package com.kk.poem.db.poem;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.kk.poem.db.PoemQueryHelper;
import com.kk.poem.db.poem.PoemDao2.PoemInfo;
import com.kk.poem.provider.PoemProvider;
import com.kk.poem.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Poem queries on the poem dictionary, run on the caller's thread. The flags arguments name the
 * columns a caller needs; every column is always read. With no dictionary every query gives an
 * empty result.
 */
public class PoemDao {

    private static PoemDao instance;

    public static synchronized PoemDao getInstance() {
        if (instance == null) {
            instance = new PoemDao();
        }
        return instance;
    }

    /**
     * Returns the poem with its favourite mark, or an empty PoemInfo (id 0) when there is none.
     */
    public PoemInfo queryPoem(int id, long flags) {
        List<PoemInfo> poems = select(" WHERE poem._id = ?", String.valueOf(id));
        if (poems.isEmpty()) {
            return new PoemInfo();
        }
        PoemInfo info = poems.get(0);
        info.favorite = isFavorite(id) ? 1 : 0;
        return info;
    }

    /**
     * Poems matching every non-empty filter, in id order; all "all_poems" ignores the filters.
     */
    public List<PoemInfo> queryPoems(String chaodai, String zuozhe, String fenlei, String congshu,
                                     String keben, String limit, String all, long flags) {
        List<String> args = new ArrayList<String>();
        String where = "all_poems".equals(all) ? ""
                : PoemDao2.filter(args, chaodai, zuozhe, fenlei, congshu, keben);
        return query("SELECT " + PoemDao2.COLUMNS + " FROM poem" + where + " ORDER BY poem._id"
                + PoemDao2.limit(args, limit), args);
    }

    public List<PoemInfo> queryPoemList(String limit, long flags) {
        return queryPoems(null, null, null, null, null, limit, "all_poems", flags);
    }

    public List<PoemInfo> queryByTitle(String title, long flags) {
        return select(" WHERE poem.mingcheng LIKE ?", "%" + title + "%");
    }

    public List<PoemInfo> queryByAuthor(String author, long flags) {
        return select(" WHERE poem.zuozhe LIKE ?", "%" + author + "%");
    }

    public List<PoemInfo> queryByContent(String content, long flags) {
        return select(" WHERE poem.yuanwen LIKE ?", "%" + content + "%");
    }

    /**
     * Poems whose title, author or text contains the keyword; title hits rank first.
     */
    public List<PoemInfo> queryByKeyword(String keyword, long flags) {
        String like = "%" + keyword + "%";
        List<PoemInfo> poems = select(
                " WHERE poem.mingcheng LIKE ? OR poem.zuozhe LIKE ? OR poem.yuanwen LIKE ?", like, like, like);
        for (PoemInfo poem : poems) {
            poem.rank = poem.title.contains(keyword) ? 2 : poem.author.contains(keyword) ? 1 : 0;
        }
        return poems;
    }

    /**
     * The first-character index entry for a character given by its code point: id is the code
     * point when some poem title starts with that character, 0 otherwise.
     */
    public CharTable.CharEntry getCharEntry(int index, long flags) {
        CharTable.CharEntry entry = new CharTable.CharEntry();
        if (index > 0) {
            entry.key = new String(Character.toChars(index));
            entry.id = queryByCharKey(entry.key, flags).isEmpty() ? 0 : index;
        }
        return entry;
    }

    /**
     * Poems whose title starts with the key.
     */
    public List<PoemInfo> queryByCharKey(String key, long flags) {
        return select(" WHERE substr(poem.mingcheng, 1, ?) = ?", String.valueOf(key.length()), key);
    }

    /**
     * The collections (丛书) that poems are grouped under.
     */
    public List<CategoryTable.Category> queryCategories(long flags) {
        SQLiteDatabase db = PoemQueryHelper.open();
        return db == null ? new ArrayList<CategoryTable.Category>() : CategoryTable.queryAll(db);
    }

    /**
     * Poems under one tag: kind 1 a collection (丛书), 2 a type (分类), 3 a textbook (课本).
     */
    public List<PoemInfo> queryByCategory(String name, int kind, long flags) {
        String tag = kind == 2 ? "fenlei" : kind == 3 ? "keben" : "congshu";
        return select(" WHERE poem._id IN (SELECT poem_id FROM poem_tag WHERE kind = ? AND name = ?)", tag, name);
    }

    private List<PoemInfo> select(String where, String... args) {
        List<String> list = new ArrayList<String>();
        for (String arg : args) {
            list.add(arg);
        }
        return query("SELECT " + PoemDao2.COLUMNS + " FROM poem" + where + " ORDER BY poem._id", list);
    }

    private List<PoemInfo> query(String sql, List<String> args) {
        List<PoemInfo> poems = new ArrayList<PoemInfo>();
        SQLiteDatabase db = PoemQueryHelper.open();
        if (db == null) {
            return poems;
        }
        Cursor cursor = db.rawQuery(sql, args.toArray(new String[0]));
        try {
            while (cursor.moveToNext()) {
                poems.add(PoemDao2.read(cursor));
            }
        } finally {
            cursor.close();
        }
        return poems;
    }

    /**
     * Favourites are rows of the app's own table content://com.kk.poem/favorite.
     */
    private boolean isFavorite(int poemId) {
        Context context = AppConstants.appContext;
        if (context == null) {
            return false;
        }
        Cursor cursor = context.getContentResolver().query(PoemProvider.FAVORITE_URI, new String[] {"poem_id"},
                "poem_id = ?", new String[] {String.valueOf(poemId)}, null);
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }
}
