/*
 * One-time migration that copies favorite poems from FavoriteProvider into the sync library as a
 * single favorite folder. migrationData posts a message to a background HandlerThread.
 * onBackMigration builds the folder-to-items map, registers a listener, hands the map to
 * SyncManager.importData under a fresh queue id, then calls the callback and shuts down the
 * thread. When that queue's result arrives, success sets a flag in the default SharedPreferences
 * so later calls return false, and failure shows a toast. Either way, the map is emptied and the
 * listener is unregistered through a handler on the thread that first called migrationData.
 */
package com.kk.poem.user.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.kk.common.utils.DebugUtil;
import com.kk.poem.R;
import com.lizi.sync.SyncListener;
import com.lizi.sync.SyncListenerAdapter;
import com.lizi.sync.SyncManager;
import com.lizi.sync.SyncQueueIds;
import com.lizi.sync.data.SyncFolder;
import com.lizi.sync.data.SyncItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.kk.poem.provider.FavoriteProvider;
import com.kk.poem.provider.Records;

public class DataMigrationHelper {

    private static final String TAG = "kksync";
    private static final String MIGRATION_FLAG = "migration_flag";

    /**
     * Flag values; hasMigration treats any stored value at or above MIGRATION_TO_LOCAL as done.
     */
    private static final int NOT_MIGRATION = 0;
    private static final int MIGRATION_TO_LOCAL = 1;

    private static final int MSG_BACK_MIGRATION = 100;
    private static final int MSG_UI_CLEAN_CLIENT = 200;

    private Context mContext;
    private static DataMigrationHelper mInstance;
    /**
     * It is written on the background thread and cleared on the UI handler's thread, and read in
     * migrationData. Non-null means an import is still awaiting its result, which blocks a new
     * migration.
     */
    private volatile SyncListener mClient;
    private DataMigrationCallback mCallback = null;

    private Handler mBackHandler = null;
    private Handler mUIHandler = null;
    private HandlerThread mBackThread = null;
    /**
     * Queue id of the pending import; the listener ignores results for any other queue.
     */
    private int mImportDataQueueId = 0;

    private Map<SyncFolder, List<SyncItem>> mImportDataSet = null;

    private DataMigrationHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Lazy singleton without locking; it holds only the application context.
     */
    public static DataMigrationHelper get(Context context) {
        if (mInstance == null) {
            mInstance = new DataMigrationHelper(context);
        }
        return mInstance;
    }

    private boolean hasMigration() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        if (prefs == null) {
            // A null preferences object counts as already migrated, so no migration runs.
            return true;
        }

        int migration = prefs.getInt(MIGRATION_FLAG, NOT_MIGRATION);
        return migration >= MIGRATION_TO_LOCAL;
    }

    private void cleanImportDataSet() {
        if (mImportDataSet == null) {
            return;
        }

        Iterator<Map.Entry<SyncFolder, List<SyncItem>>> itr = mImportDataSet.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry<SyncFolder, List<SyncItem>> entry = itr.next();
            if (entry.getValue() != null) {
                entry.getValue().clear();
            }
        }
        mImportDataSet.clear();
    }

    private void initSyncClient() {
        mClient = new SyncListenerAdapter() {
            @Override
            public void onKKSyncImportDataDone(int queueId, int ret) {
                // Only the result of this helper's own import is handled.
                if (queueId == mImportDataQueueId) {
                    if (ret == 0) {
                        // Only success sets the flag. After a failure the flag stays unset and
                        // mClient is later cleared, so the next migrationData call runs the
                        // migration again.
                        markMigration();
                    } else {
                        Log.e(TAG, "dataMigration: import data set error: " + ret);

                        // Fallback text used if the resource lookup throws.
                        String text = "data migration failed, please re-login";
                        try {
                            text = mContext.getResources().getString(R.string.sync_data_migration_failed);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
                    }
                    // Empties each folder's list and then the map, once the import has reported
                    // back.
                    cleanImportDataSet();

                    //next, unregister this client
                    mUIHandler.sendEmptyMessage(MSG_UI_CLEAN_CLIENT);
                }
            }
        };

        SyncManager.get(mContext).registerListener(mClient);
    }

    private void markMigration() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        if (prefs != null) {
            // commit writes synchronously, so the flag is stored before the cleanup message is
            // sent.
            prefs.edit().putInt(MIGRATION_FLAG, MIGRATION_TO_LOCAL).commit();
        }
    }

    private void onBackMigration() {
        if (DebugUtil.isDebugPackage()) {
            Log.d(TAG, "dataMigration: start ... ");
        }

        // A fresh map for each run; cleanImportDataSet empties it after the result arrives.
        mImportDataSet = new HashMap<SyncFolder, List<SyncItem>>();

        String metadata = null;
        try {
            // If the lookup throws, metadata stays null and the folder name is null.
            metadata = mContext.getResources().getString(R.string.slid_fav);
        } catch (Exception e) {
            e.printStackTrace();
        }

        FavoriteFolder folderFav = new FavoriteFolder(FavoriteFolder.FAVORITE_ID);
        folderFav.mName = metadata;
        folderFav.mCreateTime = System.currentTimeMillis();

        List<SyncItem> favorites = new ArrayList<SyncItem>();
        // Each non-null record becomes one item in the favorite folder, keyed by its poemId; null
        // records are skipped.
        for (Records.PoemRecord fav : FavoriteProvider.queryAll(mContext)) {
            if (fav == null) {
                continue;
            }

            FavoriteItem item = FavoriteItem.assembleItemWithFavoriteFolder(fav.poemId);
            favorites.add(item);
        }

        mImportDataSet.put(folderFav, favorites);

        // The listener is registered before importData is called, so it is in place when the
        // result for the new queue id is delivered.
        initSyncClient();

        mImportDataQueueId = SyncQueueIds.next();

        SyncManager.get(mContext).importData(mImportDataQueueId, mImportDataSet);

        if (DebugUtil.isDebugPackage()) {
            Log.d(TAG, "dataMigration: done ... ");
        }

        // Shares the lock with migrationData, so the callback cannot be replaced while it is
        // consumed here. The callback runs on this background thread once importData returns,
        // separate from the later result callback.
        synchronized (this) {
            if (mCallback != null) {
                mCallback.onMigrationDone();
            }
            // Called from the background thread itself; quit ends its looper after this message
            // finishes.
            stopWorkThread();
        }
    }

    private void startWorkThread() {
        if (mBackHandler == null) {
            // The hashCode suffix distinguishes thread names.
            mBackThread = new HandlerThread("kksync-thread" + hashCode(),
                    Process.THREAD_PRIORITY_DEFAULT);
            mBackThread.start();

            mBackHandler = new Handler(mBackThread.getLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (msg.what != MSG_BACK_MIGRATION) {
                        return false;
                    }

                    onBackMigration();
                    return true;
                }
            });
        }

        if (mUIHandler == null) {
            // Bound to the looper of the thread that first calls migrationData. Unlike the
            // background handler, it is kept after stopWorkThread, so cleanup always posts to that
            // same thread.
            mUIHandler = new Handler(Looper.myLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (msg.what != MSG_UI_CLEAN_CLIENT) {
                        return false;
                    }

                    // Clearing mClient is what lets migrationData start again.
                    SyncManager.get(mContext).unregisterListener(mClient);
                    mClient = null;
                    return true;
                }
            });
        }

    }

    private void stopWorkThread() {
        if (mBackHandler != null) {
            // Drops queued migration messages and the handler; the next migrationData call builds
            // a new thread and handler.
            mBackHandler.removeMessages(MSG_BACK_MIGRATION);
            mBackHandler = null;
        }

        if (mBackThread != null) {
            mBackThread.quit();
            mBackThread = null;
        }

        mCallback = null;
    }

    /**
     * Returns false when migration is already done, an import result is still pending or a
     * migration message is still queued; true once the migration has been posted.
     */
    public synchronized boolean migrationData(DataMigrationCallback callback) {
        // Returns before touching mCallback, so an earlier caller's callback is kept.
        if (hasMigration() || mClient != null) {
            return false;
        }

        mCallback = callback;
        startWorkThread();

        // Prevents posting a second migration while one is still queued.
        if (mBackHandler == null || mBackHandler.hasMessages(MSG_BACK_MIGRATION)) {
            return false;
        }

        if (DebugUtil.isDebugPackage()) {
            Log.d(TAG, "dataMigration: post ... ");
        }

        mBackHandler.sendEmptyMessage(MSG_BACK_MIGRATION);
        return true;
    }

    interface DataMigrationCallback {
        void onMigrationDone();
    }
}
