/*
 * Plain holder for the calendar view's styling and behaviour attributes, with no logic of its own.
 * Every field keeps Java's default (0, 0f, false or null) until assigned. Many names pair today or
 * default with checked or unchecked, giving four variants each of a background, colour, point or
 * holiday/workday drawable.
 */
package app.calendar.utils;

import android.graphics.drawable.Drawable;

/**
 * The NCalendar attributes read by AppUtils.getCalendarAttrs.
 */
public class CalendarAttrs {
    public int todayCheckedBackground;
    public int defaultCheckedBackground;
    public int todayCheckedSolarTextColor;
    public int todayUnCheckedSolarTextColor;
    public int defaultCheckedSolarTextColor;
    public int defaultUnCheckedSolarTextColor;
    public float solarTextSize;
    public boolean solarTextBold;
    public boolean showLunar;
    public int todayCheckedLunarTextColor;
    public int todayUnCheckedLunarTextColor;
    public int defaultCheckedLunarTextColor;
    public int defaultUnCheckedLunarTextColor;
    public float lunarTextSize;
    public boolean lunarTextBold;
    public float lunarDistance;
    public int pointLocation;
    public float pointDistance;
    public int todayCheckedPoint;
    public int todayUnCheckedPoint;
    public int defaultCheckedPoint;
    public int defaultUnCheckedPoint;
    public boolean showHoliday;
    public Drawable todayCheckedHoliday;
    public Drawable todayUnCheckedHoliday;
    public Drawable defaultCheckedHoliday;
    public Drawable defaultUnCheckedHoliday;
    public Drawable todayCheckedWorkday;
    public Drawable todayUnCheckedWorkday;
    public Drawable defaultCheckedWorkday;
    public Drawable defaultUnCheckedWorkday;
    public float holidayWorkdayTextSize;
    public boolean holidayWorkdayTextBold;
    public float holidayWorkdayDistance;
    public int holidayWorkdayLocation;
    public String holidayText;
    public String workdayText;
    public int todayCheckedHolidayTextColor;
    public int todayUnCheckedHolidayTextColor;
    public int defaultCheckedHolidayTextColor;
    public int defaultUnCheckedHolidayTextColor;
    public int todayCheckedWorkdayTextColor;
    public int todayUnCheckedWorkdayTextColor;
    public int defaultCheckedWorkdayTextColor;
    public int defaultUnCheckedWorkdayTextColor;
    public boolean showNumberBackground;
    public float numberBackgroundTextSize;
    public int numberBackgroundTextColor;
    public int numberBackgroundAlphaColor;
    public int firstDayOfWeek;
    public boolean allMonthSixLine;
    public boolean lastNextMonthClickEnable;
    public Drawable calendarBackground;
    public int lastNextMothAlphaColor;
    public int disabledAlphaColor;
    public String disabledString;
    /**
     * Compared with CalendarMode.value: 100 for week, 101 for month.
     */
    public int defaultCalendar;
    public int calendarHeight;
    public int animationDuration;
    public boolean stretchCalendarEnable;
    public int stretchCalendarHeight;
    public float stretchTextSize;
    public boolean stretchTextBold;
    public int stretchTextColor;
    public float stretchTextDistance;
}
