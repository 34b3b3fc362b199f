/*
 * Limits searches to MAX_COUNT (5) per local calendar day, storing a reset time and a count as
 * JSON under "poem_search" in the "poem_search_config" preferences. Its counts are therefore kept
 * apart from the rhyme limit. The constructor loads the record and lets updateInfo zero it after a
 * day change. isSearchAllow tests the count against the cap, and searchOne adds one and saves. The
 * rollover is tested only at construction.
 */
package com.kk.poem.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;

/**
 * 信息查找 控制器
 */

public class PoemSearchLimit {
    private final String RHYME_SEARCH_CONFIG = "poem_search_config";
    private final String RHYME_SEARCH = "poem_search";
    private CountInfo mCountInfo;
    private int MAX_COUNT = 5;

    /**
     * Without a stored record, a zero count stamped with now is used and first written by
     * searchOne.
     */
    public PoemSearchLimit(Context context) {
        String str = getLimitInfo(context);
        if (!TextUtils.isEmpty(str)) {
            mCountInfo = new Gson().fromJson(str, CountInfo.class);
            updateInfo(context, mCountInfo.getTime());
        } else {
            mCountInfo = new CountInfo();
            mCountInfo.reset();
        }
    }

    private String getLimitInfo(Context context) {
        return context.getSharedPreferences(RHYME_SEARCH_CONFIG,
                Context.MODE_PRIVATE).getString(RHYME_SEARCH, "");
    }

    private void setLimitInfo(Context context, String str) {
        SharedPreferences.Editor editor = context.getSharedPreferences(RHYME_SEARCH_CONFIG,
                Context.MODE_PRIVATE).edit();
        editor.putString(RHYME_SEARCH, str);
        editor.apply();
    }

    /**
     * Resets when the current year, month or day of month is greater than the stored one, tested
     * in that order in the default time zone. A record from 9 AM today survives, while one from
     * yesterday evening is zeroed and saved. Nothing happens if the clock reads at or before the
     * stored time.
     */
    private void updateInfo(Context context, long date) {
        Date oldDate = new Date(date);
        Calendar calendarOld = Calendar.getInstance();
        calendarOld.setTime(oldDate);
        Date date2=new Date(System.currentTimeMillis());
        Calendar calendarNew = Calendar.getInstance();
        calendarNew.setTime(date2);

        if (System.currentTimeMillis() > date) {
            if (calendarNew.get(Calendar.YEAR) > calendarOld.get(Calendar.YEAR)) {
                mCountInfo.reset();
                setLimitInfo(context, new Gson().toJson(mCountInfo));
            } else if (calendarNew.get(Calendar.MONTH) > calendarOld.get(Calendar.MONTH)) {
                mCountInfo.reset();
                setLimitInfo(context, new Gson().toJson(mCountInfo));
            } else if (calendarNew.get(Calendar.DAY_OF_MONTH) > calendarOld.get(Calendar.DAY_OF_MONTH)) {
                mCountInfo.reset();
                setLimitInfo(context, new Gson().toJson(mCountInfo));
            }
        }
    }

    public boolean isSearchAllow() {
        if (mCountInfo.getCount() < MAX_COUNT) return true;

        return false;
    }

    /**
     * Increments only while below 5, so a count of 4 becomes 5 and then stays 5. The record is
     * saved on every call.
     */
    public void searchOne(Context context) {
        if (mCountInfo.getCount() < MAX_COUNT) {
            mCountInfo.countAdd();
        }

        setLimitInfo(context, new Gson().toJson(mCountInfo));
    }

    private static class CountInfo {
        private long time;
        private int count;

        public void countAdd() {
            this.count++;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public long getTime() {
            return time;
        }

        public void reset() {
            this.time = System.currentTimeMillis();
            this.count = 0;
        }
    }
}
