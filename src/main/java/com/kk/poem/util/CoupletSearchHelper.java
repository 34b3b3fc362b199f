package com.kk.poem.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the preset spring couplets shipped in the assets (couplet_*.json: a JSON array of
 * {"title", "first", "second"}).
 */
public class CoupletSearchHelper {

    /** One couplet: its horizontal scroll (title) and its two lines. */
    public static class CoupletItem {
        public String title;
        public String first;
        public String second;
    }

    /** The couplets of the asset file, an empty list when it is missing or unreadable. */
    public static List<CoupletItem> loadCouplets(Context context, String fileName) {
        try {
            Reader reader = new InputStreamReader(context.getAssets().open(fileName), "UTF-8");
            try {
                List<CoupletItem> items = new Gson().fromJson(reader, new TypeToken<List<CoupletItem>>() {
                }.getType());
                return items == null ? new ArrayList<CoupletItem>() : items;
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<CoupletItem>();
        }
    }
}
