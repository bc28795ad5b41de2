/*
 * Finds the day within a lunar month by counting from a new-moon day computed here, and asks ICU
 * only which month and year contain that month's 15th day. getSolar runs the other way: ICU places
 * a day inside the month, and the code steps back to the computed new moon. leapMonth and
 * monthDays probe dates a fixed number of days after a month's first day. All day comparisons use
 * whole-day numbers since 1970-01-01: local dates for the input, Beijing dates for new moons.
 */
package app.calendar.utils;

import android.icu.util.ChineseCalendar;

import app.calendar.entity.LunarDate;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Gregorian and Chinese lunar dates, converted through Android's ICU ChineseCalendar. ICU's own
 * new moons are minutes off (2027-02-06's falls before midnight in Beijing, ICU's after it), so a
 * month can start a day off: ICU names a month by its middle, and its days count from the day of
 * the new moon in Beijing time (UTC+8) computed here.
 */
public class LunarUtil {
    /** ChineseCalendar's extended year minus this is the Gregorian year the lunar year starts in. */
    private static final int EPOCH_OFFSET = 2637;
    private static final long DAY_MS = 86400000L;
    /**
     * The new moon's periodic terms (Meeus, Astronomical Algorithms, ch. 49): days, then multiples of
     * M, M', F and Ω; each is taken times E to the power of its multiple of M.
     */
    private static final double[][] TERMS = {
            {-0.40720, 0, 1, 0, 0}, {0.17241, 1, 0, 0, 0}, {0.01608, 0, 2, 0, 0}, {0.01039, 0, 0, 2, 0},
            {0.00739, -1, 1, 0, 0}, {-0.00514, 1, 1, 0, 0}, {0.00208, 2, 0, 0, 0}, {-0.00111, 0, 1, -2, 0},
            {-0.00057, 0, 1, 2, 0}, {0.00056, 1, 2, 0, 0}, {-0.00042, 0, 3, 0, 0}, {0.00042, 1, 0, 2, 0},
            {0.00038, 1, 0, -2, 0}, {-0.00024, -1, 2, 0, 0}, {-0.00017, 0, 0, 0, 1}, {-0.00007, 2, 1, 0, 0},
            {0.00004, 0, 2, -2, 0}, {0.00004, 3, 0, 0, 0}, {0.00003, 1, 1, -2, 0}, {0.00003, 0, 2, 2, 0},
            {-0.00003, 1, 1, 2, 0}, {0.00003, -1, 1, 2, 0}, {-0.00002, -1, 1, -2, 0}, {-0.00002, 1, 3, 0, 0},
            {0.00002, 0, 4, 0, 0}};
    /** The planetary arguments' terms: days, degrees at k = 0, degrees per lunation. */
    private static final double[][] PLANETARY = {
            {0.000325, 299.77, 0.107408}, {0.000165, 251.88, 0.016321}, {0.000164, 251.83, 26.651886},
            {0.000126, 349.42, 36.412478}, {0.000110, 84.66, 18.206239}, {0.000062, 141.74, 53.303771},
            {0.000060, 207.14, 2.453732}, {0.000056, 154.84, 7.306860}, {0.000047, 34.52, 27.261239},
            {0.000042, 207.19, 0.121824}, {0.000040, 291.34, 1.844379}, {0.000037, 161.72, 24.198154},
            {0.000035, 239.56, 25.513099}, {0.000023, 331.55, 3.592518}};

    /** The lunar date of a Gregorian date (month 1..12). */
    public static LunarDate getLunar(int year, int month, int day) {
        // Noon keeps the instant well inside the local date, so a zone or daylight-saving offset
        // near midnight cannot push it into a neighbouring day.
        Calendar date = new GregorianCalendar(year, month - 1, day, 12, 0);
        long today = dayNumber(date);
        // If the last new moon fell on day 19750 and today is 19772, dayOfMonth is 23. The local
        // date is matched against new moons counted in Beijing days.
        int dayOfMonth = (int) (today - newMoonOnOrBefore(today)) + 1;
        // Moving to the month's 15th (back 8 days from day 23) places the date mid-month. ICU then
        // still reports this month's number, year and leap flag, even where its month starts a day
        // earlier or later.
        date.add(Calendar.DATE, 15 - dayOfMonth);
        ChineseCalendar chinese = new ChineseCalendar(date.getTime());
        LunarDate lunarDate = new LunarDate();
        // ICU extended year 4661 gives lunar year 2024. Dates before the lunar new year still give
        // the previous year, because the year is read mid-month.
        lunarDate.lunarYear = chinese.get(ChineseCalendar.EXTENDED_YEAR) - EPOCH_OFFSET;
        // ICU counts MONTH from 0, hence the +1.
        lunarDate.lunarMonth = chinese.get(ChineseCalendar.MONTH) + 1;
        lunarDate.lunarDay = dayOfMonth;
        lunarDate.isLeap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        return lunarDate;
    }

    /** The Gregorian date of a lunar date, at noon of the default time zone. */
    public static Calendar getSolar(int lunarYear, int lunarMonth, int lunarDay, boolean isLeap) {
        ChineseCalendar chinese = new ChineseCalendar();
        // clear drops the current time, so only the fields set below define the date.
        chinese.clear();
        chinese.set(ChineseCalendar.EXTENDED_YEAR, lunarYear + EPOCH_OFFSET);
        chinese.set(ChineseCalendar.MONTH, lunarMonth - 1);
        chinese.set(ChineseCalendar.IS_LEAP_MONTH, isLeap ? 1 : 0);
        // Day 15 again aims at the month's middle, so ICU's shifted boundaries cannot place it in
        // another month.
        chinese.set(ChineseCalendar.DAY_OF_MONTH, 15);
        Calendar solar = Calendar.getInstance();
        solar.setTime(chinese.getTime());
        // Noon on that local date, as in getLunar, before the day number is taken.
        solar.set(Calendar.HOUR_OF_DAY, 12);
        long middle = dayNumber(solar);
        // Steps back to the computed new moon, which is day 1, then forward lunarDay - 1 days.
        // With middle 19780, new moon 19765 and lunarDay 3, it adds -15 + 2 = -13, landing on
        // 19767.
        solar.add(Calendar.DATE, (int) (newMoonOnOrBefore(middle) - middle) + lunarDay - 1);
        return solar;
    }

    /** The leap month of a lunar year (1..12), or 0 when the year has none. */
    public static int leapMonth(int lunarYear) {
        for (int month = 1; month <= 12; month++) {
            // Day 1 plus 30 days lands on day 1 or 2 of the following month. If that month is
            // leap, it repeats this month's number, so month is the answer.
            LunarDate next = getLunar(getSolar(lunarYear, month, 1, false), 30);
            if (next.isLeap) {
                return month;
            }
        }
        return 0;
    }

    /** The number of days of a lunar month: 29 or 30. */
    public static int monthDays(int lunarYear, int lunarMonth, boolean isLeap) {
        // Day 1 plus 29 days is day 30 in a 30-day month, and day 1 of the next month otherwise,
        // so lunarDay alone decides.
        return getLunar(getSolar(lunarYear, lunarMonth, 1, isLeap), 29).lunarDay == 30 ? 30 : 29;
    }

    private static LunarDate getLunar(Calendar solar, int plusDays) {
        // Cloned so the caller's Calendar is not moved.
        Calendar day = (Calendar) solar.clone();
        day.add(Calendar.DATE, plusDays);
        return getLunar(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DATE));
    }

    /** The local date of a Calendar as days since 1970-01-01. */
    private static long dayNumber(Calendar calendar) {
        // Adding the zone and DST offsets makes the division count local dates. floorDiv keeps
        // instants before 1970 on the earlier day, so -1 ms gives day -1, not 0.
        return Math.floorDiv(calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET), DAY_MS);
    }

    /** The day of the last new moon on or before a day (lunation 0 is 2000-01-06, day 10962). */
    private static long newMoonOnOrBefore(long day) {
        // Estimates the lunation from the mean month length and starts one above it, so the loop
        // only ever steps back. Day 11000 gives floor(38 / 29.53) + 1 = 2, and the loop then drops
        // to k = 1, whose new moon falls near day 10992.
        int k = (int) Math.floor((day - 10962) / 29.530588861) + 1;
        long newMoon = newMoonDay(k);
        while (newMoon > day) {
            newMoon = newMoonDay(--k);
        }
        return newMoon;
    }

    /** The day, in Beijing time, of the k-th new moon after 2000-01-06's (Meeus, ch. 49). */
    private static long newMoonDay(int k) {
        // t is time in Julian centuries from the k = 0 lunation, at 1236.85 lunations per century.
        double t = k / 1236.85;
        // E scales the terms that involve the Sun's anomaly, for the slow decrease of the Earth's
        // orbital eccentricity.
        double e = 1 - 0.002516 * t - 0.0000074 * t * t;
        // The Sun's mean anomaly M, the Moon's M', its argument of latitude F and its node Ω, in degrees.
        double[] args = {2.5534 + 29.1053567 * k - 0.0000014 * t * t, 201.5643 + 385.81693528 * k + 0.0107582 * t * t,
                160.7108 + 390.67050284 * k - 0.0016118 * t * t, 124.7746 - 1.56375588 * k + 0.0020672 * t * t};
        // The mean new moon as a Julian Ephemeris Day, before the periodic corrections are added.
        double jde = 2451550.09766 + 29.530588861 * k + 0.00015437 * t * t;
        for (double[] term : TERMS) {
            double angle = term[1] * args[0] + term[2] * args[1] + term[3] * args[2] + term[4] * args[3];
            // abs makes a multiple of -1 and a multiple of 1 both scale by E once, so the term
            // {0.00739, -1, 1, 0, 0} is multiplied by E, and a multiple of 2 by E².
            jde += term[0] * Math.pow(e, Math.abs(term[1])) * Math.sin(Math.toRadians(angle));
        }
        for (double[] term : PLANETARY) {
            // Each planetary argument grows linearly with k, and each correction is under a
            // minute; the largest, 0.000325 day, is about 28 s.
            jde += term[0] * Math.sin(Math.toRadians(term[1] + term[2] * k));
        }
        // Terrestrial to universal time: ΔT ≈ -20 + 32u² seconds, u in centuries from 1820.
        double deltaT = -20 + 32 * (t + 1.8) * (t + 1.8);
        // deltaT is in seconds, hence the division by 86400. Adding 8/24 shifts to Beijing time,
        // and subtracting 2440587.5, the Julian Day of 1970-01-01 00:00 UTC, gives the day numbers
        // dayNumber uses. At k = 0, deltaT = -20 + 32 × 1.8² ≈ 83.7 s, about 0.001 day.
        return (long) Math.floor(jde - deltaT / 86400 + 8 / 24.0 - 2440587.5);
    }
}
