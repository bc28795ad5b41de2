/*
 * Date checks on epoch milliseconds. isToday compares a timestamp's calendar day with today's, and
 * isFifteenDaysPassed counts whole days since the time AppSettings stores under set_15_time.
 */
package ads.mediation.callbacks;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Gives one parser to each thread, created on first use in isToday, because a SimpleDateFormat
     * must not be shared across threads.
     */
    public static ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>();

    public static boolean isToday(Long timeInMillis) throws ParseException {
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));

        boolean flag = false;
        Calendar newCurrCal = Calendar.getInstance();
        if (dateFormat.get() == null) {
            dateFormat.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        // Formats the timestamp as a yyyy-MM-dd string and parses it back, which drops the time of
        // day before the year and day-of-year are compared.
        newCurrCal.setTime(dateFormat.get().parse(formatDate(timeInMillis)));
        if (newCurrCal.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            int dayOfYear = newCurrCal.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
            if (dayOfYear == 0) {
                flag = true;
            }
            return flag;
        } else {
            return false;
        }
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDate(long timeStamp) {
        String result = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            result = format.format(new Date(timeStamp));
        } catch (Exception e) {
        }
        return result;
    }

    public static Boolean isFifteenDaysPassed() {
        long set15Time = AppSettings.getSet15Time();
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = currentTimeMillis - set15Time;
        // Integer division truncates, so 14 days and 23 hours count as 14 and the result is false.
        // If no start time is stored, it is 0 and the result is true.
        long days = elapsed / (24 * 60 * 60 * 1000);
        if ((days) >= 15){
            return true;
        }else{
            return false;
        }
    }
}
