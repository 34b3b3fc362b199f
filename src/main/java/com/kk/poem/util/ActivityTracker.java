package com.kk.poem.util;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the screens opened so far (so that leaving the app can close them all) and applies the
 * reading brightness the user chose (a percentage kept in SharedPreferences) to each screen.
 */
public class ActivityTracker {
    private static final String PREFS = "reading_brightness";
    private static final String KEY_BRIGHTNESS = "brightness";
    private static final List<WeakReference<Activity>> activities = new ArrayList<>();

    /**
     * Remembers activity and applies the saved brightness to its window. Called when a screen is
     * created or resumed; a screen is remembered once.
     */
    public static void track(Activity activity) {
        synchronized (activities) {
            boolean known = false;
            for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
                Activity a = it.next().get();
                if (a == null || a.isFinishing()) {
                    it.remove();
                } else if (a == activity) {
                    known = true;
                }
            }
            if (!known) {
                activities.add(new WeakReference<>(activity));
            }
        }
        int brightness = getSavedBrightness(activity);
        if (brightness > 0 && brightness <= 100) {
            setWindowBrightness(activity, brightness);
        }
    }

    /**
     * Finishes every remembered screen.
     */
    public static void clear() {
        synchronized (activities) {
            for (WeakReference<Activity> ref : activities) {
                Activity a = ref.get();
                if (a != null && !a.isFinishing()) {
                    a.finish();
                }
            }
            activities.clear();
        }
    }

    /**
     * Sets the window brightness of activity to percent (1-100) of the maximum.
     */
    public static void setWindowBrightness(Activity activity, int percent) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = percent / 100f;
        activity.getWindow().setAttributes(lp);
    }

    public static void saveBrightness(Context context, int percent) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_BRIGHTNESS, percent).apply();
    }

    /**
     * The brightness percentage the user chose, 0 if none.
     */
    public static int getSavedBrightness(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_BRIGHTNESS, 0);
    }

    /**
     * The system screen brightness (0-255), -1 if unknown.
     */
    public static int getSystemBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
    }
}
