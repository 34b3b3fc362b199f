package com.kk.poem.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.io.File;

/**
 * The user's settings, kept in the one row of the "setting" table of {@link PoemProvider}: text
 * size (1 small, 2 middle, 3 large), whether read poems are recorded, forum push switches and the
 * storage path.
 */
public class FontSizePrefs {
	/**
	 * Creates the settings row with its defaults; run by PoemDatabaseHelper right after the table.
	 */
	public static final String SQL_CREATE_TABLE = "INSERT INTO setting (text_size, display_mode, common_word, auto_download, record_history, open_bbs, receive_bbs, receive_voice, receive_vibrate, open_notification_bar) VALUES (2, 0, 0, 0, 1, 1, 1, 1, 1, 1)";

	public static int getFontSize(Context context) {
		return getInt(context, "text_size", 2);
	}

	/**
	 * Stores the text size; returns whether it changed.
	 */
	public static boolean setFontSize(Context context, int size) {
		if (getFontSize(context) == size) {
			return false;
		}
		ContentValues values = new ContentValues();
		values.put("text_size", size);
		return save(context, values);
	}

	public static boolean isRecordHistory(Context context) {
		return getInt(context, "record_history", 1) == 1;
	}

	public static void setRecordHistory(Context context, boolean record) {
		saveFlag(context, "record_history", record);
	}

	/**
	 * Whether the forum is switched on (open_bbs).
	 */
	public static boolean isBbsOpen(Context context) {
		return getInt(context, "open_bbs", 1) == 1;
	}

	public static boolean isReceiveBbsPush(Context context) {
		return getInt(context, "receive_bbs", 1) == 1;
	}

	public static void setReceiveBbsPush(Context context, boolean receive) {
		saveFlag(context, "receive_bbs", receive);
	}

	public static boolean isPushSound(Context context) {
		return getInt(context, "receive_voice", 1) == 1;
	}

	public static void setPushSound(Context context, boolean sound) {
		saveFlag(context, "receive_voice", sound);
	}

	public static boolean isPushVibrate(Context context) {
		return getInt(context, "receive_vibrate", 1) == 1;
	}

	public static void setPushVibrate(Context context, boolean vibrate) {
		saveFlag(context, "receive_vibrate", vibrate);
	}

	/**
	 * The chosen storage path, or the app's external files directory (internal if there is none).
	 */
	public static String getStoragePath(Context context) {
		String path = getString(context, "sdcard_path");
		if (!TextUtils.isEmpty(path)) {
			return path;
		}
		File dir = context.getExternalFilesDir(null);
		return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
	}

	private static Cursor query(Context context, String column) {
		return context.getContentResolver().query(PoemProvider.SETTING_URI, new String[]{column}, null, null, "_id");
	}

	private static int getInt(Context context, String column, int defaultValue) {
		Cursor cursor = query(context, column);
		if (cursor == null) {
			return defaultValue;
		}
		try {
			return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : defaultValue;
		} finally {
			cursor.close();
		}
	}

	private static String getString(Context context, String column) {
		Cursor cursor = query(context, column);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	private static void saveFlag(Context context, String column, boolean on) {
		ContentValues values = new ContentValues();
		values.put(column, on ? 1 : 0);
		save(context, values);
	}

	private static boolean save(Context context, ContentValues values) {
		if (context.getContentResolver().update(PoemProvider.SETTING_URI, values, null, null) > 0) {
			return true;
		}
		return context.getContentResolver().insert(PoemProvider.SETTING_URI, values) != null;
	}
}
