/*
 * Connects the sync library to the current user and decides when syncs run. Construction installs
 * SyncDecoder, registers a listener and creates a main-thread handler. When data loading finishes,
 * it adds the favorite folder, tries the one-time migration, and starts an initial sync either at
 * once or through onMigrationDone. A successful add sets a flag and schedules an auto-sync two
 * hours later, which posts only if the flag is still set. postSync checks a sync-enabled setting,
 * the network, and a 12-hour minimum between launch-time initial syncs, then starts the sync and
 * records analytics.
 */
package com.kk.poem.user.sync;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.kk.common.utils.DebugUtil;
import com.kk.poem.util.NetworkUtils;
import com.kk.poem.R;
import com.kk.poem.user.UserManager;
import com.kk.poem.utils.TimeUtil;
import com.lizi.sync.SyncListener;
import com.lizi.sync.SyncListenerAdapter;
import com.lizi.sync.SyncManager;
import com.lizi.sync.SyncQueueIds;

import java.util.List;

import analytics.Analytics;

public class SyncHelper implements DataMigrationHelper.DataMigrationCallback {

    public static final String TAG = "kkpoem.kksync";
    private static final String APP_ID = "YOUR_APP_ID";

    private static final String APP_KEY = "YOUR_APP_KEY";

    private static final String TEST_USER = "19880101";

    private static final int MSG_AUTO_SYNC = 100;

    /**
     * 2 hours is 7,200,000 ms and 12 hours is 43,200,000 ms.
     */
    private static final long AUTO_SYNC_INTERVAL = 2 * 60 * 60 * 1000;  //2h
    private static final long SYNC_BY_INIT_INTERVAL = 12 * 60 * 60 * 1000;  //12h

    private static SyncHelper mInstance;

    private int mSyncQueueId = 0;
    private Context mContext = null;
    /**
     * Stays registered for the singleton's lifetime.
     */
    private SyncListener mClient = null;
    private Handler mUIHandler;
    private boolean mIsInitByAppLaunch = false;
    private String mUpdateAppHint;

    private SyncHelper(Context context) {
        mContext = context.getApplicationContext();

        try {
            mUpdateAppHint = mContext.getResources().getString(R.string.sync_data_format_not_support);
        } catch (Exception e) {
            e.printStackTrace();
            mUpdateAppHint = "";
        }
        initClient();
    }

    public static SyncHelper get(Context context) {
        if (mInstance == null) {
            mInstance = new SyncHelper(context);
        }
        return mInstance;
    }

    private void initClient() {
        mClient = new SyncListenerAdapter() {

            /**
             * mark that a favorite was added and make sure the auto sync task is scheduled
             */
            @Override
            public void onKKSyncAddItemDone(int id, int ret) {
                if (ret == 0) {
                    if (DebugUtil.isDebugPackage()) {
                        Log.d(TAG, "queueId: " + id + ", add item done, mark it ... ");
                    }

                    SyncUtils.markAddFavFlag(mContext);
                    // Schedules only if nothing is pending, so repeated adds do not keep pushing
                    // the timer back; setupAutoSyncTask itself replaces any pending message.
                    if (!mUIHandler.hasMessages(MSG_AUTO_SYNC)) {
                        setupAutoSyncTask();
                    }
                }
            }

            @Override
            public void onKKSyncLoadDataDone(int id) {
                initPrecreateData();
            }

            @Override
            public void onKKSyncSyncDone(int id, int ret) {
                // Only the most recently posted sync is handled; mSyncQueueId is overwritten on
                // each init or auto sync.
                if (id != mSyncQueueId) {
                    return;
                }

                if (SyncUtils.isDataFormatNotSupportError(ret)) {
                    Toast.makeText(mContext, mUpdateAppHint, Toast.LENGTH_SHORT).show();
                }

                Analytics.onEvent(mContext, "post_sync", "ret", "" + ret);
            }
        };

        SyncManager.get(mContext).setDecoder(new SyncDecoder());
        SyncManager.get(mContext).registerListener(mClient);

        mUIHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what != MSG_AUTO_SYNC) {
                    return false;
                }

                handleAutoSync();
                return true;
            }
        });
    }

    private void initPrecreateData() {

        // Used as the folder name if the resource lookup throws.
        String metadata = "favorite";
        try {
            metadata = mContext.getResources().getString(R.string.slid_fav);
        } catch (Exception e) {
            e.printStackTrace();
        }

        FavoriteFolder favFolder = new FavoriteFolder(FavoriteFolder.FAVORITE_ID);
        favFolder.mName = metadata;
        favFolder.mCreateTime = System.currentTimeMillis();

        int id = SyncQueueIds.next();
        // The folder is requested each time data loading finishes, before migration is attempted.
        SyncManager.get(mContext).addFolder(id, favFolder);
        // False means migration is done, pending or not posted, so the initial sync starts here.
        // True means onMigrationDone starts it later, on the migration thread.
        boolean ret = DataMigrationHelper.get(mContext).migrationData(this);
        if (!ret) {
            initSyncData();
        }
    }

    private void initSyncData() {
        mSyncQueueId = SyncQueueIds.next();
        postSync(mSyncQueueId, SyncUtils.ALL_SYNC_TYPE, "init");
    }

    private void cancelAutoSyncTask() {
        mUIHandler.removeMessages(MSG_AUTO_SYNC);
    }

    private void setupAutoSyncTask() {
        if (DebugUtil.isDebugPackage()) {
            Log.d(TAG, "setup auto sync task ... ");
        }

        mUIHandler.removeMessages(MSG_AUTO_SYNC);
        mUIHandler.sendEmptyMessageDelayed(MSG_AUTO_SYNC, AUTO_SYNC_INTERVAL);
    }

    private void handleAutoSync() {
        // The flag is set by each successful add and cleared by each successful postSync, so an
        // auto-sync posts only if something was added since the last successful post.
        if (SyncUtils.isAddedFav(mContext)) {
            if (DebugUtil.isDebugPackage()) {
                Log.d(TAG, "has benn add favorite, auto sync ... ");
            }

            mSyncQueueId = SyncQueueIds.next();
            postSync(mSyncQueueId, SyncUtils.ALL_SYNC_TYPE, "auto");
        } else {
            if (DebugUtil.isDebugPackage()) {
                Log.d(TAG, "noting add, remove auto sync task ... ");
            }

            // With nothing added, scheduling stops until the next successful add schedules it
            // again.
            cancelAutoSyncTask();
        }
    }

    private String getCurrentUserId() {
        String userId = UserManager.getInstance(mContext).getUserInfo().getUserId();
        if (TextUtils.isEmpty(userId)) {
            // Users without an id share the "_local" account.
            userId = "_local";
        }

        return userId;
    }

    /**
     * connect to cloud service as the current user
     */
    public void connect(boolean force, boolean initByLaunch) {
        // Read by postSync to tell a launch-time initial sync from a login one.
        mIsInitByAppLaunch = initByLaunch;

        String userId = getCurrentUserId();

        if (DebugUtil.isDebugPackage()) {
            Log.d(TAG, "SyncHelper: disconnect: " + SyncManager.get(mContext).getConnectedUser() + " connect to: " + userId);
        }
        SyncManager.get(mContext).connect(userId, APP_ID, APP_KEY, force);
    }

    public boolean isNeedSwitchUser() {
        String userId = getCurrentUserId();
        return SyncManager.get(mContext).checkUserChanged(userId);
    }

    /**
     * callback by migration helper
     */
    @Override
    public void onMigrationDone() {
        // Runs on the migration background thread, not the main thread.
        initSyncData();
    }

    public int postSync(int queueId, List<String> types, String syncType) {

        if (!TimeUtil.isSyncEnabled(mContext)) {
            Log.i(TAG, "channel: " + Analytics.getChannel(mContext) + " is disable sync now, ignore it ... ");
            return 0;
        }

        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            Log.i(TAG, "no net connect, ignore sync ... ");
            return 0;
        }

        boolean isInit = TextUtils.equals("init", syncType);
        // For example, if the last launch-time initial sync was 5 hours ago (18,000,000 ms, below
        // 43,200,000), this one is skipped and 0 is returned; -1 means no earlier record, so the
        // sync proceeds.
        if (isInit && mIsInitByAppLaunch) {
            long beforeLastInitSync = SyncUtils.getLastPostSyncByInitInterval(mContext);
            if (-1 != beforeLastInitSync && beforeLastInitSync < SYNC_BY_INIT_INTERVAL) {
                Log.i(TAG, "auto sync by init interval is too short, ignore this time ...");
                return 0;
            }
        }

        // An initial sync not triggered by launch is reported as "login".
        if (isInit && !mIsInitByAppLaunch) {
            syncType = "login";
        }

        int ret = SyncManager.get(mContext).startSync(queueId, types);

        // Only a positive result from startSync counts as posted; otherwise the flag, the schedule
        // and the timestamps are left as they were.
        if (ret > 0) {
            SyncUtils.cleanAddFavFlag(mContext);
            // Rescheduling after every successful post means an auto-sync comes due 2 hours after
            // the latest post.
            setupAutoSyncTask();

            Analytics.onEvent(mContext, "post_sync", "type", syncType);

            String type = SyncUtils.postSyncTypeToReportType(syncType);
            // The interval since the last post of this report type is read before the new time is
            // marked.
            long beforeLast = SyncUtils.getLastPostSyncInterval(mContext, type);
            if (-1 != beforeLast) {
                String interval = SyncUtils.convertIntervalToReportString(beforeLast);
                Log.d(TAG, "type: " + type + ", interval: " + interval);
                Analytics.onEvent(mContext, "post_sync", type, interval);
            }
            SyncUtils.markLastPostSyncInterval(mContext, type);

            // Only initial posts, from launch or login, update the timestamp that the 12-hour
            // check reads.
            if (isInit) {
                SyncUtils.markLastPostSyncByInitInterval(mContext);
            }
        }

        // Returns 0 when a check skips the sync; otherwise returns startSync's value.
        return ret;
    }

}
