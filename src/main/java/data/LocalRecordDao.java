/*
 * Stores local recordings in a private SQLite database opened through one shared SQLiteOpenHelper.
 * Each public method gets the writable database from db(context), runs a single insert, update,
 * delete or query on the local_record table, and maps between rows and LocalRecordInfo fields.
 * queryAll returns the highest _id first.
 */
package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.kk.poem.bean.LocalRecordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The recitations recorded on this device (database local_record.db), newest first.
 */
public class LocalRecordDao {
    private static final String TABLE = "local_record";
    private static Helper helper;
    /**
     * The application context the helper was built with, compared by identity to decide whether to
     * rebuild the helper.
     */
    private static Context helperContext;

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            // Schema version 1. onUpgrade has no body, so raising this number would leave the
            // existing table unchanged.
            super(context, "local_record.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // IF NOT EXISTS keeps creation from failing when the table is already there.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + "( _id INTEGER PRIMARY KEY AUTOINCREMENT, poem_id INTEGER,"
                    + " local_file TEXT, record_duration INTEGER, record_time TEXT, rename TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static synchronized SQLiteDatabase db(Context context) {
        // synchronized so concurrent callers share one helper; a different application context
        // rebuilds it.
        if (helper == null || helperContext != context.getApplicationContext()) {
            helperContext = context.getApplicationContext();
            helper = new Helper(helperContext);
        }
        return helper.getWritableDatabase();
    }

    /** Saves the record; returns its new row id, or 0 or less when it could not be saved. */
    public static int insert(Context context, LocalRecordInfo info) {
        ContentValues values = new ContentValues();
        values.put("poem_id", info.poemId);
        values.put("local_file", info.localFile);
        values.put("record_duration", info.recordDuration);
        values.put("record_time", info.recordTime);
        values.put("rename", info.rename);
        // SQLiteDatabase.insert returns -1 on failure, and the cast to int keeps it as -1.
        return (int) db(context).insert(TABLE, null, values);
    }

    /** Sets the description the user gave the record. */
    public static boolean updateRename(Context context, int id, String rename) {
        ContentValues values = new ContentValues();
        values.put("rename", rename);
        // True only when a row with this id exists and was changed.
        return db(context).update(TABLE, values, "_id = ?", new String[]{String.valueOf(id)}) > 0;
    }

    public static boolean delete(Context context, int id) {
        return db(context).delete(TABLE, "_id = ?", new String[]{String.valueOf(id)}) > 0;
    }

    public static List<LocalRecordInfo> queryAll(Context context) {
        List<LocalRecordInfo> list = new ArrayList<LocalRecordInfo>();
        Cursor cursor = db(context).query(TABLE, new String[]{"_id", "poem_id", "local_file", "record_duration",
                "record_time", "rename"}, null, null, null, null, "_id DESC");
        try {
            while (cursor.moveToNext()) {
                LocalRecordInfo info = new LocalRecordInfo();
                // Column indexes follow the order of the projection above.
                info.mId = cursor.getInt(0);
                info.poemId = cursor.getInt(1);
                info.localFile = cursor.getString(2);
                info.recordDuration = cursor.getInt(3);
                info.recordTime = cursor.getString(4);
                info.rename = cursor.getString(5);
                list.add(info);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
