/*
 * Maps a calendar date to its Western star sign name. It works either on a given Calendar or on
 * the current date through a property getter.
 */
package ads.mediation.callbacks

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object ZodiacUtils {
    /**
     * Each read builds a fresh formatter and a Calendar.getInstance(), which starts at the current
     * moment, and passes that calendar to zodiacSignOf.
     */
    @JvmStatic
    val zodiacSign: String
        get() {
            val format = SimpleDateFormat("yyyy-MM-dd")
            val calendar = Calendar.getInstance()
            try {
                val date: Date = format.parse(System.currentTimeMillis().toString())
                calendar.time = date
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return zodiacSignOf(calendar)
        }

    /** The star sign of a date. */
    @JvmStatic
    fun zodiacSignOf(calendar: Calendar): String {
            // Calendar.MONTH is zero-based, so 1 is added to get 1–12.
            val month: Int = calendar.get(Calendar.MONTH) + 1
            val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
            // && binds tighter than ||, so each branch covers a range that spans two months. For
            // example, month 3, day 21 gives 白羊座, and month 3, day 20 gives 双鱼座. January 1–19
            // matches only the final 摩羯座 branch. Every day of months 1–12 falls in one branch, so
            // the empty string is reached only for a month outside that range.
            return if (month == 1 && day >= 20 || month == 2 && day <= 18) {
                "水瓶座"
            } else if (month == 2 && day >= 19 || month == 3 && day <= 20) {
                "双鱼座"
            } else if (month == 3 && day >= 21 || month == 4 && day <= 19) {
                "白羊座"
            } else if (month == 4 && day >= 20 || month == 5 && day <= 20) {
                "金牛座"
            } else if (month == 5 && day >= 21 || month == 6 && day <= 21) {
                "双子座"
            } else if (month == 6 && day >= 22 || month == 7 && day <= 22) {
                "巨蟹座"
            } else if (month == 7 && day >= 23 || month == 8 && day <= 22) {
                "狮子座"
            } else if (month == 8 && day >= 23 || month == 9 && day <= 22) {
                "处女座"
            } else if (month == 9 && day >= 23 || month == 10 && day <= 23) {
                "天秤座"
            } else if (month == 10 && day >= 24 || month == 11 && day <= 22) {
                "天蝎座"
            } else if (month == 11 && day >= 23 || month == 12 && day <= 21) {
                "射手座"
            } else if (month == 12 && day >= 22 || month == 1 && day <= 19) {
                "摩羯座"
            } else {
                ""
            }
    }
}
