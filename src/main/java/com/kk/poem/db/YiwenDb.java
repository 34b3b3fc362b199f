/*
 * Binds PoemTextDb to table yiwen through one lazily created shared instance, and wraps each text
 * that PoemTextDb reads into a YiwenEntry keyed by poem id.
 */
package com.kk.poem.db;

import com.kk.poem.db.yiwen.bean.YiwenEntry;

/**
 * The poems' 译文 texts (table yiwen); query results are YiwenEntry objects.
 */
public class YiwenDb extends PoemTextDb {

    private static YiwenDb instance;

    private YiwenDb() {
        super("yiwen");
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized YiwenDb getInstance() {
        if (instance == null) {
            instance = new YiwenDb();
        }
        return instance;
    }

    @Override
    Object newEntry(int poemId, String content) {
        YiwenEntry entry = new YiwenEntry();
        entry.id = poemId;
        entry.content = content;
        return entry;
    }
}
