package com.kk.poem.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.kk.poem.util.StoragePaths;
import com.kk.poem.utils.AppConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The poem dictionary file that every generation of query code reads: StoragePaths.rootDir +
 * "dict/poem.db". On first use it is built from the script shipped in assets/poem/poem.sql.
 * Queries run on one background thread and their results come back on the main thread.
 */
public class PoemQueryHelper {

    public interface DataCallback {
        void onDataBack(int type, Object result);
    }

    public static final String SCRIPT_ASSET = "poem/poem.sql";

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static SQLiteDatabase database;

    public static String getDbPath() {
        return StoragePaths.rootDir + "dict/poem.db";
    }

    /**
     * Builds the database file from the shipped script when it does not exist yet. A partly
     * written file never takes the real name, so a failed build is retried on the next call.
     */
    public static synchronized boolean install() {
        File dbFile = new File(getDbPath());
        if (dbFile.exists()) {
            return true;
        }
        Context context = AppConstants.appContext;
        if (context == null) {
            return false;
        }
        dbFile.getParentFile().mkdirs();
        File tmpFile = new File(dbFile.getPath() + ".tmp");
        tmpFile.delete();
        SQLiteDatabase db = null;
        try {
            String script = readAsset(context, SCRIPT_ASSET);
            db = SQLiteDatabase.openOrCreateDatabase(tmpFile, null);
            db.beginTransaction();
            try {
                for (String statement : splitStatements(script)) {
                    db.execSQL(statement);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            db.close();
            db = null;
            return tmpFile.renameTo(dbFile);
        } catch (Exception e) {
            if (db != null) {
                db.close();
            }
            tmpFile.delete();
            return false;
        }
    }

    /**
     * Opens the installed file read-only, once per storage root: after the root has moved the file
     * there is installed and opened instead. Returns null when it cannot be built or opened.
     */
    public static synchronized SQLiteDatabase open() {
        String path = getDbPath();
        if (database != null && !path.equals(database.getPath())) {
            database.close();
            database = null;
        }
        if (database == null && install()) {
            try {
                database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
            } catch (Exception e) {
                database = null;
            }
        }
        return database;
    }

    /**
     * Runs the query in the background and hands its result, or null if it failed, to the
     * callback on the main thread with the caller's type.
     */
    public static void post(final int type, final Callable<Object> query, final DataCallback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Object result;
                try {
                    result = query.call();
                } catch (Exception e) {
                    result = null;
                }
                final Object data = result;
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onDataBack(type, data);
                        }
                    }
                });
            }
        });
    }

    /**
     * Parses "offset, count" into the two numbers; null when the text is not of that form.
     */
    public static String[] parseLimit(String limit) {
        if (limit == null) {
            return null;
        }
        String[] parts = limit.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new String[] {String.valueOf(Integer.parseInt(parts[0].trim())),
                    String.valueOf(Integer.parseInt(parts[1].trim()))};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String readAsset(Context context, String name) throws IOException {
        InputStream in = context.getAssets().open(name);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * Splits the script at semicolons outside quoted text and drops "--" comment lines.
     */
    static List<String> splitStatements(String script) {
        List<String> statements = new ArrayList<String>();
        StringBuilder current = new StringBuilder();
        boolean quoted = false;
        for (String line : script.split("\n", -1)) {
            if (!quoted && line.trim().startsWith("--")) {
                continue;
            }
            for (int i = 0; i < line.length(); i++) {
                char c = line.charAt(i);
                if (c == '\'') {
                    quoted = !quoted;
                }
                if (c == ';' && !quoted) {
                    if (current.toString().trim().length() > 0) {
                        statements.add(current.toString().trim());
                    }
                    current.setLength(0);
                } else {
                    current.append(c);
                }
            }
            current.append('\n');
        }
        return statements;
    }
}
