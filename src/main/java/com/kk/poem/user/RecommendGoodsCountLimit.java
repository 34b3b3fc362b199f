/*
 * Allows a recommended-goods item MAX_COUNT (1) time per local calendar day, persisting a reset
 * time and a count as JSON in the "goods_limit_config" preferences. The constructor loads the
 * record and resets it through updateInfo when the calendar day has advanced.
 * isRecommendGoodsAllow reports whether the count is still under the cap, and recommendGoodsOne
 * consumes it and saves. Because the reset is checked only at construction, an instance held
 * across midnight keeps yesterday's count.
 */
package com.kk.poem.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;

public class RecommendGoodsCountLimit {
    private final String RECOMMEND_GOODS_LIMIT_CONFIG = "goods_limit_config";
    private final String RECOMMEND_GOODS_LIMIT_NAME = "goods_limit";
    private final int MAX_COUNT = 1;
    private CountInfo mCountInfo;

    /**
     * If nothing is stored, a zero count stamped with now is used and first saved by
     * recommendGoodsOne.
     */
    public RecommendGoodsCountLimit(Context context) {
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
        return context.getSharedPreferences(RECOMMEND_GOODS_LIMIT_CONFIG,
                Context.MODE_PRIVATE).getString(RECOMMEND_GOODS_LIMIT_NAME, "");
    }

    private void setLimitInfo(Context context, String str) {
        SharedPreferences.Editor editor = context.getSharedPreferences(RECOMMEND_GOODS_LIMIT_CONFIG,
                Context.MODE_PRIVATE).edit();
        editor.putString(RECOMMEND_GOODS_LIMIT_NAME, str);
        editor.apply();
    }

    /**
     * Resets only when the current year, month or day of month is greater than the stored one, in
     * that order, using the default time zone. For example, stored Mar 3 and now Mar 4 passes the
     * day test and saves a zeroed record. A clock behind the stored time changes nothing.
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

    public boolean isRecommendGoodsAllow() {
        if (mCountInfo.getCount() < MAX_COUNT) return true;

        return false;
    }

    /**
     * With a cap of 1, the first call moves the count from 0 to 1 and later calls keep it at 1.
     * Each call still saves the record.
     */
    public void recommendGoodsOne(Context context) {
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
