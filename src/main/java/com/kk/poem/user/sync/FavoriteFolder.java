/*
 * The sync folder type for favorites, serialized as a JSON object holding a name, a description
 * and a creation time. SyncDecoder creates it when the stored metadata equals METADATA, and decode
 * reads the same keys that encode writes.
 */
package com.kk.poem.user.sync;

import com.lizi.sync.data.SyncFolder;

import org.json.JSONObject;

public class FavoriteFolder extends SyncFolder {

    public static final String FAVORITE_ID = "favorite";
    public static final String METADATA = "favorite";

    /**
     * The folder name is written under the key "id"; the folder's own id is not part of the JSON.
     */
    private static final String DATA_NAME = "id";
    private static final String DATA_DESC = "desc";
    private static final String DATA_CREATE_TIME = "time";

    public String mName = null;
    public String mDesc = "";

    public long mCreateTime = 0;

    public FavoriteFolder(String id) {
        super(id);
    }

    @Override
    public boolean decode(String raw) {
        // Raw text that does not parse returns false, and SyncDecoder then drops the folder.
        JSONObject obj = null;
        try {
            obj = new JSONObject(raw);
        } catch (Exception e) {
        }

        if (obj == null) {
            return false;
        }

        try {
            mName = obj.getString(DATA_NAME);
        } catch (Exception e) { //no this field
            // A missing name falls back to the folder id.
            mName = mId;
        }

        try {
            mDesc = obj.getString(DATA_DESC);
        } catch (Exception e) { //no this field
            mDesc = "";
        }

        try {
            // A missing or non-numeric time leaves mCreateTime unchanged.
            mCreateTime = obj.getLong(DATA_CREATE_TIME);
        } catch (Exception e) {
        }

        return true;
    }

    @Override
    public String encode() {
        JSONObject obj = new JSONObject();

        try {
            obj.put(DATA_NAME, mName);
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
        return METADATA;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(mName);
        sb.append(", ").append(SyncUtils.saveStatusToString(mStatus));

        return sb.toString();
    }

}
