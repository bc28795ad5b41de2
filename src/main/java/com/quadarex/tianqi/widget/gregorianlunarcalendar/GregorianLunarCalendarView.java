/*
 * A date picker made of three NumberPicker wheels (year, month, day) that works in Gregorian or
 * Chinese lunar terms. The only date state is the Gregorian Calendar selected plus the gregorian
 * flag. Every user change goes through onValueChange, which rebuilds selected from the wheel
 * values, and then refresh, which derives each wheel's range, labels and value from selected
 * again. In lunar mode the month wheel holds an index into lunarMonths, a list that refresh
 * rebuilds for the shown lunar year with any leap month in its place. Callers set the date with
 * setDate, change the mode with switchMode, and read a copy back through getCalendarData.
 */
package com.quadarex.tianqi.widget.gregorianlunarcalendar;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import app.calendar.entity.LunarDate;
import app.calendar.utils.LunarConverter;
import app.calendar.utils.LunarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year, month and day wheels that pick a date either in the Gregorian or in the Chinese lunar
 * calendar. The chosen day is always kept as a Gregorian Calendar (getCalendarData().getCalendar()).
 */
public class GregorianLunarCalendarView extends LinearLayout implements NumberPicker.OnValueChangeListener {
    /**
     * Both modes use the same year bounds; in lunar mode they bound the lunar year.
     */
    private static final int MIN_YEAR = 1901;
    private static final int MAX_YEAR = 2099;

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    /**
     * Starts at the current moment until setDate is called.
     */
    private Calendar selected = Calendar.getInstance();
    private boolean gregorian = true;
    /** In lunar mode: the months of the shown lunar year, as {month, isLeap ? 1 : 0}. */
    private final List<int[]> lunarMonths = new ArrayList<>();

    private int gregorianThemeColor = 0xFF2196F3;
    private int lunarThemeColor = 0xFFE53935;
    /**
     * Switching modes never changes themeColor; only setThemeColor does.
     */
    private int themeColor = gregorianThemeColor;
    private int normalColor = 0xFF666666;

    public GregorianLunarCalendarView(Context context) {
        this(context, null);
    }

    public GregorianLunarCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The wheels are added left to right as year, month, day. refresh runs last because it
        // needs all three wheels.
        yearPicker = addPicker(context);
        monthPicker = addPicker(context);
        dayPicker = addPicker(context);
        refresh();
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus keeps the wheel's text field from taking focus, so values are
        // changed by scrolling and not by typing.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(this);
        // Zero width with weight 1 gives each wheel an equal third of the row.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    public static class CalendarData {
        private final Calendar calendar;

        CalendarData(Calendar calendar) {
            this.calendar = calendar;
        }

        public Calendar getCalendar() {
            return calendar;
        }
    }

    public CalendarData getCalendarData() {
        // A clone is handed out, so callers cannot change selected through it.
        return new CalendarData((Calendar) selected.clone());
    }

    public void setDate(Calendar calendar, boolean isGregorian, boolean animate) {
        // The incoming Calendar is cloned, so later changes by the caller do not move the picker.
        selected = (Calendar) calendar.clone();
        gregorian = isGregorian;
        refresh();
    }

    public void switchMode(boolean isGregorian, boolean animate) {
        gregorian = isGregorian;
        // Only the presentation changes: the same day is shown again in the other calendar.
        refresh();
    }

    public boolean isGregorian() {
        return gregorian;
    }

    public int getGregorianThemeColor() {
        return gregorianThemeColor;
    }

    public int getLunarThemeColor() {
        return lunarThemeColor;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(int color) {
        themeColor = color;
        // NumberPicker.setTextColor exists from API 29; below that only the stored color changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            yearPicker.setTextColor(color);
            monthPicker.setTextColor(color);
            dayPicker.setTextColor(color);
        }
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int color) {
        normalColor = color;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // In lunar mode this is the lunar year, because refresh filled the wheel with it.
        int year = yearPicker.getValue();
        if (gregorian) {
            Calendar next = Calendar.getInstance();
            next.clear();
            // clear() zeroes every field and the day starts at 1, so building the date cannot
            // overflow before the day is clamped; the time is fixed at 12:00.
            next.set(year, monthPicker.getValue() - 1, 1, 12, 0);
            // Example: 31 is selected and the month moves to February 2023; the maximum is 28, so
            // the 28th is chosen.
            next.set(Calendar.DATE, Math.min(dayPicker.getValue(), next.getActualMaximum(Calendar.DAY_OF_MONTH)));
            selected = next;
        } else {
            // The wheel value is an index into lunarMonths and is clamped to its last entry.
            int[] month = lunarMonths.get(Math.min(monthPicker.getValue(), lunarMonths.size() - 1));
            // When the year changes, lunarMonths still describes the old year, and a leap month
            // shifts the later indexes. Keeping the month number, rather than the index, keeps the
            // same named month.
            if (picker == yearPicker) {
                // The same month of the new year; a leap month falls back to its plain month.
                month = new int[]{month[0], month[1] == 1 && LunarUtil.leapMonth(year) == month[0] ? 1 : 0};
            }
            int days = LunarUtil.monthDays(year, month[0], month[1] == 1);
            // The day is clamped to the month's length, so day 30 moved into a 29-day month
            // becomes 29; getSolar turns the lunar date back into a Gregorian Calendar.
            selected = LunarUtil.getSolar(year, month[0], Math.min(dayPicker.getValue(), days), month[1] == 1);
        }
        // NumberPicker.setValue does not call the change listener, so refresh does not come back
        // into onValueChange.
        refresh();
    }

    private void refresh() {
        if (gregorian) {
            int year = selected.get(Calendar.YEAR);
            set(yearPicker, MIN_YEAR, MAX_YEAR, null, year);
            String[] months = new String[12];
            for (int i = 0; i < 12; i++) {
                months[i] = (i + 1) + "月";
            }
            set(monthPicker, 1, 12, months, selected.get(Calendar.MONTH) + 1);
            // The day wheel length follows the selected month, from 28 to 31.
            int length = selected.getActualMaximum(Calendar.DAY_OF_MONTH);
            String[] days = new String[length];
            for (int i = 0; i < length; i++) {
                days[i] = (i + 1) + "日";
            }
            set(dayPicker, 1, length, days, selected.get(Calendar.DATE));
        } else {
            // The lunar year can differ from the Gregorian year near the start of a Gregorian
            // year, and the year wheel shows the lunar one.
            LunarDate lunar = LunarUtil.getLunar(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH) + 1, selected.get(Calendar.DATE));
            set(yearPicker, MIN_YEAR, MAX_YEAR, null, lunar.lunarYear);
            lunarMonths.clear();
            // When leap matches no month from 1 to 12, the list holds just the twelve plain
            // months.
            int leap = LunarUtil.leapMonth(lunar.lunarYear);
            int index = 0;
            for (int m = 1; m <= 12; m++) {
                lunarMonths.add(new int[]{m, 0});
                // The leap entry follows its plain month. With leap month 4 the list has 13
                // entries: 1, 2, 3, 4, leap 4, 5 and so on.
                if (m == leap) {
                    lunarMonths.add(new int[]{m, 1});
                }
            }
            String[] months = new String[lunarMonths.size()];
            for (int i = 0; i < months.length; i++) {
                int[] month = lunarMonths.get(i);
                months[i] = LunarConverter.monthName(month[0], month[1] == 1);
                // The selected month must match both the number and the leap flag; if nothing
                // matches, index stays 0.
                if (month[0] == lunar.lunarMonth && (month[1] == 1) == lunar.isLeap) {
                    index = i;
                }
            }
            set(monthPicker, 0, months.length - 1, months, index);
            int length = LunarUtil.monthDays(lunar.lunarYear, lunar.lunarMonth, lunar.isLeap);
            String[] days = new String[length];
            for (int i = 0; i < length; i++) {
                days[i] = LunarConverter.dayName(i + 1);
            }
            set(dayPicker, 1, length, days, lunar.lunarDay);
        }
    }

    private static void set(NumberPicker picker, int min, int max, String[] labels, int value) {
        // The old labels are cleared before the range changes, so an old label array that is
        // shorter than the new range is never in place. A null labels argument leaves plain
        // numbers, as on the year wheel.
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(labels);
        picker.setValue(value);
    }
}
