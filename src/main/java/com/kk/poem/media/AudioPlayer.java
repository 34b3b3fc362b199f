package com.kk.poem.media;

import android.content.Context;

import com.kk.poem.player.PoemPlayer;

/**
 * Plays one piece of background music (android.media.MediaPlayer through PoemPlayer). Events to the
 * listener, with the source URL: 1 loading, 2 loaded, 3 playing, 4 paused, 5 stopped or finished,
 * -1 failed; then the position and the duration in ms. Main thread only.
 */
public class AudioPlayer implements PoemPlayer.PlayerEventListener {

    public interface PlayerListener {
        void onPlayerEvent(String type, int event, int flag, int current, int duration);
    }

    private final PoemPlayer player;
    private PlayerListener listener;
    private String url;
    private boolean playWhenReady;
    private boolean paused;

    public AudioPlayer(Context context) {
        player = new PoemPlayer(context);
        player.setEventListener(this);
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Starts loading the music; it plays once loaded if play() was called.
     */
    public void setDataSource(String url) {
        this.url = url;
        dispatch(1, 0, 0);
        player.setSource(url);
    }

    /**
     * Plays: at once when loaded (resuming a pause), else as soon as the source is loaded.
     */
    public void play() {
        if (player.isPlaying()) {
            player.resume();
        } else {
            playWhenReady = true;
        }
    }

    public void pause() {
        if (player.canPause()) {
            player.pause();
        }
    }

    public void stop() {
        playWhenReady = false;
        player.release(true, true);
    }

    public void release(boolean stop, boolean notify) {
        playWhenReady = false;
        player.release(stop, notify);
    }

    /** True while the music sounds. */
    public boolean isPlaying() {
        return player.canPause();
    }

    /** Marks that loading is over (the music started or failed). */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public void onPlaybackEvent(String playUrl, int playEvent, int arg1, int arg2, int arg3) {
        switch (playEvent) {
            case 2:
                dispatch(2, 0, arg2);
                if (playWhenReady) {
                    player.start();
                }
                break;
            case 7:
                dispatch(5, arg1, arg2);
                break;
            case 6:
                break;
            default:
                dispatch(playEvent, arg1, arg2);
                break;
        }
    }

    private void dispatch(int event, int current, int duration) {
        if (listener != null) {
            listener.onPlayerEvent(url, event, 0, current, duration);
        }
    }
}
