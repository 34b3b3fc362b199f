/*
 * Factory the sync library uses to rebuild folder and item objects from stored raw strings,
 * choosing the class by metadata. Only the favorite metadata is recognized. Any other metadata, or
 * raw text that fails to decode, yields null.
 */
package com.kk.poem.user.sync;

import android.text.TextUtils;

import com.lizi.sync.data.DataDecoder;
import com.lizi.sync.data.SyncFolder;
import com.lizi.sync.data.SyncItem;

public class SyncDecoder implements DataDecoder {

    @Override
    public SyncFolder onKKSyncDecodeFolder(String metadata, String id, String raw) {
        SyncFolder folder = null;
        if (TextUtils.equals(FavoriteFolder.METADATA, metadata)) {
            folder = new FavoriteFolder(id);
        }

        if (folder == null || !folder.decode(raw)) {
            return null;
        }
        return folder;
    }

    @Override
    public SyncItem onKKSyncDecodeItem(String metadata, String parent, String id, String raw) {
        SyncItem item = null;
        // Items match on the folder's metadata value because FavoriteItem.getMetadata returns
        // FavoriteFolder.METADATA.
        if (TextUtils.equals(FavoriteFolder.METADATA, metadata)) {
            item = new FavoriteItem(id, parent);
        }

        if (item == null || !item.decode(raw)) {
            return null;
        }
        return item;
    }

}
