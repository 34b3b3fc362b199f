package com.kk.poem.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.kk.poem.bean.ClassifiedCondition;

/**
 * The entry last picked on the category screen (prefs "classified_condition").
 */
public class ClassifiedConditionStore {

    private static final String PREFS = "classified_condition";

    public static void save(Context context, ClassifiedCondition condition) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("chaodai", condition.mChaodai)
                .putString("congshu", condition.mCongshu)
                .putString("keben", condition.mKeben)
                .putString("fenlei", condition.mFenlei)
                .putString("zuozhe", condition.mZuozhe)
                .apply();
    }

    /**
     * Never null; every field is null when nothing was picked yet.
     */
    public static ClassifiedCondition load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        ClassifiedCondition condition = new ClassifiedCondition();
        condition.mChaodai = prefs.getString("chaodai", null);
        condition.mCongshu = prefs.getString("congshu", null);
        condition.mKeben = prefs.getString("keben", null);
        condition.mFenlei = prefs.getString("fenlei", null);
        condition.mZuozhe = prefs.getString("zuozhe", null);
        return condition;
    }

    /**
     * Forgets the pick, as the category screen's clear button does.
     */
    public static void clear(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
