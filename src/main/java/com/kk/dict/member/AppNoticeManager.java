package com.kk.dict.member;

import android.content.Context;
import android.content.SharedPreferences;

import com.kk.dict.member.bean.AppNoticeBean;

/**
 * Each notice is prompted once: the ids of notices already shown are kept in preferences.
 */
public class AppNoticeManager {
    private static final String PREFS = "app_notice_config";
    private final SharedPreferences prefs;

    public AppNoticeManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * True the first time a notice id is seen; that id is then marked as shown.
     */
    public boolean isNoticeShouldPrompt(AppNoticeBean notice) {
        String key = "notice_shown_" + notice.getId();
        if (prefs.getBoolean(key, false)) {
            return false;
        }
        prefs.edit().putBoolean(key, true).apply();
        return true;
    }
}
