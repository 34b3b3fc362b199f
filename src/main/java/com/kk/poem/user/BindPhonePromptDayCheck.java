/*
 * Tracks whether a once-a-day prompt has been marked for the current local calendar day, keeping a
 * time stamp and a flag as JSON in SharedPreferences. The constructor loads the saved record and,
 * through updateInfo, clears the flag once the stored day has passed. isToadyCheck then reads the
 * flag, and todayCheck sets it and writes the record back. The day rollover is checked only in the
 * constructor, so an instance kept past midnight still reports the old day's flag.
 */
package com.kk.poem.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;

public class BindPhonePromptDayCheck {
    private final String BIND_PHONE_PROMPT_CONFIG = "bind_phone_prompt_config";
    private final String BIND_PHONE_PROMPT_NAME = "phone_prompt";
    private CheckInfo mCountInfo;

    /**
     * An empty stored string means nothing was saved yet, so a fresh record stamped with now is
     * used; it is first written when todayCheck runs.
     */
    public BindPhonePromptDayCheck(Context context) {
        String str = getCheckInfo(context);
        if (!TextUtils.isEmpty(str)) {
            mCountInfo = new Gson().fromJson(str, CheckInfo.class);
            updateInfo(context, mCountInfo.getTime());
        } else {
            mCountInfo = new CheckInfo();
            mCountInfo.reset();
        }
    }

    private String getCheckInfo(Context context) {
        return context.getSharedPreferences("bind_phone_prompt_config",
                Context.MODE_PRIVATE).getString("phone_prompt", "");
    }

    private void setCheckInfo(Context context, String str) {
        SharedPreferences.Editor editor = context.getSharedPreferences("bind_phone_prompt_config",
                Context.MODE_PRIVATE).edit();
        editor.putString("phone_prompt", str);
        editor.apply();
    }

    /**
     * Compares year, then month, then day of month in the default time zone, and resets only when
     * the current value is greater. For example, stored Jan 31 23:00 and now Feb 1 08:00 gives a
     * later month, so the flag clears and the record is saved. A clock reading before the stored
     * time skips all of this.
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
                setCheckInfo(context, new Gson().toJson(mCountInfo));
            } else if (calendarNew.get(Calendar.MONTH) > calendarOld.get(Calendar.MONTH)) {
                mCountInfo.reset();
                setCheckInfo(context, new Gson().toJson(mCountInfo));
            } else if (calendarNew.get(Calendar.DAY_OF_MONTH) > calendarOld.get(Calendar.DAY_OF_MONTH)) {
                mCountInfo.reset();
                setCheckInfo(context, new Gson().toJson(mCountInfo));
            }
        }
    }

    public boolean isToadyCheck() {
        int today = CheckInfo.getCheckOf(mCountInfo);
        if (today > 0) return true;

        return false;
    }

    /**
     * Sets the flag but keeps the stored time, so the next rollover is still measured from the
     * last reset.
     */
    public void todayCheck(Context context) {
        CheckInfo.setCheckOf(mCountInfo, 1);
        setCheckInfo(context, new Gson().toJson(mCountInfo));
    }

    private static class CheckInfo {
        private long time;
        private int check;

        static void setCheckOf(CheckInfo info, int check) {
            info.check = check;
        }

        static int getCheckOf(CheckInfo info) {
            return info.check;
        }

        public void setCheck(int check) {
            this.check = check;
        }

        public int getCheck() {
            return check;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public long getTime() {
            return time;
        }

        public void reset() {
            this.time = System.currentTimeMillis();
            this.check = 0;
        }
    }
}
