/*
 * Refreshes one of the two daily-poem widgets from a JobScheduler job.
 * JobScheduleHelper.scheduleWidgetUpdate queues a near-immediate job, and its from_widget extra
 * says which widget asked. onStartJob copies that extra into sourceWidget and starts a two-stage
 * database query. The answers come back through onDataBack, told apart by request code 18 (a poem
 * list) and 1 (one poem). The chosen poem is broadcast to the matching widget, then pending widget
 * jobs are cancelled.
 */
package com.kk.poem.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.kk.poem.db.PoemQueryHelper;
import com.kk.poem.db.DatabaseManager2;
import com.kk.poem.db.poem.PoemDao2;
import com.kk.poem.view.DailyPoemWidget;
import com.kk.poem.view.DailyPoemWidgetSmall;

import java.util.List;
import java.util.Random;

/**
 * 后台刷新每日诗词桌面组件
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class PoemDailyWidgetUpdateJobService extends JobService implements PoemQueryHelper.DataCallback {
    /**
     * 0 targets DailyPoemWidget and 1 targets DailyPoemWidgetSmall; onStartJob writes it and the
     * second query's answer reads it.
     */
    private int sourceWidget = 0;

    private void requestPoem() {
        // Request code 18 sends the list answer into the first branch of onDataBack.
        DatabaseManager2.getInstance().queryPoemList(18, "0, 10000", 1L, this);
    }

    @Override
    public void onDataBack(int requestCode, Object individual) {
        if (requestCode == 18) {
            List<PoemDao2.PoemInfo> poems = (List<PoemDao2.PoemInfo>) individual;
            if (poems != null && !poems.isEmpty()) {
                PoemDao2.PoemInfo info;
                // nextInt(size) yields 0 to size-1, so with 5 poems any index from 0 to 4 can be
                // picked. A null or empty list ends the chain and nothing is sent.
                int random = new Random().nextInt(poems.size());
                info = poems.get(random);
                DatabaseManager2.getInstance().queryPoem(1, info.id, 4135L, this);
            }
        } else if (requestCode == 1) {
            PoemDao2.PoemInfo poemInfo = (PoemDao2.PoemInfo) individual;
            // Only id, title and summary are checked; author and dynasty are sent even if empty.
            if (poemInfo.id > 0 && !TextUtils.isEmpty(poemInfo.title) && !TextUtils.isEmpty(poemInfo.summary)) {
                Intent intent = null;
                if (sourceWidget == 0) {
                    intent = new Intent("com.kk.poem.action.broadcast_poem_daily_widget_update");
                    intent.setComponent(new ComponentName(this, DailyPoemWidget.class));
                } else if (sourceWidget == 1) {
                    intent = new Intent("com.kk.poem.action.broadcast_poem_daily_widget_update2");
                    intent.setComponent(new ComponentName(this, DailyPoemWidgetSmall.class));
                }
                if (intent != null) {
                    intent.putExtra("poemId", poemInfo.id);
                    intent.putExtra("param_poem_name", poemInfo.title);
                    intent.putExtra("poemAuthor", poemInfo.author);
                    intent.putExtra("poemChaodai", poemInfo.dynasty);
                    intent.putExtra("poemZhaiyao", poemInfo.summary);
                    sendBroadcast(intent);
                }
                // This runs even when sourceWidget matched neither widget and nothing was
                // broadcast.
                JobScheduleHelper.cancelWidgetUpdate(this);
            }
        }
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        sourceWidget = (int) jobParameters.getExtras().get("from_widget");
        requestPoem();
        // Returning true tells the system the work goes on after this returns, since the queries
        // answer through callbacks.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false means a job the system stops is not rescheduled.
        return false;
    }

    public static class JobScheduleHelper {
        public static final int JOB_ID_WIDGET = 200;
        public static final int JOB_ID_WIDGET_SMALL = 201;

        /**
         * fromWidget 0 uses job id 200 and any other value uses 201; scheduling again with the
         * same id replaces that pending job.
         */
        public static void scheduleWidgetUpdate(Context context, int fromWidget) {
            JobInfo.Builder builder =
                    new JobInfo.Builder(fromWidget == 0 ? JOB_ID_WIDGET : JOB_ID_WIDGET_SMALL,
                            new ComponentName(context, PoemDailyWidgetUpdateJobService.class));
            // A 10 ms minimum delay and a 100 ms deadline make the job run almost at once. It
            // needs no network, idle state or charging, and it does not survive a reboot.
            builder.setMinimumLatency(10);
            builder.setOverrideDeadline(100);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE);
            builder.setRequiresDeviceIdle(false);
            builder.setRequiresCharging(false);
            builder.setPersisted(false);
            PersistableBundle bundle = new PersistableBundle();
            bundle.putInt("from_widget", fromWidget);
            builder.setExtras(bundle);
            JobInfo jobInfo = builder.build();
            JobScheduler scheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
            if (scheduler != null) {
                scheduler.schedule(jobInfo);
            }
        }

        public static void cancelWidgetUpdate(Context context) {
            JobScheduler scheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
            // Cancels only the first pending job found with id 200 or 201, then stops. If both are
            // pending and 201 is listed first, 200 stays scheduled.
            if (scheduler != null) {
                List<JobInfo> jobInfoList = scheduler.getAllPendingJobs();
                if (jobInfoList.size() > 0) {
                    for (JobInfo info : jobInfoList) {
                        if (JOB_ID_WIDGET == info.getId()) {
                            scheduler.cancel(JOB_ID_WIDGET);
                            break;
                        } else if (JOB_ID_WIDGET_SMALL == info.getId()) {
                            scheduler.cancel(JOB_ID_WIDGET_SMALL);
                            break;
                        }
                    }
                }
            }
        }
    }
}
