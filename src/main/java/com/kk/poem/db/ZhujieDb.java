/*
 * Binds PoemTextDb to table zhujie through one lazily created shared instance, and wraps each text
 * that PoemTextDb reads into a ZhujieEntry keyed by poem id.
 */
package com.kk.poem.db;

import com.kk.poem.db.zhujie.bean.ZhujieEntry;

/**
 * The poems' 注释 texts (table zhujie); query results are ZhujieEntry objects.
 */
public class ZhujieDb extends PoemTextDb {

    private static ZhujieDb instance;

    private ZhujieDb() {
        super("zhujie");
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized ZhujieDb getInstance() {
        if (instance == null) {
            instance = new ZhujieDb();
        }
        return instance;
    }

    @Override
    Object newEntry(int poemId, String content) {
        ZhujieEntry entry = new ZhujieEntry();
        entry.id = poemId;
        entry.content = content;
        return entry;
    }
}
