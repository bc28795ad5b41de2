/*
 * Stores a date as the start of its day in UTC milliseconds and rebuilds a LocalDate from those
 * milliseconds for each field read. The public constructor always uses the ISO CalendarSystem,
 * which supplies a WeekdayHelper for Monday-to-Sunday weekday arithmetic and a CalendarRule with a
 * one-week step. WeekdayProperty pairs a value with a helper, so its weekday is read through that
 * helper.
 */
package lib.datetime.core;

import java.time.LocalDate;

/** A date without time or zone: millis is the start of the day on the UTC time line. */
public final class DateValue {
    static final long DAY = 86_400_000L;

    public final CalendarSystem calendar;
    public final long millis;

    /** month 1-12. */
    public DateValue(int year, int month, int day) {
        // LocalDate.of throws DateTimeException for a day that does not exist, such as February
        // 30.
        this(CalendarSystem.ISO, LocalDate.of(year, month, day).toEpochDay() * DAY);
    }

    DateValue(CalendarSystem calendar, long millis) {
        this.calendar = calendar;
        this.millis = millis;
    }

    private LocalDate date() {
        // floorDiv rounds toward earlier days, so -1 ms falls on 1969-12-31 and not on 1970-01-01.
        return LocalDate.ofEpochDay(Math.floorDiv(millis, DAY));
    }

    public int getYear() {
        return date().getYear();
    }

    /** 1-12. */
    public int getMonth() {
        return date().getMonthValue();
    }

    public int getDay() {
        return date().getDayOfMonth();
    }

    public DateValue plusDays(int days) {
        // Example: 3 days adds 259,200,000 ms; any time-of-day offset already in millis is kept.
        return withMillis(millis + days * DAY);
    }

    public DateValue withMillis(long millis) {
        // When the value does not change, the same instance is returned.
        return millis == this.millis ? this : new DateValue(calendar, millis);
    }

    /** The ISO calendar: weeks run Monday (1) to Sunday (7). */
    public static final class CalendarSystem {
        static final CalendarSystem ISO = new CalendarSystem();
        private final WeekdayHelper helper = new WeekdayHelper();
        private final CalendarRule weeks = new CalendarRule(7 * DAY);

        public WeekdayHelper getHelper() {
            return helper;
        }

        /** The week step. */
        public CalendarRule getRule() {
            return weeks;
        }
    }

    public static final class WeekdayHelper {
        /** 1 (Monday) to 7 (Sunday). */
        public int getWeekdayOf(long millis) {
            // Epoch day 0 was a Thursday: (0 + 3) mod 7 + 1 = 4. floorMod keeps earlier days in
            // range, so day -1 gives 3 (Wednesday).
            return (int) Math.floorMod(Math.floorDiv(millis, DAY) + 3, 7L) + 1;
        }

        /** The day of the same Monday-to-Sunday week with the given weekday. */
        public long setWeekday(long millis, int weekday) {
            // Example: from Thursday (4) to weekday 1, the value moves back 3 days, to the Monday
            // of the same week.
            return millis + (weekday - getWeekdayOf(millis)) * DAY;
        }
    }

    /** A date read through a weekday helper. */
    public static final class WeekdayProperty {
        public final DateValue value;
        public final WeekdayHelper helper;

        public WeekdayProperty(DateValue value, WeekdayHelper helper) {
            this.value = value;
            this.helper = helper;
        }

        public int getWeekday() {
            return helper.getWeekdayOf(value.millis);
        }
    }
}
