/*
 * A shared static cache of one year's solar terms: lastYear says which year the two parallel lists
 * hold, so callers can tell whether they still fit.
 */
package app.calendar.utils;

import java.util.List;

/**
 * The solar terms of one year, built by AppUtils.buildLunarDate: termNames holds the "MMd" date of
 * each term and termLabels its name, matched by index.
 */
public class SolarTermCache {
    public static int lastYear;
    public static List<String> termNames;
    public static List<String> termLabels;
}
