/*
 * Pushes one poem into every placed instance of this small daily-poem widget. A broadcast with the
 * custom update action carries the poemId, param_poem_name, poemAuthor, poemChaodai and
 * poemZhaiyao extras. onReceive writes them into a single RemoteViews, points taps on the text at
 * DetailActivity and the more button at PoemDailyWidgetUpdateService2, then applies that view to
 * all widget ids. Other broadcasts go to AppWidgetProvider, whose onUpdate only asks
 * PoemDailyWidgetUpdateJobService to schedule an update.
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
import com.kk.poem.service.PoemDailyWidgetUpdateService2;

import java.util.LinkedHashSet;
import java.util.Set;

public class DailyPoemWidgetSmall extends AppWidgetProvider {

  @Override public void onEnabled(Context context) {
  }

  @Override public void onDisabled(Context context) {
  }

  @Override public void onDeleted(Context context, int[] appWidgetIds) {
  }

  @Override public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
      int appWidgetId, Bundle newOptions) {
  }

    /**
     * This receiver also gets the standard widget broadcasts, so the action is checked first. The
     * custom action is handled here and skips super, so onUpdate does not run for it.
     */
    @Override public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.kk.poem.action.broadcast_poem_daily_widget_update2".equals(action)) {
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            // Every placed instance of this provider is looked up, so one broadcast refreshes all
            // of them with the same views.
            int[] ids = manager.getAppWidgetIds(new ComponentName(context, DailyPoemWidgetSmall.class));
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_daily_poem2);

            // A missing poemId yields 0 and missing strings yield null, and these are still
            // written into the views and the detail intent.
            int poemId = intent.getIntExtra("poemId", 0);
            String name = intent.getStringExtra("param_poem_name");
            String author = intent.getStringExtra("poemAuthor");
            String chadai = intent.getStringExtra("poemChaodai");
            String zhaiyao = intent.getStringExtra("poemZhaiyao");

            remoteViews.setTextViewText(R.id.item_mingcheng, name);
            // The author line is filled from the format string with poemChaodai as the first
            // argument and the author as the second.
            remoteViews.setTextViewText(R.id.item_zuozhe, String.format(context.getString(R.string.poems_item_zuozhe_formater), chadai, author));
            remoteViews.setTextViewText(R.id.item_zhaiyao, zhaiyao);

            Set<Integer> selected = new LinkedHashSet<>();
            selected.add(poemId);
            // The static history is replaced when the widget is refreshed, not when it is tapped,
            // and any history already held there is discarded.
            DetailActivity.poemIdHistory = selected;
            Intent i = new Intent(context, DetailActivity.class);
            i.putExtra("_id", poemId);
            // Request code 1 keeps this apart from DailyPoemWidget's (0); with FLAG_UPDATE_CURRENT
            // it reuses one PendingIntent and overwrites its extras, so a tap always opens the most
            // recently pushed poem.
            final PendingIntent detailIntent = PendingIntent.getActivity(context, 1, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // The poem block and the excerpt open the same detail intent.
            remoteViews.setOnClickPendingIntent(R.id.poem_content, detailIntent);
            remoteViews.setOnClickPendingIntent(R.id.item_zhaiyao, detailIntent);
            // 更多古诗
            final Intent intentUpdate = new Intent(context, PoemDailyWidgetUpdateService2.class);
            // From API 26 on, background apps may not start ordinary services, so a
            // foreground-service PendingIntent is used there and a plain service one before. Both
            // use request code 0 with FLAG_UPDATE_CURRENT, so repeated refreshes reuse one
            // PendingIntent.
            final PendingIntent pendingUpdateIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? PendingIntent.getForegroundService(context, 0, intentUpdate, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getService(context, 0, intentUpdate, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.btn_more, pendingUpdateIntent);
            // updateAppWidget replaces the whole layout, so every setter above must already be
            // applied to this RemoteViews.
            manager.updateAppWidget(ids, remoteViews);
        } else {
            // Standard broadcasts go to AppWidgetProvider, which dispatches them to onUpdate and
            // the empty lifecycle hooks above.
            super.onReceive(context, intent);
        }
    }

  @Override
  public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    // Draws nothing itself. It only asks the job service helper to schedule an update with
    // argument 1, whatever ids were passed.
    PoemDailyWidgetUpdateJobService.JobScheduleHelper.scheduleWidgetUpdate(context, 1);
  }

}
