package com.kk.poem.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kk.poem.player.PlaybackListener;
import com.kk.poem.player.PoemPlayController;

import audio.AudioTimeConfig;

/**
 * Keeps recitations playing while the app's screens come and go: it holds the player
 * (PoemPlayController, with its notification) and runs the sleep timer of the play settings
 * (AudioTimeConfig, and broadcast_audio_time_change with audio_time in seconds, 0 = off), which
 * stops playback when it runs out. It ends on com.kk.poem.action.broadcast_stop_play_service or
 * when the notification is closed.
 */
public class PlayService extends Service {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable sleepTask = new Runnable() {
        @Override
        public void run() {
            PoemPlayController.getInstance(getApplicationContext()).stop();
        }
    };

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.kk.poem.action.broadcast_stop_play_service".equals(intent.getAction())) {
                stopSelf();
            } else {
                scheduleSleep(intent.getIntExtra("audio_time", 0));
            }
        }
    };

    private final PlaybackListener playbackListener = new PlaybackListener() {
        @Override
        public void onClose() {
            stopSelf();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        PoemPlayController.getInstance(getApplicationContext()).setListener(playbackListener);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.kk.poem.action.broadcast_stop_play_service");
        filter.addAction("com.kk.poem.action.broadcast_audio_time_change");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        scheduleSleep(AudioTimeConfig.getAudioTime(this));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(sleepTask);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        PoemPlayController.getInstance(getApplicationContext()).setListener(null);
        super.onDestroy();
    }

    /**
     * Replaces the running timer: playback stops the given number of seconds from now, never when
     * 0.
     */
    private void scheduleSleep(int seconds) {
        handler.removeCallbacks(sleepTask);
        if (seconds > 0) {
            handler.postDelayed(sleepTask, seconds * 1000L);
        }
    }
}
