/*
 * Binds PoemTextDb to table shangxi through one lazily created shared instance, and wraps each
 * text that PoemTextDb reads into a ShangxiEntry keyed by poem id.
 */
package com.kk.poem.db;

import com.kk.poem.db.shangxi.bean.ShangxiEntry;

/**
 * The poems' 赏析 texts (table shangxi); query results are ShangxiEntry objects.
 */
public class ShangxiDb extends PoemTextDb {

    private static ShangxiDb instance;

    private ShangxiDb() {
        super("shangxi");
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized ShangxiDb getInstance() {
        if (instance == null) {
            instance = new ShangxiDb();
        }
        return instance;
    }

    @Override
    Object newEntry(int poemId, String content) {
        ShangxiEntry entry = new ShangxiEntry();
        entry.id = poemId;
        entry.content = content;
        return entry;
    }
}
