/*
 * Uncaught-exception handler that logs the throwable, writes the thread name and stack trace to a
 * new file under the app's files directory, and then passes the exception to the handler it wraps.
 * A failure while writing the file is swallowed, so the previous handler still runs.
 */
package com.kk.poem.analytics;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Debug-mode crash handler: writes the stack trace of an uncaught exception to
 * files/crash/crash_TIME.txt, then hands the exception to the previous handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context, Thread.UncaughtExceptionHandler previous) {
        // The application context is kept instead of the given one, so the handler does not hold
        // an activity for the life of the process.
        this.context = context.getApplicationContext();
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), e);
        File dir = new File(context.getFilesDir(), "crash");
        // The file is written only when the directory exists or was just created; otherwise only
        // the log entry remains.
        if (dir.isDirectory() || dir.mkdirs()) {
            try (PrintWriter out = new PrintWriter(new FileWriter(
                    new File(dir, "crash_" + System.currentTimeMillis() + ".txt")))) {
                out.println("thread: " + thread.getName());
                e.printStackTrace(out);
            } catch (Exception ignored) {
            }
        }
        // Chaining lets the earlier handler do its own handling; with a null previous handler,
        // handling ends here.
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
