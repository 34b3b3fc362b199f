/*
 * Reads and writes the topic reading history through the app's content provider at
 * TOPIC_HISTORY_URI. Each method builds its own query or ContentValues and returns whether the
 * provider reported a result. insert and update both stamp record_time with the current time in
 * milliseconds, stored as text.
 */
package dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.kk.poem.provider.PoemProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Topics the user has read, in the app database's topic_history table: the topic id and what was
 * read last in it (kept in article_id).
 */
public class ReadTopicDao {

    public static class ReadTopic {
        public String topicId;
        public String content;

        /**
         * Two entries are the same topic when their ids match, whatever was read in them.
         */
        @Override
        public boolean equals(Object obj) {
            // A null topicId never equals anything, not even itself; hashCode agrees by returning
            // 0 for null.
            return obj instanceof ReadTopic && topicId != null && topicId.equals(((ReadTopic) obj).topicId);
        }

        @Override
        public int hashCode() {
            return topicId == null ? 0 : topicId.hashCode();
        }
    }

    public static List<ReadTopic> queryAll(Context context) {
        List<ReadTopic> topics = new ArrayList<ReadTopic>();
        // Rows come back in _id order, which is insertion order; update does not move a topic.
        Cursor cursor = context.getContentResolver().query(PoemProvider.TOPIC_HISTORY_URI,
                new String[] {"topic_id", "article_id"}, null, null, "_id");
        // A null cursor gives an empty list.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    ReadTopic topic = new ReadTopic();
                    topic.topicId = cursor.getString(0);
                    topic.content = cursor.getString(1);
                    topics.add(topic);
                }
            } finally {
                cursor.close();
            }
        }
        return topics;
    }

    /**
     * insert adds a row even when the topic is already stored, while update replaces the content
     * of existing rows. Success means the provider returned a URI.
     */
    public static boolean insert(Context context, String topicId, String content) {
        ContentValues values = new ContentValues();
        values.put("topic_id", topicId);
        values.put("article_id", content);
        values.put("record_time", String.valueOf(System.currentTimeMillis()));
        return context.getContentResolver().insert(PoemProvider.TOPIC_HISTORY_URI, values) != null;
    }

    public static boolean update(Context context, String topicId, String content) {
        ContentValues values = new ContentValues();
        values.put("article_id", content);
        values.put("record_time", String.valueOf(System.currentTimeMillis()));
        // Matches every row with this topic id; true when at least one row changed.
        return context.getContentResolver().update(PoemProvider.TOPIC_HISTORY_URI, values,
                "topic_id = ?", new String[] {topicId}) > 0;
    }

    public static boolean delete(Context context, String topicId) {
        return context.getContentResolver().delete(PoemProvider.TOPIC_HISTORY_URI,
                "topic_id = ?", new String[] {topicId}) > 0;
    }
}
