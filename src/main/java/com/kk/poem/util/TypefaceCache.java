package com.kk.poem.util;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces are costly to create, so each asset or file font is made once and kept by its path.
 */
public class TypefaceCache {
    private static final Map<String, Typeface> cache = new HashMap<>();

    public static synchronized Typeface getAssetTypeface(AssetManager assets, String path) {
        Typeface typeface = cache.get(path);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(assets, path);
            cache.put(path, typeface);
        }
        return typeface;
    }

    /**
     * A font file that is not there (or not a font) throws, as Typeface.createFromFile does.
     */
    public static synchronized Typeface getFileTypeface(String path) {
        Typeface typeface = cache.get(path);
        if (typeface == null) {
            typeface = Typeface.createFromFile(path);
            cache.put(path, typeface);
        }
        return typeface;
    }

    public static Typeface getSystemTypeface() {
        return Typeface.DEFAULT;
    }

    public static synchronized void evictTypeface(String path) {
        cache.remove(path);
    }

    public static synchronized void clearCache() {
        cache.clear();
    }
}
