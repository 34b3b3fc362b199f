package com.kk.poem.database;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs submitted requests one after another on a worker thread and hands their results to the
 * requesting ResultListener on the main thread.
 */
public class DataListenerHub {

    public interface ResultListener {
        void onResult(int requestId, Object result);
    }

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The handler runs the request on the worker thread and reports through deliverResult.
     */
    protected void submit(int type, final MessageListener handler, Object data, ResultListener listener) {
        final Message msg = new Message();
        msg.type = type;
        msg.data = data;
        msg.listener = listener;
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                handler.onMessage(msg);
            }
        });
    }

    protected void deliverResult(final int requestId, final ResultListener listener, final Object result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(requestId, result);
            }
        });
    }
}
