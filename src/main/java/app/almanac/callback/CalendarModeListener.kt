package app.almanac.callback

import app.calendar.enumeration.CalendarMode
import app.ads.callback.ui.dialog.CalendarDialog
import com.necer.calendar.Miui10Calendar
import com.necer.calendar.NCalendar
import com.quadarex.tianqi.R
import com.quadarex.tianqi.view.fragment.BDCalendarFragment

/**
 * 选择日期后，根据日历当前的周/月模式交给周视图或月视图处理
 */
internal class CalendarModeListener(private val fragment: BDCalendarFragment) : CalendarDialog.DateSelectListener {
    override fun onDateSelected(date: String) {
        // The view with this id must be a Miui10Calendar, or the cast throws.
        val calendar: NCalendar = fragment.findCachedViewById(R.id.miui10Calendar) as Miui10Calendar
        // In week mode the date goes to OooO0o0; otherwise it goes to OooO0o. The date is
        // passed through as is.
        if (calendar.OooOO0 == CalendarMode.WEEK) {
            calendar.OooO0o0
                .OooOOO0(date)
        } else {
            calendar.OooO0o
                .OooOOO0(date)
        }
    }
}
