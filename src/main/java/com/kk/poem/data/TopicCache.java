package com.kk.poem.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.kk.poem.provider.reading.ReadPosition;

/**
 * The read position of each poetry collection, kept across runs (preferences
 * "poetry_read_position": topic id to article id).
 */
public class TopicCache {
    private static TopicCache instance;
    private final SharedPreferences prefs;

    private TopicCache(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("poetry_read_position", Context.MODE_PRIVATE);
    }

    public static synchronized TopicCache getInstance(Context context) {
        if (instance == null) {
            instance = new TopicCache(context);
        }
        return instance;
    }

    public boolean contains(String topicId) {
        return !TextUtils.isEmpty(topicId) && prefs.contains(topicId);
    }

    /** The saved position of the collection, or null. */
    public ReadPosition get(String topicId) {
        if (!contains(topicId)) {
            return null;
        }
        ReadPosition position = new ReadPosition();
        position.topicId = topicId;
        position.articleId = prefs.getString(topicId, null);
        return position;
    }

    public void save(String topicId, String articleId) {
        if (!TextUtils.isEmpty(topicId) && !TextUtils.isEmpty(articleId)) {
            prefs.edit().putString(topicId, articleId).apply();
        }
    }

    public void remove(String topicId) {
        if (!TextUtils.isEmpty(topicId)) {
            prefs.edit().remove(topicId).apply();
        }
    }

    /** Drops the shared instance when the app's main screen closes; the next getInstance makes a new one. */
    public void release() {
        synchronized (TopicCache.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
