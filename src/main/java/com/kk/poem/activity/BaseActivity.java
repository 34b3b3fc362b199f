/*
 * Base activity that adds short toast helpers, intent starters, paired analytics page tracking on
 * resume and pause, and an orientation workaround for translucent or floating activities on API
 * 26. On that version, both onCreate and setRequestedOrientation call isTranslucentActivity, which
 * uses reflection to read the internal Window styleable and call isTranslucentOrFloating. onCreate
 * then clears the stored orientation before super.onCreate runs, and setRequestedOrientation drops
 * the request.
 */
package com.kk.poem.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import analytics.Analytics;

import com.kk.poem.utils.ConfigUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseActivity extends BaseThemeActivity {

    // Resets the orientation stored in the activity info through reflection.
    private boolean unlockScreenOrientation() {
        // Any reflection failure is printed, and the method returns false without changing
        // anything.
        try {
            Field activityInfoField = Activity.class.getDeclaredField("mActivityInfo");
            activityInfoField.setAccessible(true);
            ActivityInfo mActivityInfo = (ActivityInfo) activityInfoField.get(this);
            mActivityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            activityInfoField.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Any exception during the reflective lookups or the call leaves the result false, so the
     * workaround is skipped rather than crashing the activity.
     */
    private boolean isTranslucentActivity() {
        boolean isTranslucent = false;
        try {
            Class translucentStyleableClass = Class.forName("com.android.internal.R$styleable");
            TypedArray typedArray = obtainStyledAttributes(
                    (int[])translucentStyleableClass.getField("Window").get(null));
            Method isTranslucentMethod = ActivityInfo.class.getMethod(
                    "isTranslucentOrFloating", TypedArray.class);
            isTranslucentMethod.setAccessible(true);
            isTranslucent = (Boolean) isTranslucentMethod.invoke(null,
                    typedArray);
            typedArray.recycle();
            isTranslucentMethod.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate so that the stored orientation is cleared before the
        // framework's create handling starts.
        boolean isNougatFix = Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                && isTranslucentActivity();
        if (isNougatFix) {
            unlockScreenOrientation();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both calls depend on the same config flag that onResume checks, so page start and page
        // end stay paired.
        if (ConfigUtil.isAnalyticsEnabled(this)) {
            MobclickAgent.onPageEnd(this.getClass().getName());
            Analytics.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ConfigUtil.isAnalyticsEnabled(this)) {
            MobclickAgent.onPageStart(this.getClass().getName());
            Analytics.onResume(this);
            Analytics.onEvent(this, "true_activity_resume");
        }
    }

    // Translucent or floating activities on API 26 keep their orientation unchanged.
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // The translucency check is redone by reflection on every call; nothing is cached.
        boolean isNougatFix = Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                && isTranslucentActivity();
        if (isNougatFix) {
            // do nothing.
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    protected void startIntent(Intent intent) {
        startActivity(intent);
    }

    protected void startActivityOfClass(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    protected void showToast(int resourceId) {
        Toast.makeText(this, resourceId, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
