/*
 * Fills a date line from the device clock: one view gets the Gregorian date, and a second gets a
 * fixed prefix string, the lunar date and, on a solar-term day, that term's name.
 */
package com.kk.poem.presenter;

import android.content.Context;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.util.ChineseCalendar;

import java.util.Calendar;

/**
 * The date line of the forum's recommend page: today as yyyy-MM-dd, and the lunar date with the
 * solar term when today is one.
 */
public class HomePresenter {

    public static void setDateText(Context context, TextView todayView, TextView chineseDayView) {
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_MONTH);
        if (todayView != null) {
            // Locale.US keeps the digits ASCII; MONTH is zero-based, so month index 2 with day 5
            // ends in -03-05.
            todayView.setText(String.format(java.util.Locale.US, "%d-%02d-%02d",
                    now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, day));
        }
        // The Gregorian line is still set when either of these is null; only the lunar line is
        // skipped.
        if (chineseDayView == null || context == null) {
            return;
        }
        ChineseCalendar calendar = new ChineseCalendar();
        StringBuilder text = new StringBuilder(context.getString(R.string.chinese_calendar))
                .append(calendar.getText(ChineseCalendar.LUNAR_DATE));
        // A day matching the sectional term wins; otherwise the principal term is tried, so at
        // most one term is appended.
        if (day == calendar.get(ChineseCalendar.SECTIONAL_TERM)) {
            text.append(" · ").append(calendar.getText(ChineseCalendar.SECTIONAL_TERM));
        } else if (day == calendar.get(ChineseCalendar.PRINCIPLE_TERM)) {
            text.append(" · ").append(calendar.getText(ChineseCalendar.PRINCIPLE_TERM));
        }
        chineseDayView.setText(text);
    }
}
