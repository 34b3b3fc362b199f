package com.kk.poem.player;

import android.content.Context;

import com.kk.poem.dictionary.PoemQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * The play queue: the tracks played one after another, in order. Main thread only.
 */
public class PoemIdCollector {

    private static final List<AudioTrackInfo> queue = new ArrayList<AudioTrackInfo>();

    /**
     * The tracks of the listed poems that have a recitation, in list order; their audio address is
     * resolved when each one starts.
     */
    public static List<AudioTrackInfo> collect(Context context, List<PoemQuery.Poem> poems) {
        List<AudioTrackInfo> tracks = new ArrayList<AudioTrackInfo>();
        if (poems != null) {
            for (PoemQuery.Poem poem : poems) {
                if (poem.id > 0 && poem.playFlag == 1) {
                    tracks.add(new AudioTrackInfo(poem.id, poem.title, null));
                }
            }
        }
        return tracks;
    }

    public static void clear() {
        queue.clear();
    }

    public static void add(AudioTrackInfo item) {
        queue.add(item);
    }

    public static void addAll(List<AudioTrackInfo> items) {
        queue.addAll(items);
    }

    public static boolean contains(AudioTrackInfo item) {
        return queue.contains(item);
    }

    public static int indexOf(AudioTrackInfo item) {
        return queue.indexOf(item);
    }

    public static AudioTrackInfo get(int index) {
        return queue.get(index);
    }

    public static int size() {
        return queue.size();
    }
}
