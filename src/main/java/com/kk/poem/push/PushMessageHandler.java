/*
 * Builds one notification for each pushed message and posts it with broadcast intents limited to
 * the app's own package. The open broadcast carries the target class name plus every extra of the
 * message. The cancel broadcast carries no extras.
 */
package com.kk.poem.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.kk.poem.R;
import com.umeng.message.UMessage;
import com.umeng.message.UmengMessageHandler;

/**
 * Shows each pushed message as a notification. Opening or clearing it goes through
 * UMengPushNotificationReceiver, which starts the activity named in the message's "activity"
 * extra (the app's launcher when none).
 */
public class PushMessageHandler extends UmengMessageHandler {
    private static final String CHANNEL_ID = "umeng_push";

    @Override
    public void dealWithNotificationMessage(Context context, UMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O onward. Creating the channel again with an existing
        // id does not add a second channel, so it is safe to do before every notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // A message without extras, or without an "activity" key, falls back to the launcher class
        // below.
        String target = message.extra != null ? message.extra.get("activity") : null;
        Intent open = new Intent(UMengPushNotificationReceiver.ACTION_OPEN).setPackage(context.getPackageName())
                .putExtra(UMengPushNotificationReceiver.PARAM_CLASS,
                        target != null ? target : context.getPackageManager()
                                .getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());
        if (message.extra != null) {
            for (java.util.Map.Entry<String, String> e : message.extra.entrySet()) {
                open.putExtra(e.getKey(), e.getValue());
            }
        }
        Intent cancel = new Intent(UMengPushNotificationReceiver.ACTION_CANCEL).setPackage(context.getPackageName());
        // The current time cast to int gives each notification its own id, so a new message does
        // not replace one still shown. The PendingIntents use the request codes id and id+1, so
        // FLAG_UPDATE_CURRENT does not rewrite the extras of an earlier notification's open
        // intent.
        int id = (int) System.currentTimeMillis();
        // FLAG_IMMUTABLE is required for PendingIntents when targeting Android 12 and later.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(message.title)
                .setContentText(message.text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, id, open, flags))
                .setDeleteIntent(PendingIntent.getBroadcast(context, id + 1, cancel, flags))
                .build());
    }
}
