package com.kk.poem.db.poem;

import android.database.Cursor;
import android.text.TextUtils;

import com.kk.poem.db.PoemQueryHelper;

import java.util.List;

/**
 * Table poem and its tags: one row per poem (mingcheng, zuozhe, chaodai, ticai, zhaiyao, yuanwen,
 * yinpin) and poem_tag rows (poem_id, kind, name) that put it under a 分类 (kind "fenlei"), a
 * 丛书 ("congshu") or a 课本 ("keben").
 */
public class PoemDao2 {

    public static class PoemInfo {
        public int id;
        public String title;
        public String author;
        public String dynasty;
        public String summary;
        public String content;
        /** 1 when the poem has a recitation. */
        public int voice;
        /** Search relevance, higher first; 0 outside search. */
        public int rank;
        /** 1 when the poem is in the user's favourites. */
        public int favorite;

        /** Two rows of the same poem are the same poem. */
        @Override
        public boolean equals(Object o) {
            return o instanceof PoemInfo && ((PoemInfo) o).id == id;
        }

        @Override
        public int hashCode() {
            return id;
        }
    }

    public static final String COLUMNS =
            "poem._id, poem.mingcheng, poem.zuozhe, poem.chaodai, poem.zhaiyao, poem.yuanwen, poem.yinpin";

    public static PoemInfo read(Cursor cursor) {
        PoemInfo info = new PoemInfo();
        info.id = cursor.getInt(0);
        info.title = cursor.getString(1);
        info.author = cursor.getString(2);
        info.dynasty = cursor.getString(3);
        info.summary = cursor.getString(4);
        info.content = cursor.getString(5);
        info.voice = cursor.getInt(6);
        return info;
    }

    /**
     * Builds the WHERE clause for the given filters, one condition per non-empty filter, all of
     * which must hold; their values are added to args. Returns "" when no filter is set.
     */
    public static String filter(List<String> args, String chaodai, String zuozhe, String fenlei,
                                String congshu, String keben) {
        StringBuilder where = new StringBuilder();
        if (!TextUtils.isEmpty(chaodai)) {
            append(where, "poem.chaodai = ?");
            args.add(chaodai);
        }
        if (!TextUtils.isEmpty(zuozhe)) {
            append(where, "poem.zuozhe = ?");
            args.add(zuozhe);
        }
        String[][] tags = {{"fenlei", fenlei}, {"congshu", congshu}, {"keben", keben}};
        for (String[] tag : tags) {
            if (!TextUtils.isEmpty(tag[1])) {
                append(where, "poem._id IN (SELECT poem_id FROM poem_tag WHERE kind = ? AND name = ?)");
                args.add(tag[0]);
                args.add(tag[1]);
            }
        }
        return where.toString();
    }

    /**
     * " LIMIT ?, ?" for an "offset, count" text, with both numbers added to args; "" otherwise.
     */
    public static String limit(List<String> args, String limit) {
        String[] parts = PoemQueryHelper.parseLimit(limit);
        if (parts == null) {
            return "";
        }
        args.add(parts[0]);
        args.add(parts[1]);
        return " LIMIT ?, ?";
    }

    private static void append(StringBuilder where, String condition) {
        where.append(where.length() == 0 ? " WHERE " : " AND ").append(condition);
    }
}
