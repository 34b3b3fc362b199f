/*
 * Receives notification open and cancel intents. Each one is logged and reported as
 * xiaomi_push_pass_through_time. An open starts the activity named by param_class and passes it
 * the incoming extras. A cancel is only reported.
 */
package com.kk.poem.push;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import analytics.Analytics;


/**
 * 处理消息对应收的通知 intent
 */
public class XiaomiPushNotificationReceiver extends BroadcastReceiver {

    /**
     * onReceive compares actions with equals, so only these exact strings reach the open or cancel
     * branch.
     */
    public final static String ACTION_OPEN = "com.kk.poem.push.action_xiaomi_notification_open";
    public final static String ACTION_CANCEL = "com.kk.poem.push.action_xiaomi_notification_cancel";
    public final static String PARAM_CLASS = "param_class";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i("PushTag", "Action: " + intent.getAction());
        Analytics.onEvent(context, "xiaomi_push_pass_through_time");
        if (action.equals(ACTION_OPEN)) {
            Analytics.onEvent(context, "xiaomi_push_pass_through_open");
            String targetClass = intent.getStringExtra(PARAM_CLASS);
            Bundle bundle = intent.getExtras();
            Intent target = new Intent();
            // setClassName with a Context uses that context's package, so param_class must name an
            // activity class in this app.
            target.setClassName(context, targetClass);
            // Copies every incoming extra, param_class included, into the launched activity's
            // intent.
            target.putExtras(bundle);
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(target);
            } catch (ActivityNotFoundException e) {
                // Index 0 of a fresh Throwable's stack trace is the current frame, which gives the
                // file and line of this catch block for the error report.
                StackTraceElement[] stackTrace = new Throwable().getStackTrace();
                Analytics.reportError(stackTrace[0].getFileName() + ":" + stackTrace[0].getLineNumber(),
                        e.toString());
            }
        } else if (action.equals(ACTION_CANCEL)) {
            Analytics.onEvent(context, "xiaomi_push_pass_through_cannel");
        }
    }
}
