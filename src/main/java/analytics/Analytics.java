package analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

/**
 * Usage statistics and error reports of the whole app. No statistics SDK is linked into this
 * build, so events and errors are written to the log under the tag "Analytics".
 */
public class Analytics {
    private static final String TAG = "Analytics";

    /**
     * Records that the event eventId happened.
     */
    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    /**
     * Records the event eventId with one attribute.
     */
    public static void onEvent(Context context, String eventId, String key, String value) {
        Log.i(TAG, "event " + eventId + " " + key + "=" + value);
    }

    /**
     * Reports an error caught at location (usually "File.java:line").
     */
    public static void reportError(String location, String message) {
        Log.e(TAG, location + " " + message);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause " + context.getClass().getName());
    }

    /**
     * The distribution channel from the manifest's UMENG_CHANNEL meta-data, "" if none.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object channel = meta == null ? null : meta.get("UMENG_CHANNEL");
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
