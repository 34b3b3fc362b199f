/*
 * Provides the home-screen widget that shows one poem. Scheduling is handed to
 * PoemDailyWidgetUpdateJobService on each update. The poem data comes back as a custom broadcast
 * whose extras fill the widget's RemoteViews. The same RemoteViews goes to every instance of this
 * widget. Three views are wired to open the poem in DetailActivity, and a button starts
 * PoemDailyWidgetUpdateService.
 */
package com.kk.poem.view;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.kk.poem.R;
import com.kk.poem.activity.DetailActivity;
import com.kk.poem.service.PoemDailyWidgetUpdateJobService;
import com.kk.poem.service.PoemDailyWidgetUpdateService;

import java.util.LinkedHashSet;
import java.util.Set;

public class DailyPoemWidget extends AppWidgetProvider {
    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {

    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Only this custom action is handled here. Every other broadcast goes to the superclass,
        // which routes standard widget actions to onUpdate and the other callbacks.
        if ("com.kk.poem.action.broadcast_poem_daily_widget_update".equals(intent.getAction())) {
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
            int[] widgetIds = widgetManager.getAppWidgetIds(new ComponentName(context, DailyPoemWidget.class));

            RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.widget_daily_poem);
            // A missing poemId extra falls back to 0.
            int poemId = intent.getIntExtra("poemId", 0);
            String poemName = intent.getStringExtra("param_poem_name");
            String poemAuthor = intent.getStringExtra("poemAuthor");
            String poemChaodai = intent.getStringExtra("poemChaodai");
            String poemZhaiyao = intent.getStringExtra("poemZhaiyao");
            remoteView.setTextViewText(R.id.item_mingcheng, poemName);
            String zuozheText = String.format(context.getString(R.string.poems_item_zuozhe_formater), poemChaodai, poemAuthor);
            remoteView.setTextViewText(R.id.item_zuozhe, zuozheText);
            remoteView.setTextViewText(R.id.item_zhaiyao, poemZhaiyao);

            Set<Integer> pids = new LinkedHashSet<>();
            pids.add(poemId);
            // Replaces DetailActivity's static history with a set that holds only this poem.
            DetailActivity.poemIdHistory = pids;
            Intent intentWidget2 = new Intent(context, DetailActivity.class);
            intentWidget2.putExtra("_id", poemId);
            // The request code is always 0 and FLAG_UPDATE_CURRENT is set, so each broadcast
            // rewrites the extras of the same PendingIntent. An older widget click therefore opens
            // the latest poem.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intentWidget2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            remoteView.setOnClickPendingIntent(R.id.poem_content, pendingIntent);
            remoteView.setOnClickPendingIntent(R.id.image_app, pendingIntent);
            remoteView.setOnClickPendingIntent(R.id.text_app, pendingIntent);

            Intent serviceIntent = new Intent(context, PoemDailyWidgetUpdateService.class);
            PendingIntent widgetUpdateIntent;
            // From Android O, a background start of a plain service is limited, so the button
            // starts the service in the foreground there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                widgetUpdateIntent = PendingIntent.getForegroundService(context, 0, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                widgetUpdateIntent = PendingIntent.getService(context, 0, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }
            remoteView.setOnClickPendingIntent(R.id.btn_more, widgetUpdateIntent);
            // The ids are fetched for this provider's component, so every placed instance shows
            // the same poem.
            widgetManager.updateAppWidget(widgetIds, remoteView);

        } else {
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // No views are built here. The widget's content appears only after the scheduled work
        // sends the custom broadcast.
        PoemDailyWidgetUpdateJobService.JobScheduleHelper.scheduleWidgetUpdate(context, 0);
    }
}
