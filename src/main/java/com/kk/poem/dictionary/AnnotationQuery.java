package com.kk.poem.dictionary;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * The annotations (注解) of the poems (table zhujie), one text per poem.
 */
public class AnnotationQuery {

    public static class Annotation {
        public int poemId;
        public String content;
    }

    public static List<Annotation> getAnnotations(SQLiteDatabase db, long flags) {
        return Rows.read(db, "SELECT poem_id, content FROM zhujie ORDER BY poem_id", null, new Rows.Maker<Annotation>() {
            @Override
            public Annotation make(Cursor cursor) {
                Annotation row = new Annotation();
                row.poemId = cursor.getInt(0);
                row.content = cursor.getString(1);
                return row;
            }
        });
    }

    /**
     * The annotation text of one poem, "" when it has none. Annotations are kept one per poem, so
     * the poem id selects the text.
     */
    public static String getAnnotationText(SQLiteDatabase db, long annotationId, int poemId) {
        Cursor cursor = db.rawQuery("SELECT content FROM zhujie WHERE poem_id = ?", new String[] {String.valueOf(poemId)});
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        } finally {
            cursor.close();
        }
    }
}
