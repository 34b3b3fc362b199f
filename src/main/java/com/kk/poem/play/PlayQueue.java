/*
 * Keeps one app-wide queue object that turns PoemItems into AudioTrackInfo tracks and replaces
 * PoemPlayController's playlist with them on each setItems call.
 */
package com.kk.poem.play;

import android.content.Context;

import com.kk.poem.player.AudioTrackInfo;
import com.kk.poem.player.PoemPlayController;

import java.util.ArrayList;
import java.util.List;

/**
 * The poems to play one after another, handed to the player.
 */
public class PlayQueue {

    /**
     * Created on the first getInstance call; later calls ignore their context argument.
     */
    private static PlayQueue instance;
    private final Context context;

    private PlayQueue(Context context) {
        // The application context keeps an Activity passed in from being held by the static
        // instance.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two threads calling at once cannot create two instances.
     */
    public static synchronized PlayQueue getInstance(Context context) {
        if (instance == null) {
            instance = new PlayQueue(context);
        }
        return instance;
    }

    public void setItems(List<PoemItem> items) {
        List<AudioTrackInfo> tracks = new ArrayList<AudioTrackInfo>();
        for (PoemItem item : items) {
            // A null url is carried over as is; AudioTrackInfo then reports the track as not
            // needing the network.
            tracks.add(new AudioTrackInfo(item.id, item.title, item.url));
        }
        PoemPlayController.getInstance(context).setPlaylist(tracks);
    }
}
