package com.kk.poem.media;

import android.content.Context;

import com.kk.poem.player.PoemPlayController;
import com.kk.poem.player.PoemPlayer;

/**
 * Plays one recitation at a time (record lists) on a PoemPlayer, i.e. android.media.MediaPlayer,
 * and reports its states to one MediaListener. Main thread only.
 */
public class MediaController implements PoemPlayer.PlayerEventListener {

    private static MediaController instance;

    private final Context context;
    private PoemPlayer player;
    private MediaItem currentItem;
    private MediaListener listener;
    private int state = 99;

    private MediaController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static MediaController getInstance(Context context) {
        if (instance == null) {
            instance = new MediaController(context);
        }
        return instance;
    }

    public void setListener(MediaListener listener) {
        this.listener = listener;
    }

    public MediaItem getCurrentItem() {
        return currentItem;
    }

    public int getState() {
        return state;
    }

    /**
     * True from the start of playback until it stops, completes or fails, paused or not.
     */
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Stops what plays now and starts loading the item; state 100 until it starts.
     */
    public void play(MediaItem item) {
        if (player != null) {
            player.setEventListener(null);
            player.release(true, false);
        }
        currentItem = item;
        player = new PoemPlayer(context);
        player.setEventListener(this);
        notifyState(100, 0, 0);
        player.setSource(item.getAudioPath());
    }

    public void pause() {
        if (player != null && player.canPause()) {
            player.pause();
        }
    }

    public void resume() {
        if (player != null && player.isPlaying()) {
            player.resume();
        }
    }

    public void stop() {
        if (player != null) {
            PoemPlayer p = player;
            player = null;
            p.release(true, false);
            p.setEventListener(null);
            notifyState(104, 0, 0);
        }
    }

    /**
     * Silences everything the app plays: this controller and the poem reading player.
     */
    public void stopAll() {
        stop();
        PoemPlayController.getInstance(context).stop();
    }

    /**
     * Stops playback and forgets the item and the listener.
     */
    public void release() {
        stop();
        currentItem = null;
        listener = null;
        state = 99;
    }

    @Override
    public void onPlaybackEvent(String playUrl, int playEvent, int arg1, int arg2, int arg3) {
        switch (playEvent) {
            case 2:
                player.start();
                return;
            case 3:
                notifyState(101, arg1, arg2);
                return;
            case 4:
                notifyState(103, arg1, arg2);
                return;
            case 6:
                notifyState(102, arg1, arg2);
                return;
            case 7:
                player = null;
                notifyState(99, arg1, arg2);
                return;
            case -1:
                player = null;
                notifyState(106, 0, 0);
                return;
            default:
        }
    }

    private void notifyState(int newState, int progress, int duration) {
        state = newState;
        if (listener != null && currentItem != null) {
            int percent = duration > 0 ? (int) (1000L * progress / duration) : 0;
            listener.onStateChanged(newState, progress, duration, percent, currentItem);
        }
    }
}
