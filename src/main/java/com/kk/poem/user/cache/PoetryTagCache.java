/*
 * Keeps a tag name and a show flag in the "poetry_tag_config" preferences file; each static method
 * opens the file on each call.
 */
package com.kk.poem.user.cache;

import android.content.Context;
import android.content.SharedPreferences;

/***
 * 是否显示诗词的标签
 */
public class PoetryTagCache {
    private static final String POETRY_TAG_CONFIG = "poetry_tag_config";
    private static final String POETRY_SHOW = "poetry_show";//是否显示标签
    private static final String POETRY_TAG = "poetry_tag";//标签名称

    /**
     * After clear the flag reads false, while a flag never saved reads true, so clearing hides
     * tags rather than restoring the first-run state.
     */
    public static void clear(Context context) {
        SharedPreferences.Editor shard = context.getSharedPreferences(POETRY_TAG_CONFIG, Context.MODE_PRIVATE).edit();
        shard.putString(POETRY_TAG, "");
        shard.putBoolean(POETRY_SHOW, false);
        shard.apply();
    }

    public static String getPoetryTag(Context context) {
        SharedPreferences shared = context.getSharedPreferences(POETRY_TAG_CONFIG, Context.MODE_PRIVATE);
        // Returns "" when no tag was saved, and after clear.
        return shared.getString(POETRY_TAG, "");
    }

    public static boolean getPoetryTagShow(Context context) {
        SharedPreferences shared = context.getSharedPreferences(POETRY_TAG_CONFIG, Context.MODE_PRIVATE);
        return shared.getBoolean(POETRY_SHOW, true);
    }

    /**
     * Changes only the tag key, leaving the show flag as it was.
     */
    public static void setPoetryTag(Context context, String tag) {
        SharedPreferences.Editor shard = context.getSharedPreferences(POETRY_TAG_CONFIG, Context.MODE_PRIVATE).edit();
        shard.putString(POETRY_TAG, tag);
        shard.apply();
    }

    /**
     * Changes only the show flag, leaving the tag name as it was.
     */
    public static void setPoetryTagShow(Context context, boolean isShow) {
        SharedPreferences.Editor shard = context.getSharedPreferences(POETRY_TAG_CONFIG, Context.MODE_PRIVATE).edit();
        shard.putBoolean(POETRY_SHOW, isShow);
        shard.apply();
    }
}
