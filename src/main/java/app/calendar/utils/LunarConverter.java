/*
 * Builds the text in two parts. LunarUtil.getLunar supplies the lunar month, day and leap flag.
 * monthName renders the month from a twelve-entry table, and dayName renders the day from a tens
 * prefix plus a digit.
 */
package app.calendar.utils;

import app.calendar.entity.LunarDate;

/**
 * The lunar date of a Gregorian date as Chinese text, e.g. "闰二月初一" or "腊月廿三".
 */
public class LunarConverter {
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    public static String convert(int year, int month, int day) {
        LunarDate lunar = LunarUtil.getLunar(year, month, day);
        return monthName(lunar.lunarMonth, lunar.isLeap) + dayName(lunar.lunarDay);
    }

    public static String monthName(int lunarMonth, boolean isLeap) {
        // lunarMonth must be 1..12: month 1 reads 正, 11 reads 冬 and 12 reads 腊. Any other value
        // throws ArrayIndexOutOfBoundsException.
        return (isLeap ? "闰" : "") + MONTHS[lunarMonth - 1] + "月";
    }

    public static String dayName(int lunarDay) {
        // Round days are special-cased because the general rule would join a tens prefix to 十, so
        // day 10 would come out as 十十.
        if (lunarDay == 10) {
            return "初十";
        }
        if (lunarDay == 20) {
            return "二十";
        }
        if (lunarDay == 30) {
            return "三十";
        }
        // Day 23 takes TENS[2] 廿 and DIGITS[2] 三, giving 廿三; day 11 gives 十一 and day 1 gives 初一.
        // lunarDay must be 1..30, or an index falls outside a table.
        return TENS[lunarDay / 10] + DIGITS[(lunarDay - 1) % 10];
    }
}
