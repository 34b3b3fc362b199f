package com.kk.poem.database.zhujie;

import com.kk.poem.db.ZhujieDb;

/**
 * State of the 注释 package (poem_zhujie), whose texts ship in the poem dictionary.
 */
public class ZhujieManager {

    private static ZhujieManager instance;

    public static synchronized ZhujieManager getInstance() {
        if (instance == null) {
            instance = new ZhujieManager();
        }
        return instance;
    }

    /** True when the 注释 texts can be read. */
    public boolean isReady() {
        return ZhujieDb.getInstance().isReady();
    }
}
