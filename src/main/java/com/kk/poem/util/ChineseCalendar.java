package com.kk.poem.util;

import java.util.Calendar;

/**
 * Today in the Chinese calendar: the lunar date and this month's two solar terms (节气). Fields:
 * SECTIONAL_TERM (804) is the 节 of the current Gregorian month, PRINCIPLE_TERM (805) its 中气;
 * get() gives the day of the month the term falls on, getText() its name. getText(LUNAR_DATE)
 * (889) is the lunar date, e.g. "乙巳年十月廿六".
 */
public class ChineseCalendar {

    public static final int SECTIONAL_TERM = 804;
    public static final int PRINCIPLE_TERM = 805;
    public static final int LUNAR_DATE = 889;

    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String DAY_UNITS = "十一二三四五六七八九";
    /** 节 then 中气 of each Gregorian month, January first. */
    private static final String[] TERMS = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨",
            "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降",
            "立冬", "小雪", "大雪", "冬至"};
    /** The C values of the 21st-century solar term formula, in TERMS order. */
    private static final double[] TERM_C = {5.4055, 20.12, 3.87, 18.73, 5.63, 20.646, 4.81, 20.1,
            5.52, 21.04, 5.678, 21.37, 7.108, 22.83, 7.5, 23.13, 7.646, 23.042, 8.318, 23.438,
            7.438, 22.36, 7.18, 21.94};

    private final Calendar today = Calendar.getInstance();

    /**
     * Day of the current month on which the term falls; 0 for other fields.
     */
    public int get(int field) {
        if (field != SECTIONAL_TERM && field != PRINCIPLE_TERM) {
            return 0;
        }
        int index = today.get(Calendar.MONTH) * 2 + (field == PRINCIPLE_TERM ? 1 : 0);
        int y = today.get(Calendar.YEAR) % 100;
        // Terms of January and February belong to the previous year's leap cycle.
        int leaps = index < 4 ? (y - 1) / 4 : y / 4;
        return (int) (y * 0.2422 + TERM_C[index]) - leaps;
    }

    public String getText(int field) {
        if (field == SECTIONAL_TERM || field == PRINCIPLE_TERM) {
            return TERMS[today.get(Calendar.MONTH) * 2 + (field == PRINCIPLE_TERM ? 1 : 0)];
        }
        if (field != LUNAR_DATE) {
            return "";
        }
        android.icu.util.ChineseCalendar lunar = new android.icu.util.ChineseCalendar(today.getTime());
        int cycleYear = lunar.get(android.icu.util.ChineseCalendar.YEAR) - 1;
        int month = lunar.get(android.icu.util.ChineseCalendar.MONTH);
        int day = lunar.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
        boolean leap = lunar.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1;
        String dayText = day == 10 ? "初十" : day == 20 ? "二十" : day == 30 ? "三十"
                : DAY_TENS[day / 10] + DAY_UNITS.charAt(day % 10);
        return "" + STEMS.charAt(cycleYear % 10) + BRANCHES.charAt(cycleYear % 12) + "年"
                + (leap ? "闰" : "") + MONTHS[month] + "月" + dayText;
    }
}
