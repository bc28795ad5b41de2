package app.calendar.utils;

import android.icu.util.ChineseCalendar;

import app.calendar.entity.LunarDate;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Gregorian and Chinese lunar dates, converted through Android's ICU ChineseCalendar.
 */
public class LunarUtil {
    /** ChineseCalendar's extended year minus this is the Gregorian year the lunar year starts in. */
    private static final int EPOCH_OFFSET = 2637;

    /** The lunar date of a Gregorian date (month 1..12). */
    public static LunarDate getLunar(int year, int month, int day) {
        ChineseCalendar chinese = new ChineseCalendar(new GregorianCalendar(year, month - 1, day, 12, 0).getTime());
        LunarDate lunarDate = new LunarDate();
        lunarDate.lunarYear = chinese.get(ChineseCalendar.EXTENDED_YEAR) - EPOCH_OFFSET;
        lunarDate.lunarMonth = chinese.get(ChineseCalendar.MONTH) + 1;
        lunarDate.lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        lunarDate.isLeap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        return lunarDate;
    }

    /** The Gregorian date of a lunar date, at noon of the default time zone. */
    public static Calendar getSolar(int lunarYear, int lunarMonth, int lunarDay, boolean isLeap) {
        ChineseCalendar chinese = new ChineseCalendar();
        chinese.clear();
        chinese.set(ChineseCalendar.EXTENDED_YEAR, lunarYear + EPOCH_OFFSET);
        chinese.set(ChineseCalendar.MONTH, lunarMonth - 1);
        chinese.set(ChineseCalendar.IS_LEAP_MONTH, isLeap ? 1 : 0);
        chinese.set(ChineseCalendar.DAY_OF_MONTH, lunarDay);
        Calendar solar = Calendar.getInstance();
        solar.setTime(chinese.getTime());
        solar.set(Calendar.HOUR_OF_DAY, 12);
        return solar;
    }

    /** The leap month of a lunar year (1..12), or 0 when the year has none. */
    public static int leapMonth(int lunarYear) {
        for (int month = 1; month <= 12; month++) {
            LunarDate next = getLunar(getSolar(lunarYear, month, 1, false), 30);
            if (next.isLeap) {
                return month;
            }
        }
        return 0;
    }

    /** The number of days of a lunar month: 29 or 30. */
    public static int monthDays(int lunarYear, int lunarMonth, boolean isLeap) {
        return getLunar(getSolar(lunarYear, lunarMonth, 1, isLeap), 29).lunarDay == 30 ? 30 : 29;
    }

    private static LunarDate getLunar(Calendar solar, int plusDays) {
        Calendar day = (Calendar) solar.clone();
        day.add(Calendar.DATE, plusDays);
        return getLunar(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DATE));
    }
}
