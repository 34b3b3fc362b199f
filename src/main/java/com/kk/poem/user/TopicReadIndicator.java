/*
 * Keeps an in-memory list of read topics that mirrors ReadTopicDao, and does all database writes
 * on one dedicated looper thread. The singleton starts that thread when it is created; run
 * publishes a handler under mLock, loads every stored topic into mList, then loops. Callers read
 * mList directly under mLock, while addNewTopic and removeTopic only post messages. MyHandler
 * applies each message to the database first and changes mList only when that write reports
 * success. unInit quits the looper and drops the list and the singleton, so the next getInstance
 * builds a fresh thread.
 */
package com.kk.poem.user;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import dao.ReadTopicDao;

/**
 * 话题阅读
 */
public class TopicReadIndicator extends Thread {
    private static final String TAG = "TopicReadIndicator";

    private static final int ADD_TOPIC = 1001;
    private static final int REMOVE_TOPIC = 1002;

    /**
     * getInstance creates this without any locking.
     */
    private static TopicReadIndicator instance;

    private Context mContext;

    /**
     * Guards mHandler and mList, and is the monitor getHandler waits on until run publishes the
     * handler.
     */
    private final Object mLock = new Object();
    private MyHandler mHandler;

    /**
     * Null until queryAllTopic finishes on the worker thread, and null again after unInit. Queries
     * treat null as no topics, and ADD_TOPIC messages are dropped while it is null.
     */
    private List<ReadTopicDao.ReadTopic> mList;

    /**
     * Set on the worker only after the initial load, so unInit does nothing if it is called before
     * that load finishes.
     */
    private boolean isInit = false;

    private TopicReadIndicator(Context context){
        mContext = context;
        init();
    }

    /**
     * Only the first call's context is kept, for the life of the instance; later calls return the
     * existing thread-backed instance.
     */
    public static TopicReadIndicator getInstance(Context context){
        if (instance == null){
            instance = new TopicReadIndicator(context);
        }
        return instance;
    }

    private void init(){
        // isInit is still false at construction, so start() runs once for each new instance.
        if (!isInit) {
            start();
        }
    }

    public void unInit(){
        if (isInit){
            //资源释放
            getHandler().getLooper().quit();

            synchronized (mLock) {
                if (mList != null){
                    mList.clear();
                    mList = null;
                }
            }

            // Clearing the singleton makes the next getInstance create and start a new thread.
            instance = null;
            isInit = false;
        }
    }

    @Override
    public void run() {
        // The looper must be prepared before the handler is built. MyHandler's no-argument Handler
        // constructor binds to the current thread's looper, which makes handleMessage run on this
        // worker.
        Looper.prepare();

        synchronized (mLock) {
            mHandler = new MyHandler(this);
            // Wakes any caller blocked in getHandler.
            mLock.notifyAll();
        }

        // The database load runs after the handler is published, so messages may already be
        // queued. They are handled only once Looper.loop starts, and by then mList is set.
        queryAllTopic();

        isInit = true;

        Looper.loop();
    }

    // Waits until the worker thread has created its handler
    private MyHandler getHandler() {
        synchronized (mLock) {
            // Only a single wait is done. If that wait is interrupted, the exception is swallowed
            // and mHandler may still be null when it is returned.
            if (mHandler == null) {
                try {
                    mLock.wait();
                } catch (InterruptedException e) {
                }
            }
            return mHandler;
        }
    }

    /**
     * Scans by topicId under the lock and returns the shared list element itself, so later content
     * changes made by MyHandler are visible to the caller. Returns null when nothing matches or
     * the list is empty or not yet loaded.
     */
    public ReadTopicDao.ReadTopic getReadTopic(String topicId){
        synchronized (mLock) {
            if (mList != null && !mList.isEmpty()) {
                for (ReadTopicDao.ReadTopic topic : mList) {
                    if (topic.topicId.equals(topicId)) {
                        return topic;
                    }
                }
            }
        }
        return null;
    }

    public void addNewTopic(String topicId, String topic){
        // Empty ids or content are ignored. The work is queued to the worker, so the list does not
        // show the topic until that message is handled.
        if (!TextUtils.isEmpty(topicId) && !TextUtils.isEmpty(topic)) {
            ReadTopicDao.ReadTopic t = new ReadTopicDao.ReadTopic();
            t.topicId = topicId;
            t.content = topic;
            Message message = getHandler().obtainMessage(ADD_TOPIC, t);
            getHandler().sendMessage(message);
        }
    }
    public void removeTopic(String topicId){
        if (!TextUtils.isEmpty(topicId)) {
            ReadTopicDao.ReadTopic t = new ReadTopicDao.ReadTopic();
            t.topicId = topicId;
            Message message = getHandler().obtainMessage(REMOVE_TOPIC, t);
            getHandler().sendMessage(message);
        }
    }

    /**
     * An empty id is rejected only when the list has entries; otherwise the method falls through
     * to false anyway.
     */
    public boolean isTopicExists(String topicId){
        synchronized (mLock) {
            if (mList != null && !mList.isEmpty()) {
                if (TextUtils.isEmpty(topicId)) {
                    return false;
                }
                for (ReadTopicDao.ReadTopic topic : mList) {
                    if (topic.topicId.equals(topicId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The query runs outside the lock, so readers are not blocked by database access; only the
     * reference swap is locked.
     */
    private void queryAllTopic(){
        List<ReadTopicDao.ReadTopic> list = ReadTopicDao.queryAll(mContext);
        synchronized (mLock) {
            mList = list;
        }
    }

    private boolean insertTopic(ReadTopicDao.ReadTopic topic){
        return ReadTopicDao.insert(mContext, topic.topicId, topic.content);
    }

    private boolean deleteTopic(String topicId){
        return ReadTopicDao.delete(mContext, topicId);
    }

    private boolean updateTopic(ReadTopicDao.ReadTopic topic){
        return ReadTopicDao.update(mContext, topic.topicId, topic.content);
    }

    /**
     * Holds the indicator weakly so a queued message does not keep it reachable. If the indicator
     * was collected, messages are ignored.
     */
    private static class MyHandler extends Handler {
        private WeakReference<TopicReadIndicator> ref;
        public MyHandler(TopicReadIndicator instance) {
            super();
            ref = new WeakReference<>(instance);
        }

        @Override
        public void handleMessage(Message msg) {
            TopicReadIndicator instance = ref.get();
            // The whole message is handled under mLock, so readers never see a half-applied
            // change. isTopicExists re-enters the same monitor, which Java allows.
            if (instance != null) { synchronized (instance.mLock) {
                switch (msg.what){
                    case ADD_TOPIC: {
                        if (msg.obj == null || instance.mList == null) {
                            return;
                        }
                        if (msg.obj instanceof ReadTopicDao.ReadTopic) {
                            ReadTopicDao.ReadTopic topic = (ReadTopicDao.ReadTopic) msg.obj;
                            //已经存在的话就更新话题
                            if (!instance.isTopicExists(topic.topicId)) {
                                // The row is inserted before the list is touched, so a failed
                                // insert leaves the list unchanged.
                                if (instance.insertTopic(topic)) {
                                    instance.mList.add(topic);
                                }
                            } else {
                                // indexOf matches the new message object through ReadTopic's
                                // equals, so the stored element is found only if that equals
                                // treats the two as equal. An index of -1 skips the update.
                                int index = instance.mList.indexOf(topic);
                                if (index >= 0 && index < instance.mList.size()) {
                                    topic = instance.mList.get(index);
                                    // The database update runs only when the content differs, and
                                    // the cached element's content is overwritten only after that
                                    // update succeeds.
                                    if (topic != null && !topic.content.equals(((ReadTopicDao.ReadTopic) msg.obj).content)) {
                                        if (instance.updateTopic((ReadTopicDao.ReadTopic) msg.obj)) {
                                            topic.content = ((ReadTopicDao.ReadTopic) msg.obj).content;
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case REMOVE_TOPIC: {
                        if (msg.obj == null){
                            return;
                        }
                        if (msg.obj instanceof ReadTopicDao.ReadTopic){
                            ReadTopicDao.ReadTopic topic = (ReadTopicDao.ReadTopic) msg.obj;
                            // Removal needs a known id. The row is deleted before the cached
                            // entry, and List.remove also relies on ReadTopic's equals to find
                            // that entry.
                            if (!TextUtils.isEmpty(topic.topicId) && instance.isTopicExists(topic.topicId)){
                                if (instance.deleteTopic(topic.topicId)){
                                    if (instance.mList != null && !instance.mList.isEmpty()){
                                        instance.mList.remove(topic);
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
            } }
        }
    }

}
