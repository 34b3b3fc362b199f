/*
 * A favorited poem as a sync item. Its id is the poem id in decimal and its parent is the favorite
 * folder id. The poem id, description and creation time are serialized as JSON with the same keys
 * that decode reads, and metadata is shared with FavoriteFolder, so SyncDecoder picks this class
 * for items in that folder. TimeComparator orders items by creation time in either direction.
 */
package com.kk.poem.user.sync;

import com.lizi.sync.SyncManager;
import com.lizi.sync.data.SyncItem;

import java.util.Comparator;

import org.json.JSONObject;

public class FavoriteItem extends SyncItem {

    private static final String DATA_POEM_ID = "id";
    private static final String DATA_DESC = "desc";
    private static final String DATA_CREATE_TIME = "time";

    public int mPoemId = 0;
    public String mDesc = null;
    public long mCreateTime = 0;

    public FavoriteItem(String id, String parent) {
        super(id, parent);
    }

    public static FavoriteItem assembleItemWithFavoriteFolder(int poemId) {
        // For example, poemId 42 gives item id "42" under parent "favorite", stamped with the
        // current time.
        FavoriteItem item = new FavoriteItem("" + poemId, FavoriteFolder.FAVORITE_ID);
        item.mPoemId = poemId;
        item.mCreateTime = System.currentTimeMillis();
        item.mDesc = "";

        return item;
    }

    /**
     * Copies only the payload fields; the id, parent and status held by SyncItem are unchanged.
     */
    public void copyFrom(FavoriteItem src) {
        mPoemId = src.mPoemId;
        mDesc = src.mDesc;
        mCreateTime = src.mCreateTime;
    }

    @Override
    public boolean decode(String raw) {
        JSONObject obj = null;
        try {
            obj = new JSONObject(raw);
        } catch (Exception e) {
        }

        if (obj == null) {
            return false;
        }

        try {
            // A missing or non-integer id leaves mPoemId at its prior value, which is 0 for a new
            // item.
            mPoemId = obj.getInt(DATA_POEM_ID);
        } catch (Exception e) {
        }

        try {
            mDesc = obj.getString(DATA_DESC);
        } catch (Exception e) { //no this field
            mDesc = "";
        }

        try {
            mCreateTime = obj.getLong(DATA_CREATE_TIME);
        } catch (Exception e) {
        }

        // Returns true whenever the raw text parses as a JSON object, even if every field is
        // missing.
        return true;
    }

    @Override
    public String encode() {
        JSONObject obj = new JSONObject();

        try {
            obj.put(DATA_POEM_ID, mPoemId);
            // When mDesc is null, JSONObject.put removes the key, and decode then restores "".
            obj.put(DATA_DESC, mDesc);
            obj.put(DATA_CREATE_TIME, mCreateTime);

            return obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns null if building the JSON throws.
        return null;
    }

    @Override
    public String getMetadata() {
        return FavoriteFolder.METADATA;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(mPoemId);
        // SyncManager.formatTime renders the creation time for the log string.
        sb.append(", ").append(SyncManager.formatTime(mCreateTime));
        sb.append(", ").append(SyncUtils.saveStatusToString(mStatus));

        return sb.toString();
    }

    public static class TimeComparator implements Comparator<SyncItem> {

        private boolean mIsAscending = false;

        public TimeComparator(boolean isAscending) {
            mIsAscending = isAscending;
        }

        @Override
        public int compare(SyncItem item1, SyncItem item2) {
            // The casts throw ClassCastException if any other SyncItem subtype is compared.
            FavoriteItem favItem1 = (FavoriteItem) item1;
            FavoriteItem favItem2 = (FavoriteItem) item2;

            // Ascending puts older items first and descending puts newer items first. For times
            // 100 and 200, ascending returns -1 and descending returns 1; equal times return 0
            // either way.
            if (mIsAscending) {
                if (favItem1.mCreateTime > favItem2.mCreateTime) {
                    return 1;
                } else if (favItem1.mCreateTime < favItem2.mCreateTime) {
                    return -1;
                } else {
                    return 0;
                }
            } else {
                if (favItem1.mCreateTime > favItem2.mCreateTime) {
                    return -1;
                } else if (favItem1.mCreateTime < favItem2.mCreateTime) {
                    return 1;
                } else {
                    return 0;
                }
            }
        }
    }
}
