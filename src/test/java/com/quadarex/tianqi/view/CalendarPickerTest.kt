package com.quadarex.tianqi.view

import android.os.Looper
import android.view.View
import com.necer.calendar.Miui10Calendar
import com.quadarex.tianqi.R
import com.quadarex.tianqi.view.fragment.BDCalendarFragment
import com.quadarex.tianqi.widget.gregorianlunarcalendar.GregorianLunarCalendarView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class CalendarPickerTest {
    @Test
    fun pickingADateInTheDialogJumpsTheMonthCalendar() {
        val main = Robolectric.buildActivity(BDMainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.rl_tab_two).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = main.supportFragmentManager.fragments.filterIsInstance<BDCalendarFragment>().single()
        val dialog = page.openDatePicker()
        val picker = dialog.findViewById<GregorianLunarCalendarView>(R.id.calendar_view)
        picker.setDate(Calendar.getInstance().apply { set(2024, Calendar.OCTOBER, 1) }, true, false)
        dialog.findViewById<View>(R.id.tv_button_get_data).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val calendar = page.findCachedViewById(R.id.miui10Calendar) as Miui10Calendar
        assertEquals(LocalDate.of(2024, 10, 1), calendar.OooO0o.selectedDate)
    }
}
