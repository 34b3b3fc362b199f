package com.kk.poem.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Which one-time guides have been shown (SharedPreferences). Each isXxxGuideShown answers once
 * with false and from then on true, so a guide appears the first time only.
 */
public class GuidePrefs {
    private static final String PREFS = "guide_prefs";
    private static final String CREATE_TOPIC = "create_topic_guide";
    private static final String SPRING_COUPLET = "spring_couplet_guide";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static boolean checkShown(Context context, String key) {
        boolean shown = prefs(context).getBoolean(key, false);
        if (!shown) {
            prefs(context).edit().putBoolean(key, true).apply();
        }
        return shown;
    }

    public static boolean isMainBbsGuideShown(Context context) {
        return checkShown(context, "main_bbs_guide");
    }

    public static boolean isPoemDetailGuideShown(Context context) {
        return checkShown(context, "poem_detail_guide");
    }

    public static boolean isReadListGuideShown(Context context) {
        return checkShown(context, "read_list_guide");
    }

    /**
     * 0 until the create-topic guide has been shown, then 1.
     */
    public static int getCreateTopicGuideFlag(Context context) {
        return prefs(context).getInt(CREATE_TOPIC, 0);
    }

    public static void setCreateTopicGuideShown(Context context) {
        prefs(context).edit().putInt(CREATE_TOPIC, 1).apply();
    }

    /**
     * 0 until the spring couplet guide has been shown, then 1.
     */
    public static int getSpringCoupletGuideFlag(Context context) {
        return prefs(context).getInt(SPRING_COUPLET, 0);
    }

    public static void setSpringCoupletGuideShown(Context context) {
        prefs(context).edit().putInt(SPRING_COUPLET, 1).apply();
    }
}
