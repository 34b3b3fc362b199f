package com.kk.poem.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Teardown helpers that are safe to call twice: a receiver is taken off both the local and the
 * system broadcasts, a handler drops its pending messages.
 */
public class ReleaseUtil {

    public static void release(Context context, BroadcastReceiver receiver) {
        if (receiver == null) {
            return;
        }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException notRegistered) {
            // already unregistered
        }
    }

    public static void release(Context context, Handler handler) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
