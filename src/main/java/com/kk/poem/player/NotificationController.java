/*
 * Builds and removes the playback notification. Each show() reads the current track from
 * PoemPlayController and re-posts under one fixed id, so the notification is replaced in place,
 * and hide() cancels that id. The two buttons carry broadcasts limited to this app's package; the
 * receivers are outside this class.
 */
package com.kk.poem.player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.kk.poem.R;

/**
 * The ongoing notification of the recitation being played: its title, a pause/play button and a
 * close button, which send com.kk.poem.action.broadcast_pause_play_notify and
 * broadcast_close_play_notify to the controller.
 */
public class NotificationController {

    /**
     * One fixed id, so repeated show() calls update a single notification and hide() removes
     * exactly it.
     */
    private static final int NOTIFICATION_ID = 1001;
    private static final String CHANNEL_ID = "poem_play";

    private final Context context;
    private final NotificationManager manager;

    public NotificationController(Context context) {
        // The application context lets this object outlive the screen that created it.
        this.context = context.getApplicationContext();
        manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void show() {
        // Channels exist from Android 8.0 on; creating an existing channel again does not add a
        // second one, so doing it on each show() is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.play_notify_channel), NotificationManager.IMPORTANCE_LOW));
        }
        AudioTrackInfo item = PoemPlayController.getInstance(context).getCurrentItem();
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.play_notify_layout);
        // With no current track the title is left empty rather than failing.
        views.setTextViewText(R.id.play_notify_name, item != null ? item.getTitle() : "");
        // These views of the shared layout are hidden, leaving only the title and the two buttons
        // visible.
        int[] unused = {R.id.play_notify_loading_progressbar, R.id.play_notify_progressbar,
                R.id.play_notify_time_progress_text, R.id.play_notify_time_duration_text, R.id.play_user_nickname};
        for (int id : unused) {
            views.setViewVisibility(id, View.GONE);
        }
        views.setImageViewResource(R.id.play_notify_play_btn, android.R.drawable.ic_media_pause);
        views.setImageViewResource(R.id.play_notify_close_btn, android.R.drawable.ic_menu_close_clear_cancel);
        views.setOnClickPendingIntent(R.id.play_notify_play_btn, broadcast("com.kk.poem.action.broadcast_pause_play_notify"));
        views.setOnClickPendingIntent(R.id.play_notify_close_btn, broadcast("com.kk.poem.action.broadcast_close_play_notify"));
        // Ongoing, so the user cannot swipe it away; it stays until hide() cancels it.
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setCustomContentView(views)
                .setOngoing(true)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }

    public void hide() {
        manager.cancel(NOTIFICATION_ID);
    }

    private PendingIntent broadcast(String action) {
        // setPackage keeps the broadcast inside this app.
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        // FLAG_IMMUTABLE exists from API 23 and is required for PendingIntents on Android 12 and
        // later; FLAG_UPDATE_CURRENT refreshes an existing intent's extras.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        // The action's hash gives each button its own request code, so the play and close intents
        // are never merged.
        return PendingIntent.getBroadcast(context, action.hashCode(), intent, flags);
    }
}
