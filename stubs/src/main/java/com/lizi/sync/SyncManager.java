// Stand-in for the lizi cloud-sync SDK's SyncManager: keeps the connected user's folders and items on the device and merges them with the sync server's copy for that user.
package com.lizi.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.lizi.sync.data.DataDecoder;
import com.lizi.sync.data.SyncFolder;
import com.lizi.sync.data.SyncItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SyncManager {

    /** The sync service, reached like every server of the app through the kkpoem.server setting. */
    private static final String SYNC_HOST = "/sync.example/";

    private static final String LOCAL_USER = "_local";
    private static SyncManager instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<SyncListener> listeners = new CopyOnWriteArrayList<SyncListener>();
    private DataDecoder decoder;
    private String user;
    private String appId;
    private String appKey;
    /** Key "parent/id" (folders: "/id") to a JSON record {kind, meta, parent, id, raw, status, mtime}. */
    private final Map<String, JSONObject> records = new LinkedHashMap<String, JSONObject>();
    private volatile boolean syncing;

    private SyncManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SyncManager get(Context context) {
        if (instance == null) {
            instance = new SyncManager(context);
        }
        return instance;
    }

    public static SyncManager getInstance(Context context) {
        return get(context);
    }

    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }

    public void setDecoder(DataDecoder decoder) {
        this.decoder = decoder;
    }

    public void registerListener(SyncListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(SyncListener listener) {
        listeners.remove(listener);
    }

    public String getConnectedUser() {
        return user;
    }

    public boolean checkUserChanged(String userId) {
        return user == null || !user.equals(userId);
    }

    public boolean isSyncing() {
        return syncing;
    }

    public boolean isAutoSyncing() {
        return syncing;
    }

    /**
     * Switches to the user's stored data and reports it with onKKSyncLoadDataDone. With keepData
     * the previous user's records are carried over to the new user. Connecting the connected user
     * again does nothing.
     */
    public void connect(String userId, String appId, String appKey, boolean keepData) {
        if (!checkUserChanged(userId)) {
            return;
        }
        this.appId = appId;
        this.appKey = appKey;
        synchronized (records) {
            Map<String, JSONObject> previous = new LinkedHashMap<String, JSONObject>(records);
            user = userId;
            records.clear();
            try {
                JSONArray stored = new JSONArray(prefs().getString(user, "[]"));
                for (int i = 0; i < stored.length(); i++) {
                    JSONObject r = stored.getJSONObject(i);
                    records.put(key(r.getString("parent"), r.getString("id")), r);
                }
            } catch (Exception e) {
                records.clear();
            }
            if (keepData) {
                for (Map.Entry<String, JSONObject> e : previous.entrySet()) {
                    if (!records.containsKey(e.getKey())) {
                        records.put(e.getKey(), e.getValue());
                    }
                }
                save();
            }
        }
        final int queueId = SyncQueueIds.next();
        post(new Runnable() {
            public void run() {
                for (SyncListener l : listeners) {
                    l.onKKSyncLoadDataDone(queueId);
                }
            }
        });
    }

    public void addFolder(int queueId, SyncFolder folder) {
        synchronized (records) {
            if (!records.containsKey(key("", folder.mId))) {
                folder.mStatus = 1;
                put("folder", folder.getMetadata(), "", folder.mId, folder.encode(), 1);
                save();
            }
        }
    }

    public void addItem(final int queueId, SyncItem item) {
        synchronized (records) {
            put("item", item.getMetadata(), item.mParent, item.mId, item.encode(), 1);
            save();
        }
        item.setStatus(1);
        post(new Runnable() {
            public void run() {
                for (SyncListener l : listeners) {
                    l.onKKSyncAddItemDone(queueId, 0);
                }
            }
        });
    }

    /** Keeps a status-0 record so that the removal reaches the server at the next sync. */
    public void removeItem(final int queueId, SyncItem item) {
        synchronized (records) {
            put("item", item.getMetadata(), item.mParent, item.mId, item.encode(), 0);
            save();
        }
        item.setStatus(0);
        post(new Runnable() {
            public void run() {
                for (SyncListener l : listeners) {
                    l.onKKSyncRemoveItemDone(queueId, 0);
                }
            }
        });
    }

    /** Sets each given item's status from the stored copy (0 when absent or removed). */
    public void getItemListStatus(final int queueId, final List<SyncItem> items) {
        synchronized (records) {
            for (SyncItem item : items) {
                JSONObject r = records.get(key(item.mParent, item.mId));
                item.setStatus(r == null ? 0 : r.optInt("status"));
            }
        }
        post(new Runnable() {
            public void run() {
                for (SyncListener l : listeners) {
                    l.onKKSyncGetItemListStatusDone(queueId, 0, items);
                }
            }
        });
    }

    /** The saved items of a folder, decoded by the app's decoder, in the order they were stored. */
    public List<SyncItem> getItemList(String folderId) {
        List<SyncItem> list = new ArrayList<SyncItem>();
        synchronized (records) {
            for (JSONObject r : records.values()) {
                if ("item".equals(r.optString("kind")) && folderId.equals(r.optString("parent"))
                        && r.optInt("status") != 0 && decoder != null) {
                    SyncItem item = decoder.onKKSyncDecodeItem(r.optString("meta"), folderId, r.optString("id"), r.optString("raw"));
                    if (item != null) {
                        item.setStatus(r.optInt("status"));
                        list.add(item);
                    }
                }
            }
        }
        return list;
    }

    public void importData(final int queueId, Map<SyncFolder, List<SyncItem>> data) {
        synchronized (records) {
            for (Map.Entry<SyncFolder, List<SyncItem>> e : data.entrySet()) {
                SyncFolder folder = e.getKey();
                put("folder", folder.getMetadata(), "", folder.mId, folder.encode(), 1);
                for (SyncItem item : e.getValue()) {
                    if (!records.containsKey(key(item.mParent, item.mId))) {
                        put("item", item.getMetadata(), item.mParent, item.mId, item.encode(), 1);
                    }
                }
            }
            save();
        }
        post(new Runnable() {
            public void run() {
                for (SyncListener l : listeners) {
                    l.onKKSyncImportDataDone(queueId, 0);
                }
            }
        });
    }

    /**
     * Sends the stored records of the given folder types to the server, which keeps the newest
     * version of each record per user and answers with the merged set. The local user has no
     * cloud copy, so nothing starts for it (0). Otherwise returns the queue id.
     */
    public int startSync(final int queueId, final List<String> types) {
        final String syncUser = user;
        if (syncUser == null || LOCAL_USER.equals(syncUser) || syncing) {
            return 0;
        }
        syncing = true;
        new Thread("lizi-sync") {
            public void run() {
                int ret = -1;
                try {
                    JSONArray out = new JSONArray();
                    synchronized (records) {
                        for (JSONObject r : records.values()) {
                            if (types.contains(r.optString("meta"))) {
                                out.put(r);
                            }
                        }
                    }
                    String body = "user=" + URLEncoder.encode(syncUser, "UTF-8")
                            + "&appId=" + URLEncoder.encode(String.valueOf(appId), "UTF-8")
                            + "&appKey=" + URLEncoder.encode(String.valueOf(appKey), "UTF-8")
                            + "&records=" + URLEncoder.encode(out.toString(), "UTF-8");
                    JSONObject resp = new JSONObject(request("sync/merge", body));
                    ret = resp.optInt("status") == 200 ? 0 : resp.optInt("status", -1);
                    if (ret == 0) {
                        JSONArray merged = resp.getJSONArray("records");
                        synchronized (records) {
                            if (syncUser.equals(user)) {
                                for (int i = 0; i < merged.length(); i++) {
                                    JSONObject r = merged.getJSONObject(i);
                                    if (r.optInt("status") == 1) {
                                        r.put("status", 2);
                                    }
                                    records.put(key(r.getString("parent"), r.getString("id")), r);
                                }
                                save();
                            }
                        }
                    }
                } catch (Exception e) {
                    ret = -1;
                }
                syncing = false;
                final int result = ret;
                post(new Runnable() {
                    public void run() {
                        for (SyncListener l : listeners) {
                            l.onKKSyncSyncDone(queueId, result);
                        }
                    }
                });
            }
        }.start();
        return queueId;
    }

    private static String key(String parent, String id) {
        return parent + "/" + id;
    }

    private void put(String kind, String meta, String parent, String id, String raw, int status) {
        try {
            records.put(key(parent, id), new JSONObject().put("kind", kind).put("meta", meta)
                    .put("parent", parent).put("id", id).put("raw", raw).put("status", status)
                    .put("mtime", System.currentTimeMillis()));
        } catch (Exception e) {
            // JSONObject.put only fails on non-finite numbers
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("lizi_sync", Context.MODE_PRIVATE);
    }

    private void save() {
        if (user != null) {
            prefs().edit().putString(user, new JSONArray(records.values()).toString()).apply();
        }
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }

    private static String request(String path, String body) throws Exception {
        String server = System.getProperty("kkpoem.server", "http://127.0.0.1:8765").replaceFirst("/+$", "");
        HttpURLConnection conn = (HttpURLConnection) new URL(server + SYNC_HOST + path).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        OutputStream os = conn.getOutputStream();
        os.write(body.getBytes("UTF-8"));
        os.close();
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        in.close();
        return bos.toString("UTF-8");
    }
}
