/*
 * Finds the day on which a solar term begins in a given year and month. addTermDate turns the term
 * into a target longitude, 15 degrees times its index, then scans the month's days in UTC+8 for
 * the day that crosses that longitude. offset and sunLongitude supply the sun's position.
 */
package app.text.builder.helper;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Builds the "MMd" date keys of the solar terms (AppUtils.buildLunarDate): the day on which the
 * sun's apparent ecliptic longitude reaches the term's degree, in China time (UTC+8).
 */
public class SolarTermDates {
    /**
     * Array order is longitude order: each term is 15 degrees past the one before it, starting at
     * 0 with CHUNFEN.
     */
    private static final String[] TERMS = {"CHUNFEN", "QINGMING", "GUYU", "LIXIA", "XIAOMAN", "MANGZHONG",
            "XIAZHI", "XIAOSHU", "DASHU", "LIQIU", "CHUSHU", "BAILU", "QIUFEN", "HANLU", "SHUANGJIANG", "LIDONG",
            "XIAOXUE", "DAXUE", "DONGZHI", "XIAOHAN", "DAHAN", "LICHUN", "YUSHUI", "JINGZHE"};

    public static StringBuilder builderOf(String month) {
        return new StringBuilder(month);
    }

    /** Appends the term's day of the month in builder (which holds "MM") and adds the key to names. */
    public static void addTermDate(int year, String term, StringBuilder builder, List<String> names) {
        // builder must hold only the month digits; for example, "03" gives month 3.
        int month = Integer.parseInt(builder.toString());
        double degrees = 15.0 * indexOf(term);
        Calendar day = new GregorianCalendar(TimeZone.getTimeZone("GMT+8"));
        day.clear();
        day.set(year, month - 1, 1);
        int length = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        // If no day in the month crosses the target, nothing is appended and the key stays the
        // bare month.
        for (int d = 1; d <= length; d++) {
            day.set(Calendar.DATE, d);
            long start = day.getTimeInMillis();
            // A day is chosen when its midnight lies before the target and the next midnight lies
            // at or after it.
            if (offset(start, degrees) < 0 && offset(start + 86_400_000L, degrees) >= 0) {
                builder.append(d);
                break;
            }
        }
        names.add(builder.toString());
    }

    private static int indexOf(String term) {
        for (int i = 0; i < TERMS.length; i++) {
            if (TERMS[i].equals(term)) {
                return i;
            }
        }
        throw new IllegalArgumentException(term);
    }

    /** How far (degrees, -180..180) the sun's longitude at millis is past degrees. */
    private static double offset(long millis, double degrees) {
        // Wraps the difference into -180..180 so that the crossing at 0/360 works. For example,
        // longitude 359 against target 0 gives (359 % 360 + 540) % 360 - 180 = 899 % 360 - 180 =
        // -1.
        return ((sunLongitude(millis) - degrees) % 360 + 540) % 360 - 180;
    }

    /** The sun's apparent longitude (Meeus, low accuracy: about 0.01 degree). */
    static double sunLongitude(long millis) {
        // t is in Julian centuries from J2000: millis over a day's length gives days since 1970,
        // adding 2440587.5 gives the Julian Day, and subtracting 2451545.0 measures from J2000.
        double t = (millis / 86_400_000.0 + 2440587.5 - 2451545.0) / 36525;
        double l0 = 280.46646 + 36000.76983 * t + 0.0003032 * t * t;
        double m = Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t);
        double c = (1.914602 - 0.004817 * t - 0.000014 * t * t) * Math.sin(m)
                + (0.019993 - 0.000101 * t) * Math.sin(2 * m) + 0.000289 * Math.sin(3 * m);
        double omega = Math.toRadians(125.04 - 1934.136 * t);
        return l0 + c - 0.00569 - 0.00478 * Math.sin(omega);
    }
}
