// Stand-in for the lizi cloud-sync SDK's DataDecoder (the app turns stored raw text back into its folders and items).
package com.lizi.sync.data;

public interface DataDecoder {

    SyncFolder onKKSyncDecodeFolder(String metadata, String id, String raw);

    SyncItem onKKSyncDecodeItem(String metadata, String parent, String id, String raw);
}
