/*
 * Pairs each calendar mode with its integer attribute value: WEEK 100, MONTH 101.
 */
package app.calendar.enumeration;

/**
 * The calendar's shown mode; value is the NCalendar defaultCalendar attribute's value.
 */
public enum CalendarMode {
    WEEK(100),
    MONTH(101);

    public final int value;

    CalendarMode(int value) {
        this.value = value;
    }
}
