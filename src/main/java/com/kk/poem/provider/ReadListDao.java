package com.kk.poem.provider;

import android.content.Context;

import com.kk.poem.activity.PoemReadListActivity;
import com.kk.poem.provider.model.ReadRecord;
import com.kk.poem.user.sync.FavoriteFolder;
import com.kk.poem.user.sync.FavoriteItem;
import com.lizi.sync.SyncManager;
import com.lizi.sync.data.SyncItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The read list: the favourites of the connected sync user, the one store that 我的收藏 and the
 * cloud sync keep too.
 */
public class ReadListDao {

    public static boolean insert(Context context, ReadRecord record) {
        PoemReadListActivity.updateFavorite(context, record.articleId, true);
        return true;
    }

    public static boolean delete(Context context, int poemId) {
        PoemReadListActivity.updateFavorite(context, poemId, false);
        return true;
    }

    /** Every poem of the read list. */
    public static List<Records.PoemRecord> queryAll(Context context) {
        PoemReadListActivity.ensureConnected(context);
        List<Records.PoemRecord> records = new ArrayList<Records.PoemRecord>();
        for (SyncItem item : SyncManager.get(context).getItemList(FavoriteFolder.FAVORITE_ID)) {
            Records.PoemRecord record = new Records.PoemRecord();
            record.poemId = ((FavoriteItem) item).mPoemId;
            record.time = ((FavoriteItem) item).mCreateTime;
            records.add(record);
        }
        return records;
    }
}
