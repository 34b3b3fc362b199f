/*
 * Resolves poem ids to PoemInfo objects, first from the local database and, when that finds
 * nothing and the network is up, from the remote poem API. getPoemInfo answers only from a
 * process-wide cache: on a miss it returns null and starts a lookup. Results arrive later through
 * OnPoemIdListener, so a caller shows nothing on a miss and refreshes when the listener fires. Two
 * static sparse arrays are shared by every instance: one holds the poems found, the other marks
 * ids whose lookup is running or has succeeded. The listener field belongs to each instance, so
 * the callbacks of a lookup report to the instance that started it.
 */
package com.kk.poem.user.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.kk.common.utils.AppUtils;
import com.kk.poem.util.NetworkUtils;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.db.PoemQueryHelper;
import com.kk.poem.db.DatabaseManager2;
import com.kk.poem.db.poem.PoemDao2.PoemInfo;
import com.kk.poem.net.PoemApi;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.netbean.PoemYuanwenRet;

import io.reactivex.functions.Consumer;

public class PoemIdCache {

    /**
     * Static, so a poem found by one instance is returned by any other; no code here removes
     * entries.
     */
    private static SparseArray<PoemInfo> poemInfoSparseArray = new SparseArray<>();
    /**
     * Key and value are both the id; only the presence of the key matters.
     */
    private static SparseIntArray poemQueryingSparseArray = new SparseIntArray();
    private Context mContext;
    private OnPoemIdListener onPoemIdListener;

    public PoemIdCache(Context context) {
        mContext = context.getApplicationContext();
    }

    public PoemInfo getPoemInfo(int poemId) {
        if (poemId <= 0) {
            return null;
        }
        // A miss returns null at once, even when a lookup for this id is already running.
        if (poemInfoSparseArray.indexOfKey(poemId) < 0) {
            queryPoemInfoById(poemId);
            return null;
        }
        PoemInfo poemInfo = poemInfoSparseArray.get(poemId);

        return poemInfo;
    }

    private void queryPoemInfoById(final int poemId) {
        if (poemId <= 0) {
            return;
        }
        // While an id is marked, repeat requests for it are skipped. The mark stays after a
        // successful lookup; a local miss clears it, so a later call looks the id up again.
        if (poemQueryingSparseArray.indexOfKey(poemId) >= 0) {
            return;
        }
        //标记需要查询的id 防止在有结果返回时,反复查询
        poemQueryingSparseArray.put(poemId, poemId);
        // The callback acts only on request type 1, the same value passed as the first argument
        // here.
        DatabaseManager2.getInstance().queryPoem(1, poemId, 4103L, new PoemQueryHelper.DataCallback() {

            @Override
            public void onDataBack(int requestType, Object result) {
                if (requestType == 1) {
                    PoemInfo poemInfo = (PoemInfo) result;
                    int id = poemInfo.id;

                    // An id of 0 or less in the result means the database had no row. The mark is
                    // cleared first because loadPoemInfoOnline returns at once while the id is
                    // still marked.
                    if (id <= 0) {
                        poemQueryingSparseArray.delete(poemId);
                        if (NetworkUtils.isNetworkAvailable(mContext)) {
                            loadPoemInfoOnline(poemId);
                        }
                        return;
                    }

                    // A result carrying a different id is ignored, and the mark stays, so this id
                    // is not queried again.
                    if (poemId == id) {
                        poemInfoSparseArray.put(poemId, poemInfo);
                        if (onPoemIdListener != null) {
                            onPoemIdListener.onPoemIdChange(poemId, poemInfo);
                        }
                    }
                }
            }
        });
    }

    private void loadPoemInfoOnline(final int poemId) {
        if (poemQueryingSparseArray.indexOfKey(poemId) >= 0) {
            return;
        }
        //标记需要查询的id
        poemQueryingSparseArray.put(poemId, poemId);
        // The request carries an MD5 digest of the id followed by a fixed suffix string.
        String md5 = AppUtils.getMD5((poemId + "POEM_API_SALT_PLACEHOLDER").getBytes());
        ApiClient
                .getInstance(mContext)
                .create(PoemApi.class)
                .getPoemYuanwen(poemId, md5)
                .compose(RxUtil.<PoemYuanwenRet>observable_io2main())
                .subscribe(new Consumer<PoemYuanwenRet>() {
                    @Override
                    public void accept(PoemYuanwenRet poemYuanwenRet) throws Exception {
                        // Each failure path here clears the mark, so a later getPoemInfo can
                        // retry.
                        if (poemYuanwenRet.getStatus() != 200 || poemYuanwenRet.getData() == null) {
                            poemQueryingSparseArray.delete(poemId);
                            return;
                        }
                        PoemYuanwenRet.Yuanwen yuanwen = poemYuanwenRet.getData();
                        if (yuanwen == null || TextUtils.isEmpty(yuanwen.getMingcheng())) {
                            poemQueryingSparseArray.delete(poemId);
                            return;
                        }

                        // Only id, title, author, dynasty, summary and content are set from the
                        // response.
                        PoemInfo poemInfo = new PoemInfo();

                        poemInfo.id = poemId;
                        poemInfo.title = yuanwen.getMingcheng();
                        poemInfo.author = yuanwen.getZuozhe();
                        poemInfo.dynasty = yuanwen.getChaodai();
                        poemInfo.summary = yuanwen.getZhaiyao();
                        poemInfo.content = yuanwen.getYuanwen();
                        poemInfoSparseArray.put(poemId, poemInfo);
                        if (onPoemIdListener != null) {
                            onPoemIdListener.onPoemIdChange(poemId, poemInfo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A request error clears the mark without telling the listener.
                        poemQueryingSparseArray.delete(poemId);
                    }
                });
    }

    public void setOnPoemIdListener(OnPoemIdListener onPoemIdListener) {
        this.onPoemIdListener = onPoemIdListener;
    }

    public interface OnPoemIdListener {
        void onPoemIdChange(int poemId, PoemInfo poemInfo);
    }
}
