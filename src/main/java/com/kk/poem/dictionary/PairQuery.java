package com.kk.poem.dictionary;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kk.poem.db.poem.PoemDao2;

import java.util.ArrayList;
import java.util.List;

/**
 * Short poem items (title, author, summary) of one type, a page at a time. The make-poem screen
 * pages through the poems of a 分类 this way.
 */
public class PairQuery {

    public static class PoemItem {
        public int id;
        public String title;
        public String author;
        public String summary;
    }

    /**
     * Poems of the type fenlei (all poems when it is empty), limit "offset, count".
     */
    public static List<PoemItem> getPoemsByTitleAndAuthor(SQLiteDatabase db, String fenlei, String limit, long flags) {
        List<String> args = new ArrayList<String>();
        String where = PoemDao2.filter(args, null, null, fenlei, null, null);
        String sql = "SELECT _id, mingcheng, zuozhe, zhaiyao FROM poem" + where + " ORDER BY _id"
                + PoemDao2.limit(args, limit);
        return Rows.read(db, sql, args.toArray(new String[0]), new Rows.Maker<PoemItem>() {
            @Override
            public PoemItem make(Cursor cursor) {
                PoemItem item = new PoemItem();
                item.id = cursor.getInt(0);
                item.title = cursor.getString(1);
                item.author = cursor.getString(2);
                item.summary = cursor.getString(3);
                return item;
            }
        });
    }
}
