/*
 * A date-picker dialog built around GregorianLunarCalendarView that can switch between lunar and
 * Gregorian display and ignores the back key. On confirm, it formats the picked calendar date as a
 * year-month-day string, hands it to the listener and closes itself.
 */
package app.ads.callback.ui.dialog

import app.weather.core.base.CommonDialog
import android.content.Context
import android.view.View
import com.quadarex.tianqi.R
import com.quadarex.tianqi.widget.gregorianlunarcalendar.GregorianLunarCalendarView
import java.util.Calendar

class CalendarDialog(
    val hostContext: Context?,
    val localDate: String
) : CommonDialog(hostContext, R.style.CalendarDialogTheme) {

    interface DateSelectListener {
        fun onDateSelected(selectedDate: String)
    }

    /**
     * Must be assigned before the confirm button is clicked, because onConfirmClick dereferences
     * it with !! and throws if it is null.
     */
    var listener: DateSelectListener? = null

    /**
     * newIndex 1 selects lunar mode with its theme color, 0 selects Gregorian; any other index
     * changes nothing.
     */
    public fun onThemeToggled(oldIndex: Int, newIndex: Int) {
        val gregorianLunarCalendarView : GregorianLunarCalendarView = findViewById(R.id.calendar_view)
        when (newIndex) {
            1 -> {
                gregorianLunarCalendarView.setThemeColor(gregorianLunarCalendarView.lunarThemeColor)
                gregorianLunarCalendarView.switchMode(false, true)
            }
            0 -> {
                gregorianLunarCalendarView.setThemeColor(gregorianLunarCalendarView.gregorianThemeColor)
                gregorianLunarCalendarView.switchMode(true, true)
            }
        }
    }

    /**
     * Reads the selection straight from the calendar view at click time, so whichever mode is
     * showing, the result comes from its calendar.
     */
    public fun onConfirmClick(view: View) {
        val gregorianLunarCalendarView : GregorianLunarCalendarView = findViewById(R.id.calendar_view)
        val calendarData = gregorianLunarCalendarView.calendarData
        val date = calendarData.calendar
        // Calendar.MONTH is zero-based, so 0 becomes 1; parts are not zero-padded, so day 5 yields
        // 5, not 05.
        val dateString = "${date.get(Calendar.YEAR)}-${date.get(Calendar.MONTH) + 1}-${date.get(Calendar.DATE)}"
        listener!!.onDateSelected(dateString)
        dismiss()
    }


    /**
     * Left empty so the back key cannot close the dialog; it closes only through confirm.
     */
    override fun onBackPressed() {
        // Disable back key press
    }


}
