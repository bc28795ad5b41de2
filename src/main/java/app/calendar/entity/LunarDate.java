/*
 * Mutable holder that LunarUtil.getLunar fills; isLeap marks a month that repeats the previous
 * month's number.
 */
package app.calendar.entity;

/**
 * A date of the Chinese lunar calendar; month and day count from 1.
 */
public class LunarDate {
    public int lunarYear;
    public int lunarMonth;
    public int lunarDay;
    public boolean isLeap;
}
