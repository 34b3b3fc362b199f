package com.kk.poem.media;

import android.content.Context;

import com.kk.poem.db.poem.PoemDao2;
import com.kk.poem.player.AudioTrackInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Playlists from lists of poems.
 */
public class PlaylistBuilder {

    /**
     * The tracks of the listed poems that have a recitation, in list order; the player resolves
     * each one's audio (downloaded file or server) when it starts.
     */
    public static List<AudioTrackInfo> build(Context context, List<PoemDao2.PoemInfo> poems) {
        List<AudioTrackInfo> tracks = new ArrayList<AudioTrackInfo>();
        if (poems != null) {
            for (PoemDao2.PoemInfo poem : poems) {
                if (poem.id > 0 && poem.voice == 1) {
                    tracks.add(new AudioTrackInfo(poem.id, poem.title, null));
                }
            }
        }
        return tracks;
    }
}
