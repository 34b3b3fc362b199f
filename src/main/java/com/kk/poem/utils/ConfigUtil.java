/*
 * Keeps the app's boolean switches in one private prefs file, "app_config": privacy consent and
 * its withdrawal, base mode, personalised ads, and flags recording which membership prompts and
 * first-launch steps were already handled. Every getter and setter goes through prefs and put, so
 * each value is read from and written to that single file through the application context.
 * Withdrawal, base mode, base-mode exit and the two VIP flags have only setters in this class.
 */
package com.kk.poem.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App switches kept in SharedPreferences: privacy consent, base mode, prompts already shown.
 */
public class ConfigUtil {
    private static final String PREFS = "app_config";
    private static final String PRIVACY_AGREED = "privacy_agreed";
    private static final String PRIVACY_WITHDRAWN = "privacy_withdrawn";
    private static final String BASE_MODE = "base_mode";
    private static final String BASE_MODE_EXITED = "base_mode_exited";
    private static final String PERSONAL_AD = "personal_ad";
    private static final String MEMBER_END_PROMPTED = "member_end_prompted";
    private static final String MEMBER_EXPIRING_PROMPTED = "member_expiring_prompted";
    private static final String NEED_VIP_REMINDER = "need_vip_reminder";
    private static final String NEED_VIP_NOTICE = "need_vip_notice";
    private static final String FIRST_LAUNCH_HANDLED = "first_launch_handled";

    /**
     * The application context is used, so any Context passed in, an activity or a service, reaches
     * the same file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, boolean value) {
        // apply() changes the in-memory value at once and writes to disk in the background, so a
        // getter called right after a setter already sees the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean isPrivacyAgreed(Context context) {
        return prefs(context).getBoolean(PRIVACY_AGREED, false);
    }

    public static void setPrivacyAgreed(Context context, boolean agreed) {
        put(context, PRIVACY_AGREED, agreed);
    }

    public static void setPrivacyWithdrawn(Context context, boolean withdrawn) {
        put(context, PRIVACY_WITHDRAWN, withdrawn);
    }

    /**
     * Usage statistics are collected only after the user agreed to the privacy terms.
     */
    public static boolean isAnalyticsEnabled(Context context) {
        // Analytics has no key of its own and follows consent, so setPrivacyAgreed(context, false)
        // also turns analytics off.
        return isPrivacyAgreed(context);
    }

    public static void setBaseMode(Context context, boolean baseMode) {
        put(context, BASE_MODE, baseMode);
    }

    public static void setBaseModeExited(Context context, boolean exited) {
        put(context, BASE_MODE_EXITED, exited);
    }

    public static boolean isPersonalAdEnabled(Context context) {
        // Defaults to true, unlike the other getters here, so personalised ads stay on until the
        // user turns them off.
        return prefs(context).getBoolean(PERSONAL_AD, true);
    }

    public static void setPersonalAdEnabled(Context context, boolean enabled) {
        put(context, PERSONAL_AD, enabled);
    }

    public static boolean isMemberEndPrompted(Context context) {
        // Each prompt flag defaults to false, so a prompt counts as not yet shown until its setter
        // stores true.
        return prefs(context).getBoolean(MEMBER_END_PROMPTED, false);
    }

    public static void setMemberEndPrompted(Context context, boolean prompted) {
        put(context, MEMBER_END_PROMPTED, prompted);
    }

    public static boolean isMemberExpiringPrompted(Context context) {
        return prefs(context).getBoolean(MEMBER_EXPIRING_PROMPTED, false);
    }

    public static void setMemberExpiringPrompted(Context context, boolean prompted) {
        put(context, MEMBER_EXPIRING_PROMPTED, prompted);
    }

    public static void setNeedVipReminder(Context context, boolean need) {
        put(context, NEED_VIP_REMINDER, need);
    }

    public static void setNeedVipNotice(Context context, boolean need) {
        put(context, NEED_VIP_NOTICE, need);
    }

    public static boolean isFirstLaunchHandled(Context context) {
        return prefs(context).getBoolean(FIRST_LAUNCH_HANDLED, false);
    }

    public static void setFirstLaunchHandled(Context context) {
        // There is no way in this class to set this flag back to false, so once stored it stays
        // true until the app's data is cleared.
        put(context, FIRST_LAUNCH_HANDLED, true);
    }
}
