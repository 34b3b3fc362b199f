package com.kk.poem.data;

import com.kk.poem.data.db.PoemDatabase;
import com.kk.poem.db.PoemQueryHelper;

import java.util.concurrent.Callable;

/**
 * Asynchronous poem lists of the oldest screens; results come back on the main thread.
 */
public class PoemRepository {

    private static PoemRepository instance;

    public static synchronized PoemRepository getInstance() {
        if (instance == null) {
            instance = new PoemRepository();
        }
        return instance;
    }

    /**
     * Result: List of data.db.PoemTable.Poem matching every non-empty filter ("all_poems" in all
     * matches every poem), limit "offset, count".
     */
    public void queryPoems(int type, final String chaodai, final String zuozhe, final String fenlei,
                           final String congshu, final String keben, final String limit, final long flags,
                           final String all, final PoemCallbacks.PoemCallback callback) {
        PoemQueryHelper.post(type, new Callable<Object>() {
            @Override
            public Object call() {
                return PoemDatabase.getInstance().queryPoems(chaodai, zuozhe, fenlei, congshu, keben, limit, all, flags);
            }
        }, new PoemQueryHelper.DataCallback() {
            @Override
            public void onDataBack(int requestType, Object result) {
                callback.onResult(requestType, result);
            }
        });
    }
}
