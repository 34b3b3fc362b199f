/*
 * Caps detail-page ads at MAX_COUNT (3) per local calendar day, storing a reset time and a count
 * as JSON in SharedPreferences. The constructor loads the record and resets it through updateInfo
 * when the calendar day has moved on. isShowAds checks the count against the cap, and showAdsOne
 * counts one shown ad and saves. The day check runs only at construction, so a new instance is
 * needed to see a new day.
 */
package com.kk.poem.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;

/**
 * 限制诗词信息详情广告控制器
 */

public class DetailAdsLimit {
    private final String POEM_DETAIL_AD_CONFIG = "poem_detail_ad_config";
    private final String POEM_DETAIL_AD = "poem_detail_ad";
    private CountInfo mCountInfo;
    private int MAX_COUNT = 3;

    /**
     * With no saved string, a zero count stamped with now is used; it is first saved by
     * showAdsOne.
     */
    public DetailAdsLimit(Context context) {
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
        return context.getSharedPreferences(POEM_DETAIL_AD_CONFIG,
                Context.MODE_PRIVATE).getString(POEM_DETAIL_AD, "");
    }

    private void setLimitInfo(Context context, String str) {
        SharedPreferences.Editor editor = context.getSharedPreferences(POEM_DETAIL_AD_CONFIG,
                Context.MODE_PRIVATE).edit();
        editor.putString(POEM_DETAIL_AD, str);
        editor.apply();
    }

    /**
     * Resets when the year, month or day of month (default time zone) is greater than at the
     * stored time, checked in that order. A stored time of 2 PM today leaves the count alone,
     * while one from yesterday zeroes it and saves. The check is skipped when the clock reads
     * before the stored time.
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

    public boolean isShowAds() {
        if (mCountInfo.getCount() < MAX_COUNT) return true;

        return false;
    }

    /**
     * Counts only below the cap. With a count of 2, one call gives 3, and later calls keep 3 while
     * still rewriting the record.
     */
    public void showAdsOne(Context context) {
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
