/*
 * Keeps one process-wide list of activities so they can all be finished together. getInstance
 * lazily creates the single instance with double-checked locking. add skips an activity already
 * listed and remove drops one. finishAll calls finish on each entry and then empties the list,
 * while clearAll empties it without finishing anything.
 */
package com.kk.common.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * activity管理器
 */
public class ActivityStackManager {

    private List<Activity> mActivitys = new ArrayList<>();

    private static ActivityStackManager mActivityManager;

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        if (mActivityManager == null) {
            synchronized (ActivityStackManager.class) {
                if (mActivityManager == null)
                    mActivityManager = new ActivityStackManager();
            }
        }
        return mActivityManager;
    }

    public void add(Activity activity) {
        if (!mActivitys.contains(activity)) {
            mActivitys.add(activity);
        }
    }

    public void finishAll() {
        for (Activity activity : mActivitys) {
            activity.finish();
        }
        mActivitys.clear();
    }

    public void remove(Activity activity) {
        mActivitys.remove(activity);
    }

    public void clearAll() {
        mActivitys.clear();
    }
}
