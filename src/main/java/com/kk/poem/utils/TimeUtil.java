package com.kk.poem.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.speech.SpeechRecognizer;

import androidx.core.content.ContextCompat;

import com.kk.poem.R;
import com.kk.poem.util.NetworkUtils;
import com.kk.poem.util.StoragePaths;
import com.kk.poem.util.UrlBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * App-wide helpers of the current screens: times and prices for display, permissions, storage,
 * assets, request URLs and opening links.
 */
public class TimeUtil {
    private static final String WEB_HOME = "https://www.example/";

    /**
     * A past moment (ms) for display: "刚刚", minutes or hours ago, "昨天", or the date.
     */
    public static String formatTime(long time, Context context) {
        long diff = System.currentTimeMillis() - time;
        if (diff < 60 * 1000L) {
            return context.getString(R.string.time_just_now);
        }
        if (diff < 3600 * 1000L) {
            return context.getString(R.string.time_minutes_ago, (int) (diff / 60000));
        }
        if (diff < 24 * 3600 * 1000L) {
            return context.getString(R.string.time_hours_ago, (int) (diff / 3600000));
        }
        if (diff < 48 * 3600 * 1000L) {
            return context.getString(R.string.time_yesterday);
        }
        return formatDate(time);
    }

    /**
     * The date of a moment (ms), e.g. "2024-03-01".
     */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * A fee in cents as yuan, e.g. 1990 gives "19.9".
     */
    public static String formatPrice(int cents) {
        return formatPrice(String.valueOf(cents / 100.0));
    }

    /**
     * A decimal number without trailing zeros, e.g. "6.0" gives "6" and "19.90" gives "19.9".
     */
    public static String formatPrice(String number) {
        if (number == null || number.indexOf('.') < 0) {
            return number;
        }
        String s = number.replaceAll("0+$", "");
        return s.endsWith(".") ? s.substring(0, s.length() - 1) : s;
    }

    public static boolean isPunctuation(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS && !Character.isLetterOrDigit(c)
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || c < 0x80 && !Character.isLetterOrDigit(c) && !Character.isWhitespace(c);
    }

    /**
     * Whether text is made only of Latin letters.
     */
    public static boolean isLatin(String text) {
        return text != null && text.matches("[A-Za-z]+");
    }

    public static boolean isNumeric(String text) {
        return text != null && text.matches("[0-9]+");
    }

    public static boolean hasStoragePermission() {
        return granted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean hasCameraPermission() {
        return granted(Manifest.permission.CAMERA);
    }

    public static boolean hasRecordAudioPermission() {
        return granted(Manifest.permission.RECORD_AUDIO);
    }

    private static boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(AppConstants.appContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Creates the storage root (StoragePaths.rootDir).
     */
    public static void initStorage() {
        new File(StoragePaths.rootDir).mkdirs();
    }

    /**
     * Leaving base mode means the user has now agreed to the privacy terms.
     */
    public static void onExitBaseMode() {
        ConfigUtil.setPrivacyAgreed(AppConstants.appContext, true);
    }

    /**
     * Cloud sync runs only outside base mode.
     */
    public static boolean isSyncEnabled(Context context) {
        return !AppConstants.isBaseMode;
    }

    public static boolean isSpeechSupported() {
        return SpeechRecognizer.isRecognitionAvailable(AppConstants.appContext);
    }

    /**
     * A download may start when the device is online and the storage root can be created.
     */
    public static boolean canDownload(Context context, String packageName) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return false;
        }
        File root = new File(StoragePaths.rootDir);
        return root.isDirectory() || root.mkdirs();
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The time the app was first installed (ms), as text.
     */
    public static String getTime(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /**
     * The text of an asset file (UTF-8), null if it cannot be read.
     */
    public static String readAssetText(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The file path behind a content or file uri, null if it has none.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * url with params in its query string, sorted by name and URL-encoded. The parameters go
     * into the URL for either method.
     */
    public static String buildUrl(String url, String method, Map<String, ?> params) {
        for (Map.Entry<String, ?> e : new TreeMap<String, Object>(params).entrySet()) {
            url = UrlBuilder.addParam(url, e.getKey(), String.valueOf(e.getValue()));
        }
        return url;
    }

    /**
     * Opens url in the browser.
     */
    public static void openWebUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public static void openWebHome(Context context) {
        openWebUrl(context, WEB_HOME);
    }

    /**
     * Opens a link to one of this app's own screens.
     */
    public static void openLocalUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(context.getPackageName());
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Opens the page of this app in an app market; false if no market is installed.
     */
    public static boolean openAppMarket(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
