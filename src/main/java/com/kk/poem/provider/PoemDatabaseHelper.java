/*
 * Creates and migrates the app's SQLite schema, and wraps insert, query, delete, update and
 * replace so that database errors are caught, reported through Analytics.reportError and turned
 * into 0 or null. The provider creates one instance and sends every table operation through these
 * wrappers. onCreate builds the whole current schema at once, and onUpgrade brings older files up
 * to version 6 step by step. queryTable keeps a single SQLiteQueryBuilder and overwrites its table
 * on each call.
 */
package com.kk.poem.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;

import analytics.Analytics;
import com.kk.common.utils.DebugUtil;

/**
 * {@link PoemProvider}
 */
public class PoemDatabaseHelper extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "Poem.db";
	/**
	 * Raising this value makes the framework call onUpgrade with the stored version as oldVersion,
	 * and onUpgrade's switch has steps only for versions 1 to 5.
	 */
	public static final int DATABASE_VERSION = 6;

	/**
	 * Kept so that a downgrade can delete the database file.
	 */
	private Context context;
	/**
	 * Shared by every queryTable call, each of which first replaces its table name.
	 */
	private SQLiteQueryBuilder queryBuilder;
	
	public PoemDatabaseHelper(Context context, String name, int version) {
		super(context, name, null, version);
		this.context = context;
		queryBuilder = new SQLiteQueryBuilder();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The setting table already holds the columns that older installs only get through
		// onUpgrade, so a fresh install needs no upgrade steps.
		db.execSQL("CREATE TABLE IF NOT EXISTS \"setting\"( _id INTEGER PRIMARY KEY AUTOINCREMENT, text_size INTEGER, display_mode INTEGER, common_word INTEGER, auto_download INTEGER, record_history INTEGER, open_bbs INTEGER,receive_bbs INTEGER,receive_voice INTEGER,receive_vibrate INTEGER,sdcard_path TEXT, open_notification_bar INTEGER)");
		db.execSQL(FontSizePrefs.SQL_CREATE_TABLE);
		db.execSQL("CREATE TABLE IF NOT EXISTS \"download\"( _id INTEGER PRIMARY KEY AUTOINCREMENT, resource_name TEXT, service_version INTEGER, service_userversion TEXT, support_version INTEGER, update_content TEXT, download_url TEXT, resource_size INTEGER, resource_md5 TEXT, local_download_version INTEGER, local_downloaded_size INTEGER, unzip_status INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS \"search_history\"( _id INTEGER PRIMARY KEY AUTOINCREMENT, poem_id INTEGER, search_string TEXT, search_type TEXT, search_time INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS \"read_history\"( _id INTEGER PRIMARY KEY AUTOINCREMENT, poem_id INTEGER, time INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS \"favorite\"( _id INTEGER PRIMARY KEY AUTOINCREMENT, poem_id INTEGER, time INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS \"audio_download\"( _id INTEGER PRIMARY KEY AUTOINCREMENT, poem_id INTEGER, download_time TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS \"topic_history\"( _id INTEGER PRIMARY KEY AUTOINCREMENT, topic_id TEXT, topic_type INTEGER DEFAULT 1, article_id TEXT, record_time TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion > newVersion) {
			context.deleteDatabase(DATABASE_NAME);
		} else {
			// Cases 1 and 2 have no break, so each older version runs its own step and every later
			// one up to case 3. For example, upgrading from 2 adds the setting columns if they are
			// missing, creates audio_download, and then leaves the switch to run the statements
			// after it.
			switch (oldVersion) {
			case 1:
				db.execSQL("CREATE TABLE IF NOT EXISTS \"read_history\"( _id INTEGER PRIMARY KEY AUTOINCREMENT, poem_id INTEGER, time INTEGER)");
				db.execSQL("CREATE TABLE IF NOT EXISTS \"favorite\"( _id INTEGER PRIMARY KEY AUTOINCREMENT, poem_id INTEGER, time INTEGER)");
			case 2:
				// Each column is checked first because SQLite's ALTER TABLE ADD COLUMN fails when
				// the column already exists.
				if (!columnExists(db, "setting", "open_bbs")) {
					db.execSQL("ALTER TABLE setting ADD COLUMN open_bbs INTEGER DEFAULT 1;");
				}
				if (!columnExists(db, "setting", "receive_bbs")) {
					db.execSQL("ALTER TABLE setting ADD COLUMN receive_bbs INTEGER DEFAULT 1;");
				}
			case 3:
				db.execSQL("CREATE TABLE IF NOT EXISTS \"audio_download\"( _id INTEGER PRIMARY KEY AUTOINCREMENT, poem_id INTEGER, download_time TEXT)");
				break;
			// Version 4 has nothing to add inside the switch, and breaking sends it to the
			// statements after the switch.
			case 4:
				break;
			// Version 5 lacks only topic_history, so it returns before the setting columns after
			// the switch are added.
			case 5:
				db.execSQL("CREATE TABLE IF NOT EXISTS \"topic_history\"( _id INTEGER PRIMARY KEY AUTOINCREMENT, topic_id TEXT, topic_type INTEGER DEFAULT 1, article_id TEXT, record_time TEXT)");
				return;
			// Version 6 or any unexpected value reaches this assertion, and no schema change is
			// made.
			default:
				DebugUtil.assertFalse(oldVersion);
				return;
			}
			// versions 1 to 4 still need the columns and table added in later versions
			db.execSQL("ALTER TABLE setting ADD COLUMN receive_voice INTEGER DEFAULT 1;");
			db.execSQL("ALTER TABLE setting ADD COLUMN receive_vibrate INTEGER DEFAULT 1;");
			db.execSQL("CREATE TABLE IF NOT EXISTS \"topic_history\"( _id INTEGER PRIMARY KEY AUTOINCREMENT, topic_id TEXT, topic_type INTEGER DEFAULT 1, article_id TEXT, record_time TEXT)");
		}
	}
	
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A downgrade keeps no data: the whole file is deleted instead of migrated.
		context.deleteDatabase(DATABASE_NAME);
	}

	/**
	 * Returns the new row id. SQLiteDatabase.insert gives -1 when the row is rejected, and this
	 * method gives 0 when an exception is caught, including one from opening the database.
	 */
	public long insertRow(String table, ContentValues values) {
		long id = 0;
		try {
			SQLiteDatabase dbhelper = getWritableDatabase();
			id = dbhelper.insert(table, null, values);
		} catch (Exception e) {
			// The Throwable is created on this line, so the reported file and line point here, not
			// to where e was thrown; e.toString() supplies the exception type and message.
			final StackTraceElement element = new Throwable().getStackTrace()[0];
			Analytics.reportError(element.getFileName() + ":" + element.getLineNumber(), e.toString());
		}
		return id;
	}
	
	/**
	 * Opening the database is outside the try, so an error there reaches the caller. An error in
	 * the query itself is reported and returns null.
	 */
	public Cursor queryTable(String tableName, String[] projection, String selection, String[] selectionArgs, String groupBy, String having, String sortOrder, String limit) {
		Cursor cursor;
		SQLiteDatabase dbhelper = getReadableDatabase();
		queryBuilder.setTables(tableName);
		try {
			cursor = queryBuilder.query(dbhelper, projection, selection, selectionArgs, groupBy, having, sortOrder, limit);
		} catch (Exception e) {
			cursor = null;
			final StackTraceElement element = new Throwable().getStackTrace()[0];
			Analytics.reportError(element.getFileName() + ":" + element.getLineNumber(), e.toString());
		}
		return cursor;
	}
	
	/**
	 * Returns the number of deleted rows, or 0 after a caught exception, which callers cannot tell
	 * apart from no rows matching.
	 */
	public int deleteRows(String tableName, String whereClause, String[] whereArgs) {
		int result = 0;
		try {
			SQLiteDatabase dbhelper = getWritableDatabase();
			result = dbhelper.delete(tableName, whereClause, whereArgs);
		} catch (Exception e) {
			final StackTraceElement element = new Throwable().getStackTrace()[0];
			Analytics.reportError(element.getFileName() + ":" + element.getLineNumber(), e.toString());
		}		
		return result;
	}

	/**
	 * Returns the number of changed rows, or 0 after a caught exception, the same result as no row
	 * matching.
	 */
	public int updateRows(String tableName, ContentValues values, String whereClause, String[] whereArgs) {
		int result = 0;
		try {
			SQLiteDatabase dbhelper = getWritableDatabase();
			result = dbhelper.update(tableName, values, whereClause, whereArgs);
		} catch (Exception e) {
			final StackTraceElement element = new Throwable().getStackTrace()[0];
			Analytics.reportError(element.getFileName() + ":" + element.getLineNumber(), e.toString());
		}
		return result;
	}
	
	/**
	 * Uses SQLiteDatabase.replace, which returns the row id or -1. This method returns 0 if an
	 * exception is caught.
	 */
	public long replaceRow(String tableName, ContentValues values) {
		long id = 0;
		try {
			SQLiteDatabase dbhelper = getWritableDatabase();
			id = dbhelper.replace(tableName, null, values);
		} catch (Exception e) {
			final StackTraceElement element = new Throwable().getStackTrace()[0];
			Analytics.reportError(element.getFileName() + ":" + element.getLineNumber(), e.toString());
		}
		return id;
	}
	
	/**
	 * LIMIT 0 reads no rows, but the cursor still carries the table's column names, so
	 * getColumnIndex shows whether colName exists. A missing table throws, which is reported, and
	 * the method returns false.
	 */
	private boolean columnExists(SQLiteDatabase db, String table, String colName) {
		Cursor cursor = null;
		boolean ret = false;
		try {
			cursor = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
			if (cursor != null && cursor.getColumnIndex(colName) != -1) {
				ret = true;
			}
		} catch (Exception e) {
			final StackTraceElement element = new Throwable().getStackTrace()[0];
			Analytics.reportError(element.getFileName() + ":" + element.getLineNumber(), e.toString());
		} finally {
			// The cursor is closed on every path, including after an exception.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return ret;
	}
}
