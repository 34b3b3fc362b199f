/*
 * Keeps the poem list's condition in the private prefs file "condition_param" across starts. save
 * writes all six fields plus a "saved" flag in one apply. loadCondition uses that flag to tell a
 * condition that was never saved from one whose fields are all null.
 */
package com.kk.poem.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.kk.poem.bean.Condition;

/**
 * The condition the poem list shows, kept across starts (prefs "condition_param").
 */
public class ConditionPrefs {

    private static final String PREFS = "condition_param";

    public static void save(Context context, Condition condition) {
        // apply() updates the in-memory values at once and writes the file in the background, so a
        // loadCondition right after save already sees the new condition.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("saved", true)
                .putString("chaodai", condition.mChaodai)
                .putString("zuozhe", condition.mZuozhe)
                .putString("fenlei", condition.mFenlei)
                .putString("congshu", condition.mCongshu)
                .putString("keben", condition.mKeben)
                .putString("all", condition.mAll)
                .apply();
    }

    /**
     * Returns null when no condition was saved yet.
     */
    public static Condition loadCondition(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Without this flag a fresh install would give a Condition with every field null, which
        // looks the same as a saved empty condition; returning null lets the caller tell them
        // apart.
        if (!prefs.getBoolean("saved", false)) {
            return null;
        }
        Condition condition = new Condition();
        condition.mChaodai = prefs.getString("chaodai", null);
        condition.mZuozhe = prefs.getString("zuozhe", null);
        condition.mFenlei = prefs.getString("fenlei", null);
        condition.mCongshu = prefs.getString("congshu", null);
        condition.mKeben = prefs.getString("keben", null);
        condition.mAll = prefs.getString("all", null);
        return condition;
    }
}
