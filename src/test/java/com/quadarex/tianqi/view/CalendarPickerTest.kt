/*
 * Opens the main activity's calendar tab and the page's date dialog. It checks the wheels on five
 * lunar dates, from Gregorian to lunar text and back, then confirms a Gregorian date and expects
 * the month calendar to select it.
 */
package com.quadarex.tianqi.view

import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import com.necer.calendar.Miui10Calendar
import com.quadarex.tianqi.R
import com.quadarex.tianqi.screens.startServer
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
    fun pickingADateInTheDialogJumpsTheMonthCalendarAndLunarNewYearsConvertBothWays() {
        startServer()
        val main = Robolectric.buildActivity(BDMainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.rl_tab_two).performClick()
        // Idling runs the tab switch's pending work so the calendar fragment is attached before
        // the lookup; single() fails on none or several.
        shadowOf(Looper.getMainLooper()).idle()
        val page = main.supportFragmentManager.fragments.filterIsInstance<BDCalendarFragment>().single()
        val dialog = page.openDatePicker()
        val picker = dialog.findViewById<GregorianLunarCalendarView>(R.id.calendar_view)
        // In lunar mode the wheels show the lunar date, and give back the Gregorian one.
        val (year, month, day) = (0..2).map { picker.getChildAt(it) as NumberPicker }
        for ((text, lunar) in listOf("2025-01-29" to "正月初一", "2026-02-17" to "正月初一", "2027-02-06" to "正月初一",
                "2027-02-20" to "正月十五", "2028-01-26" to "正月初一")) {
            val date = LocalDate.parse(text)
            // Calendar months count from 0, so 2025-01-29 becomes set(2025, 0, 29); the second
            // argument is false here and true for the final date.
            picker.setDate(Calendar.getInstance().apply { set(date.year, date.monthValue - 1, date.dayOfMonth) }, false, false)
            // The month wheel's value indexes its labels directly, while the day wheel's starts at
            // 1, so day 1 (初一) is label 0.
            assertEquals(lunar, month.displayedValues[month.value] + day.displayedValues[day.value - 1])
            // The unchanged year goes through the change listener before calendarData is read, and
            // the check below expects the starting Gregorian date back.
            picker.onValueChange(year, year.value, year.value)
            val back = picker.calendarData.calendar
            assertEquals(date, LocalDate.of(back.get(Calendar.YEAR), back.get(Calendar.MONTH) + 1, back.get(Calendar.DATE)))
        }
        picker.setDate(Calendar.getInstance().apply { set(2024, Calendar.OCTOBER, 1) }, true, false)
        dialog.findViewById<View>(R.id.tv_button_get_data).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val calendar = page.findCachedViewById(R.id.miui10Calendar) as Miui10Calendar
        assertEquals(LocalDate.of(2024, 10, 1), calendar.OooO0o.selectedDate)
    }
}
