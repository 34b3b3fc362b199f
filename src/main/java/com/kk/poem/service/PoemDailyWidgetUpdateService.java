/*
 * Refreshes the large daily-poem widget from a started service. On API 26 and up, onCreate makes
 * it a foreground service. Each onStartCommand starts a poem-list query, and onDataBack handles
 * the two answers by request code: 18 picks a random poem and asks for its details, and 1
 * broadcasts those details to DailyPoemWidget. The service stops itself after the second answer,
 * or sooner if the list comes back empty.
 */
package com.kk.poem.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.kk.poem.R;
import com.kk.poem.db.PoemQueryHelper;
import com.kk.poem.db.DatabaseManager2;
import com.kk.poem.db.poem.PoemDao2;
import com.kk.poem.view.DailyPoemWidget;

import java.util.List;
import java.util.Random;

/**
 * Widget 刷新
 */
public class PoemDailyWidgetUpdateService extends Service implements PoemQueryHelper.DataCallback {
    /**
     * Uses the same notification id and dailypoem channel as PoemDailyWidgetUpdateService2.
     */
    private final int notificationId = 800;

    private void requestPoem() {
        DatabaseManager2.getInstance().queryPoemList(18, "0, 10000", 1L, this);
    }

    private Notification createForegroundNotification() {
        String channelId = "dailypoem";
        NotificationCompat.Builder builder;
        // Channels exist only from API 26. Below that the builder is made without one, and the
        // notification goes unused because onCreate skips startForeground there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "诗词桌面组件";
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
        // Overrides the ic_launcher small icon set by the chain just above.
        builder.setSmallIcon(R.drawable.ic_laucher_trans_text);
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.daily_poem_notify_layout);
        builder.setContent(remoteViews);
        return builder.build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(notificationId, createForegroundNotification());
        }
    }

    @Override
    public void onDataBack(int requestCode, Object individual) {
        if (requestCode == 18) {
            List<PoemDao2.PoemInfo> poems = (List<PoemDao2.PoemInfo>) individual;
            if (poems != null && !poems.isEmpty()) {
                PoemDao2.PoemInfo info;
                // The index is uniform over 0 to size-1; with 3 poems it is 0, 1 or 2.
                int random = new Random().nextInt(poems.size());
                info = poems.get(random);
                DatabaseManager2.getInstance().queryPoem(1, info.id, 4135L, this);
            } else {
                // With no poems there is nothing to show, so the service ends without a second
                // query.
                stopSelf();
            }
        } else if (requestCode == 1) {
            PoemDao2.PoemInfo poemInfo = (PoemDao2.PoemInfo) individual;
            // A poem that fails any of these three checks is not broadcast; author and dynasty are
            // not checked.
            if (poemInfo.id > 0 && !TextUtils.isEmpty(poemInfo.title) && !TextUtils.isEmpty(poemInfo.summary)) {
                Intent intent = new Intent("com.kk.poem.action.broadcast_poem_daily_widget_update");
                intent.setComponent(new ComponentName(this, DailyPoemWidget.class));
                intent.putExtra("poemId", poemInfo.id);
                intent.putExtra("param_poem_name", poemInfo.title);
                intent.putExtra("poemAuthor", poemInfo.author);
                intent.putExtra("poemChaodai", poemInfo.dynasty);
                intent.putExtra("poemZhaiyao", poemInfo.summary);
                sendBroadcast(intent);
            }
            // Runs whether or not the broadcast was sent, so each refresh attempt ends the
            // service.
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Passing true also removes the foreground notification.
            stopForeground(true);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command begins a new query chain.
        requestPoem();
        // START_NOT_STICKY: if the process is killed, the service is not restarted to retry the
        // refresh.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
