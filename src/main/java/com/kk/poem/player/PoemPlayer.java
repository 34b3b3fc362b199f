package com.kk.poem.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import com.kk.poem.net.ApiConfig;

import java.io.IOException;

/**
 * One playback of one source on android.media.MediaPlayer. Its course reaches the listener as
 * events with the source's URL: 2 prepared (arg2 duration), 3 started, 4 paused, 5 stopped, 6
 * progress (arg1 position, arg2 duration, in ms, twice a second), 7 completed, -1 failed. Main
 * thread only.
 */
public class PoemPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    public interface PlayerEventListener {
        void onPlaybackEvent(String playUrl, int playEvent, int arg1, int arg2, int arg3);
    }

    private static final int PROGRESS_INTERVAL = 500;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                dispatch(6, mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
            }
            if (started) {
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    private MediaPlayer mediaPlayer;
    private PlayerEventListener listener;
    private String url;
    private boolean preparing;
    private boolean started;

    public PoemPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setEventListener(PlayerEventListener listener) {
        this.listener = listener;
    }

    /**
     * Starts preparing the local file or remote URL (reached through the server setting); event 2
     * follows when it can start, -1 when it cannot be read.
     */
    public void setSource(String playUrl) {
        url = playUrl;
        mediaPlayer = new MediaPlayer();
        // Keeps the CPU awake while the recitation plays with the screen off.
        mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            mediaPlayer.setDataSource(ApiConfig.rewrite(playUrl));
            mediaPlayer.prepareAsync();
            preparing = true;
        } catch (IOException | RuntimeException e) {
            release(false, false);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(-1, 0, 0);
                }
            });
        }
    }

    public boolean isPreparing() {
        return preparing;
    }

    /**
     * True from start until the playback stops, completes or fails, paused or not.
     */
    public boolean isPlaying() {
        return started;
    }

    public boolean canPause() {
        return started && mediaPlayer.isPlaying();
    }

    public void start() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.start();
        started = true;
        dispatch(3, mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public void pause() {
        mediaPlayer.pause();
        dispatch(4, mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
    }

    public void resume() {
        start();
    }

    public void seekTo(int position) {
        if (started) {
            mediaPlayer.seekTo(position);
        }
    }

    public int getCurrentPosition() {
        return started ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return started ? mediaPlayer.getDuration() : 0;
    }

    /**
     * Plays the source over and over while on; accepted only while a playback is active.
     */
    public boolean setLooping(boolean looping) {
        if (!started) {
            return false;
        }
        mediaPlayer.setLooping(looping);
        return true;
    }

    /**
     * Frees the MediaPlayer, stopping a started playback first when stop is set; notify reports
     * event 5 (stopped).
     */
    public void release(boolean stop, boolean notify) {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            if (stop && started) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        preparing = false;
        started = false;
        if (notify) {
            dispatch(5, 0, 0);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        preparing = false;
        dispatch(2, 0, mp.getDuration());
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        started = false;
        handler.removeCallbacks(progressTask);
        dispatch(7, mp.getDuration(), mp.getDuration());
        // Unless the listener started it again, this playback is over.
        if (!started) {
            release(false, false);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        release(false, false);
        dispatch(-1, what, extra);
        return true;
    }

    private void dispatch(int event, int arg1, int arg2) {
        if (listener != null) {
            listener.onPlaybackEvent(url, event, arg1, arg2, 0);
        }
    }
}
