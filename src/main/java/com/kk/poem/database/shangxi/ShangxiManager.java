package com.kk.poem.database.shangxi;

import com.kk.poem.db.ShangxiDb;

/**
 * State of the 赏析 package (poem_shangxi), whose texts ship in the poem dictionary.
 */
public class ShangxiManager {

    private static ShangxiManager instance;

    public static synchronized ShangxiManager getInstance() {
        if (instance == null) {
            instance = new ShangxiManager();
        }
        return instance;
    }

    /** True when the 赏析 texts can be read. */
    public boolean isReady() {
        return ShangxiDb.getInstance().isReady();
    }
}
