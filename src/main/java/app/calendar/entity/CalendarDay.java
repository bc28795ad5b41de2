/*
 * Plain data holder: every field is public and null until set. solarDate is typed Object, so its
 * type is not checked at compile time.
 */
package app.calendar.entity;

/**
 * One solar date with its lunar date, solar term, lunar text and festival.
 */
public class CalendarDay {
    public LunarDate lunarDate;
    /** The solar date the day was built from (a lib.datetime.core.DateValue). */
    public Object solarDate;
    public String solarTerm;
    public String lunarDateInfo;
    public String festival;
}
