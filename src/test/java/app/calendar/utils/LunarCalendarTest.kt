/*
 * Checks LunarConverter.convert text for dates around the lunar new year and inside the leap
 * second month of 2023. It checks LunarUtil.getLunar's month, day and leap flag on each side of
 * that leap month, and LunarUtil.getSolar going back to a solar date. It also checks the codes
 * SolarTermDates.addTermDate appends for three solar terms.
 */
package app.calendar.utils

import app.text.builder.helper.SolarTermDates
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class LunarCalendarTest {
    @Test
    fun lunarTextAndSolarTermsOfAYear() {
        assertEquals("正月十五", LunarConverter.convert(2024, 2, 24))
        assertEquals("腊月三十", LunarConverter.convert(2024, 2, 9))
        val names = ArrayList<String>()
        // Each call appends a code made of the month prefix given to builderOf followed by the
        // day, so "04" becomes "044" in the expected list.
        SolarTermDates.addTermDate(2024, "QINGMING", SolarTermDates.builderOf("04"), names)
        SolarTermDates.addTermDate(2024, "DONGZHI", SolarTermDates.builderOf("12"), names)
        SolarTermDates.addTermDate(2025, "LICHUN", SolarTermDates.builderOf("02"), names)
        assertEquals(listOf("044", "1221", "023"), names)
    }

    @Test
    fun conversionAcrossALeapMonth() {
        // 2023 has a leap second month: 2023-03-22 .. 2023-04-19.
        val lastOfSecond = LunarUtil.getLunar(2023, 3, 21)
        val firstOfLeap = LunarUtil.getLunar(2023, 3, 22)
        val firstOfThird = LunarUtil.getLunar(2023, 4, 20)
        // The day before the leap month is the thirtieth of the ordinary second month.
        assertEquals(listOf(2, 30), listOf(lastOfSecond.lunarMonth, lastOfSecond.lunarDay))
        assertFalse(lastOfSecond.isLeap)
        assertEquals(listOf(2, 1), listOf(firstOfLeap.lunarMonth, firstOfLeap.lunarDay))
        assertTrue(firstOfLeap.isLeap)
        assertEquals(listOf(3, 1), listOf(firstOfThird.lunarMonth, firstOfThird.lunarDay))
        assertFalse(firstOfThird.isLeap)
        assertEquals("闰二月初一", LunarConverter.convert(2023, 3, 22))
        val back = LunarUtil.getSolar(2023, 2, 1, true)
        // Calendar.MONTH is 0-based, so 2 means March: leap month 2, day 1 maps back to
        // 2023-03-22.
        assertEquals(listOf(2023, 2, 22), listOf(back.get(Calendar.YEAR), back.get(Calendar.MONTH), back.get(Calendar.DATE)))
    }
}
