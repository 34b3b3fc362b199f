package com.kk.poem.media;

import android.content.Context;

import com.kk.poem.player.AudioTrackInfo;
import com.kk.poem.player.PoemPlayController;

import java.util.List;

/**
 * The app's player as the current screens use it: playlists of recitations handed to the one
 * PoemPlayController, which plays them through android.media.MediaPlayer. Main thread only.
 */
public class MediaPlayerManager {

    private static MediaPlayerManager instance;

    private final Context context;

    private MediaPlayerManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MediaPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new MediaPlayerManager(context);
        }
        return instance;
    }

    /**
     * Replaces the playlist that playback moves on through; what plays now goes on.
     */
    public void setPlaylist(List<AudioTrackInfo> tracks) {
        PoemPlayController.getInstance(context).setPlaylist(tracks);
    }

    /**
     * Replaces the playlist and plays it from its first track.
     */
    public void play(List<AudioTrackInfo> tracks) {
        setPlaylist(tracks);
        if (!tracks.isEmpty()) {
            PoemPlayController.getInstance(context).queuePoem(tracks.get(0));
        }
    }

    /**
     * True while a track loads or plays.
     */
    public boolean isPlaying() {
        int state = PoemPlayController.getInstance(context).getPlayState();
        return state == 100 || state == 101 || state == 102;
    }

    public boolean isPaused() {
        return PoemPlayController.getInstance(context).getPlayState() == 103;
    }
}
