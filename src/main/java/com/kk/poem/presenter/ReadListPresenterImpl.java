/*
 * Keeps the set of read article IDs in memory, backed by ReadListDao, and tells one attached view
 * when that set is loaded or changes. A single shared instance is created on the first getInstance
 * call. updateReadState and isRead work only once loaded is true; before that they return false.
 * Each change writes the database first, then updates readIds under lock, then posts a message
 * that ReadListHandler turns into a view callback.
 */
package com.kk.poem.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.SparseIntArray;

import com.kk.poem.provider.ReadListDao;
import com.kk.poem.provider.model.ReadRecord;
import com.kk.common.utils.DebugUtil;

import java.lang.ref.WeakReference;

public class ReadListPresenterImpl implements ReadListPresenter {

    private static final String TAG = "ReadListPresenterImpl";
    private static final int MSG_REFRESH = 1;
    private static final int MSG_ADD = 2;
    private static final int MSG_REMOVE = 3;
    private static ReadListPresenterImpl instance;
    ReadListHandler handler;

    Context context;
    private DataChangeListener view;
    volatile boolean loaded;
    SparseIntArray readIds = new SparseIntArray();
    final Object lock = new Object();

    private ReadListPresenterImpl(Context context){
        this.context = context.getApplicationContext();
        // The Handler is bound to the looper of the thread that first calls getInstance, so view
        // callbacks run on that thread.
        handler = new ReadListHandler(this);
    }

    public static ReadListPresenterImpl getInstance(Context context){
        if(instance == null){
            instance = new ReadListPresenterImpl(context);
        }
        return instance;
    }

    public void setView(DataChangeListener view){
        this.view = view;
    }



    public void refresh(){
        if(!loaded){
            // Before loading finishes, each call starts another ReadListLoadThread; once loaded,
            // refresh only re-notifies the view through MSG_REFRESH.
            new ReadListLoadThread(this).start();
        }else {
            handler.sendEmptyMessage(MSG_REFRESH);
        }
    }

    @Override
    public boolean updateReadState(int id, int isRead){
        boolean result = false;
        if(!loaded){
            DebugUtil.assertFalse();
            return result;
        }
        if(id < 0){
            return result;
        }
        //添加已读时，只有未阅读才添加
        if(isRead == 1){
            // Example: updateReadState(42, 1) with 42 unread inserts a record, sets readIds[42],
            // posts MSG_ADD and returns true; a second identical call returns false.
            if(!isRead(id)){
                ReadRecord readRecord = new ReadRecord();
                readRecord.articleId = id;
                readRecord.readTime = System.currentTimeMillis();
                // The map changes only if the insert succeeds, so a failed write leaves memory
                // unchanged and returns false.
                if(ReadListDao.insert(context,readRecord)){
                    synchronized (lock){
                        readIds.put(id,1);
                    }
                    handler.sendEmptyMessage(MSG_ADD);
                    result = true;
                }
            }
        }
        //标记未读时，只有已阅读才取消
        else if(isRead == -1){
            if(isRead(id)){
                // As with insert, readIds loses the ID only after the delete succeeds.
                if(ReadListDao.delete(context,id)){
                    synchronized (lock){
                        readIds.delete(id);
                    }
                    handler.sendEmptyMessage(MSG_REMOVE);
                    result = true;
                }
            }
        }
        // isRead values other than 1 and -1 change nothing and return false.
        return result;
    }

    public boolean isRead(int articleId){
        boolean result = false;
        if(!loaded){
            DebugUtil.assertFalse();
            return result;
        }
        // Negative IDs are reported as unread without a lookup.
        if(articleId >= 0 && readIds.indexOfKey(articleId) >= 0){
            result = true;
        }
        return result;
    }


    static class ReadListHandler extends Handler{
        /**
         * A weak reference lets the presenter be collected while messages are still queued; such
         * messages are then dropped.
         */
        private WeakReference<ReadListPresenterImpl> presenterRef;
        public ReadListHandler(ReadListPresenterImpl presenter){
            presenterRef = new WeakReference<ReadListPresenterImpl>(presenter);
        }

        @Override
        public void handleMessage(Message msg){
            ReadListPresenterImpl presenter = presenterRef.get();
            if(presenter == null){
                return;
            }
            switch (msg.what){
                case MSG_REFRESH:{
                    if(presenter.view != null){
                        presenter.view.onDataLoaded();
                    }
                    break;
                }
                case MSG_ADD:{
                    if(presenter.view != null){
                        presenter.view.onDataChanged();
                    }
                    break;
                }
                case MSG_REMOVE:{
                    if(presenter.view != null){
                        presenter.view.onDataCleared();
                    }
                    break;
                }
            }
        }
    }

}
