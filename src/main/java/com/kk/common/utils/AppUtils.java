/*
 * Static Android helpers: dp/px conversion, readable sizes and speeds, MD5 hex digests, screen
 * metrics, code-point string helpers, a blocking HTTP GET, APK install, and opening system or
 * vendor settings screens. The settings helpers form a chain. gotoPermissionPage picks a vendor
 * screen from Build.BRAND or a system property and otherwise opens the standard app-details page.
 * gotoNotificationSetting also falls back to that page when its intent fails. The screen helpers
 * write static fields, but only getScreenDensity reads its field back.
 */
package com.kk.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.core.content.FileProvider;

import com.kk.common.utils.appapk.ApkOperation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

/**
 * app工具类
 */
public class AppUtils {

    // 当前安卓版本是否>=android Q
    // android Q：Build.VERSION=29
    public static boolean androidQ_Or_Higher() {
        // SDK level 29 is Android 10 (Q); every later level also returns true.
        if (Build.VERSION.SDK_INT >= 29) {
            return true;
        }
        return false;
    }

    /**
     * Exact, case-sensitive match. A null array or a null or empty search string gives false. Null
     * entries are tolerated because equals is called on the search string.
     */
    public static boolean arrayContainString(String[] vcode, String string) {
        if (vcode == null) return false;
        if (TextUtils.isEmpty(string)) return false;
        for (String code : vcode) if (string.equals(code)) return true;
        return false;
    }

    /**
     * @param context
     * @param dipValue
     * @return
     */
    public static float dipToPixels(final Context context, final float dipValue) {
        // applyDimension scales by display density without rounding: 10 dp at density 2.75 is 27.5
        // px.
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }

    /**
     * 将dp转换为与之相等的px
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Chooses B, K, M or G by powers of 1024 and prints pointNum decimals. A negative pointNum
     * yields an empty string. The format uses the default locale, so the decimal separator can be
     * a comma.
     */
    public static String formatSize(long size, int pointNum) {
        if (pointNum < 0)
            return "";

        String f = "%." + pointNum + "f";
        if (size < 1024) {
            // The float conversion lets a whole byte count use the %f pattern: 512 with pointNum 1
            // prints "512.0 B".
            return String.format(f + " B", size * 1F);
        } else if (size < 1024 * 1024) {
            return String.format(f + " K", size / 1024f);
        } else if (size < 1024 * 1024 * 1024) {
            // Splits into whole megabytes plus a remainder. 1,572,864 bytes gives base 1 and base1
            // 524,288, so 1 + 0.5 prints "1.50 M" at pointNum 2.
            long base = size / (1024 * 1024);
            long base1 = size - base * 1024 * 1024;
            return String.format(f + " M", base + base1 / (1024 * 1024f));
        } else {
            // Gigabytes is the largest unit, so every size from 1 GiB up lands here: 5 TiB prints
            // as "5120.00 G".
            long base = size / (1024 * 1024 * 1024);
            long base1 = size - base * 1024 * 1024 * 1024;
            return String.format(f + " G", base + base1 / (1024 * 1024 * 1024f));
        }
    }

    /**
     * Unlike formatSize, this uses decimal steps of 1000 and Locale.US, so the separator is always
     * a dot. A non-positive duration or byte count short-circuits to "0 B/s".
     */
    public static String formattedSpeed(long bytes, long milis) {
        if (milis <= 0) {
            return "0 B/s";
        }
        if (bytes <= 0) {
            return "0 B/s";
        }
        // The cast to float before multiplying by 1000 avoids long overflow. 5,000,000 bytes over
        // 2,000 ms is 2,500,000 B/s, which prints "2.50 MB/s".
        float bytesPerSeconds = ((float) bytes) * 1000 / milis;

        String ret;
        if (bytesPerSeconds >= 1000 * 1000) {
            ret = String.format(Locale.US, "%.2f MB/s", bytesPerSeconds / 1000 / 1000);
        } else if (bytesPerSeconds >= 1000) {
            ret = String.format(Locale.US, "%.1f KB/s", bytesPerSeconds / 1000);
        } else {
            // Below 1000 B/s the rate is truncated, so 999.9 prints "999 B/s".
            ret = String.format(Locale.US, "%d B/s", (long) bytesPerSeconds);
        }
        return ret;
    }

    /**
     * 打开应用设置界面
     */
    public static void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets a non-Activity context such as the application context start the screen;
        // without it startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI selects this app's own details page.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    /**
     * Streams the file through MD5 in 32 KB chunks instead of loading it whole. Returns 32
     * lowercase hex chars, or null when the file can't be opened or read.
     */
    public static String getFileMD5(String currentFilePath) {
        char[] hex_digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        String resultString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            int buffer_length = 8 * 4096;
            byte[] buffer = new byte[buffer_length];
            try (FileInputStream fis = new FileInputStream(currentFilePath)) {
                for (int n = fis.read(buffer, 0, buffer_length); n != -1; ) {
                    md.update(buffer, 0, n);
                    n = fis.read(buffer, 0, buffer_length);
                }
            }

            byte[] tmp = md.digest();

            char[] str = new char[32];
            for (int i = 0, j = 0; i < 16; i++) {
                byte byte0 = tmp[i];
                // Each byte becomes two hex chars, high nibble first. The & 0xf mask drops
                // sign-extension bits, so byte 0xA7 becomes "a7".
                str[j++] = hex_digits[byte0 >>> 4 & 0xf];
                str[j++] = hex_digits[byte0 & 0xf];
            }
            resultString = new String(str);

        } catch (Exception e) {

            StackTraceElement[] elements = new Throwable().getStackTrace();
            String fileName = elements[0].getFileName();
            int lineNumber = elements[0].getLineNumber();
            e.toString();
        }
        return resultString;
    }

    /**
     * Same hex encoding as getFileMD5, applied to an in-memory array; null is returned only if MD5
     * is unavailable.
     */
    public static String getMD5(byte[] data) {
        char[] hex_digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        String resultString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data);
            byte[] tmp = md.digest();

            char[] str = new char[32];
            for (int i = 0, j = 0; i < 16; i++) {
                byte byte0 = tmp[i];
                str[j++] = hex_digits[byte0 >>> 4 & 0xf];
                str[j++] = hex_digits[byte0 & 0xf];
            }
            resultString = new String(str);
        } catch (NoSuchAlgorithmException e) {
            StackTraceElement[] elements = new Throwable().getStackTrace();
            String fileName = elements[0].getFileName();
            int lineNumber = elements[0].getLineNumber();
            e.toString();
        }
        return resultString;
    }

    /**
     * -1 marks a value not read yet.
     */
    private static float mDensity = -1.0f;
    private static int mScreenWidth = -1;
    private static int mScreenHeight = -1;

    /**
     * Reads widthPixels on every call, so the result follows rotation; the static field is simply
     * overwritten.
     */
    public static int getScreenWidth(Context context) {
        mScreenWidth = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        return mScreenWidth;
    }

    public static int getScreenHeight(Context context) {
        mScreenHeight = context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        return mScreenHeight;
    }

    /**
     * Density is read once and kept for the life of the process; later calls ignore the passed
     * context.
     */
    public static float getScreenDensity(Context context) {
        if (mDensity != -1) {
            return mDensity;
        }
        mDensity = context.getResources().getDisplayMetrics().density;
        return mDensity;
    }

    public static int getStatusBarHeight(Activity context) {
        int statusBarHeight = 0;
        Resources res = context.getResources();
        // Looks up the framework dimension by name. getIdentifier returns 0 when no such resource
        // exists, and the method then returns height 0.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = res.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public static String getStringFromUnicode(int unicode) {
        // toChars returns a surrogate pair for code points above 0xFFFF and throws
        // IllegalArgumentException for invalid ones.
        return String.valueOf(Character.toChars(unicode));
    }

    /**
     * 获取一个String的长度，按unicode码点计数
     *
     * @param value
     * @return
     */
    public static int getStringLength(String value) {
        if (TextUtils.isEmpty(value))
            return 0;

        int valueLength = 0;
        // Counts code points, so a surrogate pair such as an emoji counts as 1 where String.length
        // would give 2.
        valueLength = Character.codePointCount(value, 0, value.length());
        return valueLength;
    }

    /**
     * 获取一个string中第一个字符的unicode编码
     *
     * @param value
     * @return
     */
    public static int getWordUnicode(String value) {
        if (TextUtils.isEmpty(value))
            return 0;
        // codePointAt merges a leading surrogate pair into a single value.
        return value.codePointAt(0);
    }

    /**
     * 获取一个string中第一个字符的unicode编码
     *
     * @param value
     * @return
     */
    public static int getWordUnicodeUnusual(String value) {
        if (TextUtils.isEmpty(value))
            return 0;
        // Behaves exactly like getWordUnicode.
        return value.codePointAt(0);
    }

    /**
     * 跳转到华为管理权限页面
     */
    public static void gotoHuaweiPermission(Context context) {
        // Targets the settings activity by explicit component. If it is absent, startActivity
        // throws and the exception is only printed; no fallback screen opens.
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");//华为权限管理
            intent.setComponent(comp);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 魅族手机权限管理界面
     */
    public static void gotoMeizuPermission(Context context) {
        // Vendor action with this package passed as an extra; a failure to resolve it is caught
        // and printed.
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("packageName", context.getPackageName());
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到miui的权限管理页面
     */
    public static void gotoMiuiPermission(Context context) {
        try {
            // The action plus an explicit class name point at the vendor security app, and the
            // extra names this package.
            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            localIntent.putExtra("extra_pkgname", context.getPackageName());
            context.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void gotoNotificationSetting(Context activity) {
        try {
            // SDK 26 and later take the platform extra keys, while older releases get the
            // app_package and app_uid extras. Any exception, such as no activity handling the
            // action, drops to the app details page.
            if (Build.VERSION.SDK_INT >= 26) {
                // android 8.0引导
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                intent.putExtra("android.provider.extra.CHANNEL_ID", activity.getApplicationInfo().uid);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", activity.getPackageName());
                intent.putExtra("app_uid", activity.getApplicationInfo().uid);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            getAppDetailSettingIntent(activity);
        }
    }

    /**
     * 跳转到权限设置界面
     */
    public static void gotoPermissionPage(Context context) {
        // Checks run in order, so a device matching several goes to the first match. The first
        // check reads a system property; the next two test Build.BRAND.
        if (isLargeMIUIv6()) {
            gotoMiuiPermission(context);
        }else if (isFlymeOS()) {
            gotoMeizuPermission(context);
        } else if (isHuawei()) {
            gotoHuaweiPermission(context);
        } else
            getAppDetailSettingIntent(context);
    }

    /**
     * Blocking GET with only a 30 s connect timeout, so it must run off the main thread, where
     * Android throws NetworkOnMainThreadException. Returns the HTTP status, or -1 if the request
     * fails before a response arrives.
     */
    public static int httpUrlGetRequest(String urlAddr, ReferenceType<String> refResultJsonString) {
        int responseCode = -1;
        HttpURLConnection conn = null;
        BufferedReader inputReader = null;
        try {
            URL url = new URL(urlAddr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(30 * 1000);
            conn.setRequestMethod("GET");
            responseCode = conn.getResponseCode();
            if (responseCode == 200) {
                // 得到输入流
                InputStream inputStream = conn.getInputStream();
                // 按行读取响应内容
                inputReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                StringBuffer strBuf = new StringBuffer();
                // readLine strips line terminators, so a multi-line body is joined without
                // newlines.
                for (String inputLine = ""; (inputLine = inputReader.readLine()) != null; ) {
                    strBuf.append(inputLine);
                }
                // The body reaches the caller through the holder. For any status other than 200
                // the holder is left as it was.
                refResultJsonString.value = strBuf.toString();
                inputReader.close();
            }
            conn.disconnect();

        } catch (Exception e) {
            e.printStackTrace();
            StackTraceElement[] elements = new Throwable().getStackTrace();
            String fileName = elements[0].getFileName();
            int lineNumber = elements[0].getLineNumber();
            e.toString();
        } finally {
            // Closes the reader and connection on every path; on success they were already closed,
            // and closing a closed reader has no effect.
            if (inputReader != null) {
                try {
                    inputReader.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        return responseCode;
    }

    /**
     * Returns silently when the path is empty or is not an existing regular file.
     */
    public static void installApk(Context mContext, String path) {
        if (TextUtils.isEmpty(path))
            return;

        File apkFile = new File(path);
        if (!apkFile.exists() || !apkFile.isFile())
            return;

        if (Build.VERSION.SDK_INT < 24) {
            ApkOperation.installAPK(mContext, apkFile);
        } else {
            Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);

            Uri photoURI = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".ShareFileProvider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(photoURI, "application/vnd.android.package-archive");
            mContext.startActivity(intent);
        }
        // deleteOnExit only acts when the VM terminates normally, so the file is still present
        // while the installer reads it.
        apkFile.deleteOnExit();
    }

    /**
     * Little-endian: index 0 holds the lowest 8 bits, so 0x01020304 gives {0x04, 0x03, 0x02,
     * 0x01}.
     */
    public static byte[] intToBytes(int value) {
        byte[] src = new byte[4];
        for (int i = 3; i >= 0; i--) {
            int offset = i * 8;
            src[i] = (byte) ((value >> offset));
        }
        return src;
    }

    /**
     * 判断当前应用程序处于前台还是后台
     */
    public static boolean isAppForeGround(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(
                    Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
            // getRunningAppProcesses can return null. That case, like any exception, counts as
            // background.
            if (appProcesses == null) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // Matches this process's own entry and needs IMPORTANCE_FOREGROUND exactly; a
                // visible but non-foreground process returns false.
                if (appProcess.pid == android.os.Process.myPid()
                        && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 根据手机品牌来判断设备是否为魅族的FlymeOS系统的手机
     */
    public static boolean isFlymeOS() {
        String brand = android.os.Build.BRAND;
        // Case-insensitive substring test on the brand string.
        if (brand.toLowerCase().contains("meizu")) {
            return true;
        }
        return false;
    }

    /**
     * 是否是全字符，仅含英文字母A~Z或者a~z
     *
     * @param info
     * @return
     */
    public static boolean isFullCharacterString(String info) {
        // Only ASCII 65-90 (A-Z) and 97-122 (a-z) pass. An empty string returns true because the
        // loop never runs, and null throws.
        for (int i = 0; i < info.length(); i++) {
            // 遍历所有字符码是否是A~Z或者a~Z，只要有一个不是则返回false
            char key = info.charAt(i);
            if ((key >= 65 && key <= 90) || (key >= 97 && key <= 122)) {

            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否是华为手机
     *
     * @return
     */
    public static boolean isHuawei() {
        String brand = Build.BRAND;
        // True when the lowercased brand contains either of two substrings.
        return brand.toLowerCase().contains("huawei") || brand.toLowerCase().contains("honor");
    }

    public static boolean isHuaweiIdeaHubService() {
        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL;
        final String brand = Build.BRAND;
        // Needs the manufacturer to match ignoring case. The model must then either equal
        // "Collaboration Device" ignoring case or contain "IdeaHub" case-sensitively.
        if (!TextUtils.isEmpty(manufacturer)) {
            if (manufacturer.equalsIgnoreCase("HUAWEI")) {
                if (!TextUtils.isEmpty(model)) {
                    if (model.equalsIgnoreCase("Collaboration Device")) {
                        return true;
                    } else if (model.contains("IdeaHub")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断是否大于等于miui v5
     *
     * @return
     */
    public static boolean isLargeMIUIv5() {
        int version = 0;
        try {
            // SystemProperties is a hidden framework class, so its static get is reached through
            // reflection.
            final Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            //获取SystemProperties的方法
            final Method get = systemProperties.getDeclaredMethod("get", new Class<?>[]{String.class});
            //用该方法获取miui版本名
            String property = (String) get.invoke(systemProperties, new Object[]{"ro.miui.ui.version.name"});
            // The value must be "V" followed by an integer, so "V12" gives 12. A missing property,
            // a value without the V, or a suffix like "12.5" leaves version 0, and the check
            // returns false.
            if (!TextUtils.isEmpty(property)) {
                if (property.startsWith("V")) {
                    version = Integer.valueOf(property.substring(1, property.length()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return version >= 5;
    }

    /**
     * 判断是否大于等于miui v6
     *
     * @return
     */
    public static boolean isLargeMIUIv6() {
        // Same property parsing as the method above, with threshold 6.
        int version = 0;
        try {
            final Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            //获取SystemProperties的方法
            final Method get = systemProperties.getDeclaredMethod("get", new Class<?>[]{String.class});
            //用该方法获取miui版本名
            String property = (String) get.invoke(systemProperties, new Object[]{"ro.miui.ui.version.name"});
            if (!TextUtils.isEmpty(property)) {
                if (property.startsWith("V")) {
                    version = Integer.valueOf(property.substring(1, property.length()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return version >= 6;
    }

    /**
     * 判断是否大于等于miui v8
     *
     * @return
     */
    public static boolean isLargeMIUIv8() {
        // Same property parsing, with threshold 8.
        int version = 0;
        try {
            final Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            //获取SystemProperties的方法
            final Method get = systemProperties.getDeclaredMethod("get", new Class<?>[]{String.class});
            //用该方法获取miui版本名
            String property = (String) get.invoke(systemProperties, new Object[]{"ro.miui.ui.version.name"});
            if (!TextUtils.isEmpty(property)) {
                if (property.startsWith("V")) {
                    version = Integer.valueOf(property.substring(1, property.length()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return version >= 8;
    }

    /**
     * @param context
     * @param pxValue
     * @return
     */
    public static int px2Dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // A non-positive density is treated as 1 to avoid dividing by zero. 28 px at density 2.75
        // is 10.18, plus 0.5 truncates to 10 dp.
        return (int) (pxValue / (scale <= 0 ? 1 : scale) + 0.5f);
    }

    /**
     * 睡眠
     */
    public static void sleepToWait(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers up the stack still see the interrupt; the
            // sleep just ends early.
            Thread.currentThread().interrupt();
            StackTraceElement[] elements = new Throwable().getStackTrace();
            String fileName = elements[0].getFileName();
            int lineNumber = elements[0].getLineNumber();
            e.toString();
        }
    }

}
