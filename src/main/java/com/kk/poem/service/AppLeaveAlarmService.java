/*
 * Shows one long toast about leaving a page, then stops itself. onCreate puts the service in the
 * foreground: as a short service on API 34 and up, plainly on API 26 to 33, and not at all below
 * that. onStartCommand reads leaveFrom, posts the toast at once and posts stopSelf three seconds
 * later on the main-thread handler. onDestroy drops any pending posts and removes the
 * notification.
 */
package com.kk.poem.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.kk.common.utils.UIUtil;
import com.kk.poem.R;
import com.kk.poem.utils.AppConstants;

/**
 * 前台服务：离开页面时弹出提示，随后自行停止
 */

public class AppLeaveAlarmService extends Service {
    /**
     * Foreground notification id; it differs from the 800 used by the widget refresh services.
     */
    private final int notificationId = 801;
    /**
     * onCreate replaces this with a handler on the main looper, which then runs both tasks.
     */
    private Handler handler = new Handler();

    /**
     * 1, 2 and 3 pick the pay_app_important_page_leave, login_page_leave and pay_page_leave
     * strings; any other value shows no toast.
     */
    private int leaveFrom = 1;

    private Runnable showToastTask = new Runnable() {
        @Override
        public void run() {
            showLeaveToast();
        }
    };

    private Runnable stopSelfTask = new Runnable() {
        @Override
        public void run() {
            stopSelf();
        }
    };

    private void showLeaveToast() {
        if (leaveFrom == 1) {
            UIUtil.showLongToast(AppConstants.appContext, R.string.pay_app_important_page_leave);
        } else if (leaveFrom == 2) {
            UIUtil.showLongToast(AppConstants.appContext, R.string.login_page_leave);
        } else if (leaveFrom == 3) {
            UIUtil.showLongToast(AppConstants.appContext, R.string.pay_page_leave);
        }
    }

    /**
     * On API 26 and up the channel is registered on every call; older versions build the
     * notification without a channel.
     */
    private Notification createForegroundNotification() {
        String channelId = "appLeavePrompt";
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "诗词页面";
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            channel.enableVibration(false);
            channel.enableLights(false);
            channel.setSound(null, null);
            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(this, channelId);
            builder.setOnlyAlertOnce(true);
        } else {
            builder = new NotificationCompat.Builder(this);
        }
        builder.setWhen(System.currentTimeMillis())
                .setOngoing(false)
                .setSmallIcon(R.drawable.ic_launcher);
        // This later setSmallIcon call replaces the ic_launcher icon set just above.
        builder.setSmallIcon(R.drawable.ic_laucher_trans_text);
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.app_leave_notify_layout);
        builder.setContent(remoteViews);
        return builder.build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper());
        if (Build.VERSION.SDK_INT >= 34) {
            startForeground(notificationId, createForegroundNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE);
        } else  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(notificationId, createForegroundNotification());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable, so a queued toast or stopSelf never runs
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start overwrites leaveFrom, which defaults to 1. If a second start comes 1 s after
        // the first, its toast still shows, but the first start's stopSelf ends the service 2 s
        // later.
        leaveFrom = intent.getIntExtra("leaveFrom", 1);
        handler.post(showToastTask);
        handler.postDelayed(stopSelfTask, 3 * 1000);
        // START_NOT_STICKY: the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
