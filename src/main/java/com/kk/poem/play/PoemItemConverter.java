package com.kk.poem.play;

import android.content.Context;

import com.kk.poem.data.db.PoemTable;

import java.util.LinkedList;
import java.util.List;

/**
 * Turns a poem list into play items, keeping only the poems that have a recitation.
 */
public class PoemItemConverter {

    public static LinkedList<PoemItem> convert(Context context, List<PoemTable.Poem> poems) {
        LinkedList<PoemItem> items = new LinkedList<PoemItem>();
        if (poems != null) {
            for (PoemTable.Poem poem : poems) {
                if (poem.hasAudio == 1) {
                    items.add(new PoemItem(poem.id, poem.title, null));
                }
            }
        }
        return items;
    }
}
