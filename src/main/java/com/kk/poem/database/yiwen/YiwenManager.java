package com.kk.poem.database.yiwen;

import com.kk.poem.db.YiwenDb;

/**
 * State of the 译文 package (poem_yiwen), whose texts ship in the poem dictionary.
 */
public class YiwenManager {

    private static YiwenManager instance;

    public static synchronized YiwenManager getInstance() {
        if (instance == null) {
            instance = new YiwenManager();
        }
        return instance;
    }

    /** True when the 译文 texts can be read. */
    public boolean isReady() {
        return YiwenDb.getInstance().isReady();
    }
}
