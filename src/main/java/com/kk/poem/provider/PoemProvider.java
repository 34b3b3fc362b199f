/*
 * Serves the seven tables of PoemDatabaseHelper through content URIs under one authority. Each of
 * query, insert, delete and update maps the URI to a table name with URI_MATCHER, then hands the
 * call to the single static helper created in onCreate. Successful writes trigger a change
 * notification on the same URI. A URI that matches no table triggers DebugUtil.assertFalse, and
 * the method returns null or 0.
 */
package com.kk.poem.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.kk.common.utils.DebugUtil;

public class PoemProvider extends ContentProvider {

	//uri: content://com.kk.poem/setting
	private static final String AUTHORITY = "com.kk.poem";
	/**
	 * Match codes returned by URI_MATCHER. Each code stands for the table of the same name in
	 * every switch below.
	 */
	private static final int SETTING_CODE = 1;
	private static final int DOWNLOAD_CODE = 2;
	private static final int SEARCH_HISTORY_CODE = 3;
	private static final int FAVORITE_CODE = 4;
	private static final int READ_HISTORY_CODE = 5;
	private static final int AUDIO_DOWNLOAD_CODE = 6;
	private static final int TOPIC_HISTORY_CODE = 7;

	/**
	 * Static and created only while still null, so every provider instance in the process shares
	 * one helper. The other methods rely on onCreate having run first.
	 */
	private static volatile PoemDatabaseHelper dbHelper;

	private static final Uri BASE_URI = Uri.parse("content://" + AUTHORITY + "/");
	public static final Uri SETTING_URI = Uri.parse(BASE_URI.toString() + "setting");
	public static final Uri DOWNLOAD_URI = Uri.parse(BASE_URI.toString() + "download");
	public static final Uri SEARCH_HISTORY_URI = Uri.parse(BASE_URI.toString() + "search_history");
	public static final Uri FAVORITE_URI = Uri.parse(BASE_URI.toString() + "favorite");
	public static final Uri READ_HISTORY_URI = Uri.parse(BASE_URI.toString() + "read_history");
	public static final Uri AUDIO_DOWNLOAD_URI = Uri.parse(BASE_URI.toString() + "audio_download");
	public static final Uri TOPIC_HISTORY_URI = Uri.parse(BASE_URI.toString() + "topic_history");
	
	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		URI_MATCHER.addURI(AUTHORITY, "setting", SETTING_CODE);
		URI_MATCHER.addURI(AUTHORITY, "download", DOWNLOAD_CODE);
		URI_MATCHER.addURI(AUTHORITY, "search_history", SEARCH_HISTORY_CODE);
		URI_MATCHER.addURI(AUTHORITY, "favorite", FAVORITE_CODE);
		URI_MATCHER.addURI(AUTHORITY, "read_history", READ_HISTORY_CODE);
		URI_MATCHER.addURI(AUTHORITY, "audio_download", AUDIO_DOWNLOAD_CODE);
		URI_MATCHER.addURI(AUTHORITY, "topic_history", TOPIC_HISTORY_CODE);
	}

	@Override
	public boolean onCreate() {
		if (dbHelper == null) {
			dbHelper = new PoemDatabaseHelper(getContext(), PoemDatabaseHelper.DATABASE_NAME, PoemDatabaseHelper.DATABASE_VERSION);
		}
		return true;
	}

	@Override
	public String getType(Uri uri) {
		// No MIME type is reported for any URI.
		return null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor ret = null;
		if (uri != null) {
			String tableName = null;
			// A code with no case leaves tableName null, which leads to the assertion branch
			// below.
			final int code = URI_MATCHER.match(uri);
			switch(code) {
			case SETTING_CODE:
				tableName = "setting";
				break;
			case DOWNLOAD_CODE:
				tableName = "download";
				break;
			case SEARCH_HISTORY_CODE:
				tableName = "search_history";
				break;
			case FAVORITE_CODE:
				tableName = "favorite";
				break;
			case READ_HISTORY_CODE:
				tableName = "read_history";
				break;
			case AUDIO_DOWNLOAD_CODE:
				tableName = "audio_download";
				break;
			case TOPIC_HISTORY_CODE:
				tableName = "topic_history";
				break;
			}
			if (!TextUtils.isEmpty(tableName)) {
				// Grouping, having and limit are always passed as null. The cursor is null when
				// the helper catches a query error.
				ret = dbHelper.queryTable(tableName, projection, selection, selectionArgs, null, null, sortOrder, null);
			} else {
				DebugUtil.assertFalse(code);
			}
		}
		return ret;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri ret = null;
		if (uri != null) {
			String tableName = null;
			final int code = URI_MATCHER.match(uri);
			switch (code) {
			case SETTING_CODE:
				tableName = "setting";
				break;
			case DOWNLOAD_CODE:
				tableName = "download";
				break;
			case SEARCH_HISTORY_CODE:
				tableName = "search_history";
				break;
			case FAVORITE_CODE:
				tableName = "favorite";
				break;
			case READ_HISTORY_CODE:
				tableName = "read_history";
				break;
			case AUDIO_DOWNLOAD_CODE:
				tableName = "audio_download";
				break;
			case TOPIC_HISTORY_CODE:
				tableName = "topic_history";
				break;
			}
			if (!TextUtils.isEmpty(tableName)) {
				long id = dbHelper.insertRow(tableName, values);
				if (id > 0) {
					ret = ContentUris.withAppendedId(uri, id);
				} else {
					ret = null;
				}
				// Observers of the table URI are notified even when the insert failed.
				getContext().getContentResolver().notifyChange(uri, null);
			} else {
				DebugUtil.assertFalse(code);
			}
		}
		return ret;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		if (uri == null) {
			return 0;
		}
		int ret = 0;
		String tableName = null;
		final int code = URI_MATCHER.match(uri);
		switch (code) {
		case SETTING_CODE:
			tableName = "setting";
			break;
		case DOWNLOAD_CODE:
			tableName = "download";
			break;
		case SEARCH_HISTORY_CODE:
			tableName = "search_history";
			break;
		case FAVORITE_CODE:
			tableName = "favorite";
			break;
		case READ_HISTORY_CODE:
			tableName = "read_history";
			break;
		case AUDIO_DOWNLOAD_CODE:
			tableName = "audio_download";
			break;
		case TOPIC_HISTORY_CODE:
			tableName = "topic_history";
			break;
		}
		// An unmatched URI asserts and returns 0 without notifying observers.
		if (TextUtils.isEmpty(tableName)) {
			DebugUtil.assertFalse(code);
		} else {
			ret = dbHelper.deleteRows(tableName, selection, selectionArgs);
			// Observers are notified whether or not any row was deleted.
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return ret;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		if (uri == null) {
			return 0;
		}
		int ret = 0;
		String tableName = null;
		final int code = URI_MATCHER.match(uri);
		switch (code) {
		case SETTING_CODE:
			tableName = "setting";
			break;
		case DOWNLOAD_CODE:
			tableName = "download";
			break;
		case SEARCH_HISTORY_CODE:
			tableName = "search_history";
			break;
		case FAVORITE_CODE:
			tableName = "favorite";
			break;
		case READ_HISTORY_CODE:
			tableName = "read_history";
			break;
		case AUDIO_DOWNLOAD_CODE:
			tableName = "audio_download";
			break;
		case TOPIC_HISTORY_CODE:
			tableName = "topic_history";
			break;
		}
		if (TextUtils.isEmpty(tableName)) {
			DebugUtil.assertFalse(code);
		} else {
			ret = dbHelper.updateRows(tableName, values, selection, selectionArgs);
			// Observers are notified even when no row changed.
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return ret;
	}

}
