/*
 * Sets up process-wide state when the app process starts. It stores the application context in a
 * shared static and fills static fields for the storage root, version and user-agent string. In
 * debug packages it also installs a crash handler. It then starts a background service, sets up
 * the request queue and configures the push agent from stored preferences.
 */
package com.kk.poem;

import android.app.Application;
import com.kk.common.utils.UUIDUtil;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.kk.poem.analytics.CrashHandler;
import com.kk.poem.user.UserReadIndicator;
import com.kk.common.utils.DebugUtil;
import com.kk.poem.util.AppSetup;
import com.kk.poem.util.StoragePaths;
import com.kk.poem.provider.FontSizePrefs;
import com.kk.poem.http.RequestQueueHolder;
import com.kk.poem.push.PushMessageHandler;
import com.kk.poem.service.WorkService;
import com.kk.poem.utils.AppConstants;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.message.PushAgent;

public class PoemApplication extends Application {
    private RefWatcher refWatcher;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup step, so every later call in this method runs with the
        // shared context already set.
        AppConstants.appContext = getApplicationContext();
        setupDebugTools();
        initAppInfo();
        if (DebugUtil.isDebugPackage()) {
            // The current default handler is passed into CrashHandler, so the new handler wraps it
            // instead of discarding it.
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, handler));
        }
        AppSetup.init(this);
        startWorkService();
        UserReadIndicator.getInstance(this);
        RequestQueueHolder.init(getApplicationContext());

        initPush();
    }

    private void setupDebugTools() {
        if (DebugUtil.isDebugPackage()) {
        }
    }

    /**
     * Casts the application context to this class and returns its watcher field, so the context
     * must belong to this app.
     */
    public static RefWatcher getRefWatcher(final Context context) {
        PoemApplication app = (PoemApplication) context.getApplicationContext();

        return app.refWatcher;
    }

    private void initAppInfo() {
        // For example, brand "b", model "m", product "p", release "10" and SDK 29 give "KKPOEM
        // (b/m/p Android/10/29) ", with a trailing space.
        String userAgent = "KKPOEM (" //
                + Build.BRAND + "/" //
                + Build.MODEL + "/" //
                + Build.PRODUCT //
                + " Android/" //
                + Build.VERSION.RELEASE + "/" //
                + Build.VERSION.SDK_INT //
                + ") ";

        // Ends with a slash, so file names can be appended directly.
        StoragePaths.rootDir = FontSizePrefs.getStoragePath(this) + "/kkpoem/";

        // get version info
        PackageInfo packageInfo = null;
        try {
            packageInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        StoragePaths.versionName = packageInfo.versionName;
        StoragePaths.versionCode = packageInfo.versionCode;
        // Adds a second space after the prefix, then the UUID, version name and code, as in
        // "KKPOEM (...)  <uuid>/1.0/5".
        StoragePaths.userAgent = userAgent + " " + new UUIDUtil().getUUID(this) + "/" + packageInfo.versionName + "/"
                + packageInfo.versionCode;
    }

    private void startWorkService() {
        Intent workService = new Intent(this, WorkService.class);
        startService(workService);
    }

    private void initPush() {
        PushMessageHandler messageHandler = new PushMessageHandler();
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.enable();

        // Each preference maps to 1 when on and 2 when off.
        if (FontSizePrefs.isPushSound(this)) {
            mPushAgent.setNotificationPlaySound(1);
        } else {
            mPushAgent.setNotificationPlaySound(2);
        }
        if (FontSizePrefs.isPushVibrate(this)) {
            mPushAgent.setNotificationPlayVibrate(1);
        } else {
            mPushAgent.setNotificationPlayVibrate(2);
        }

        mPushAgent.setMessageHandler(messageHandler);
    }
}
