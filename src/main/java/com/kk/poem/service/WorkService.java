/*
 * Creates the font and dict folders under StoragePaths.rootDir on a new thread for each start,
 * then ends that start request; binding is refused.
 */
package com.kk.poem.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.kk.poem.util.StoragePaths;

import java.io.File;

/**
 * Start-up work off the main thread: makes the app's storage folders, then stops itself.
 */
public class WorkService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new File(StoragePaths.rootDir, "font").mkdirs();
                new File(StoragePaths.rootDir, "dict").mkdirs();
                // stopSelf(startId) stops the service only when no newer start request has arrived
                // since.
                stopSelf(startId);
            }
        }, "WorkService").start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
