/*
 * Tests that CalendarRepository.loadCalendar fetches a month from the CalendarRoutes server when
 * the cached month map lacks it, and answers later requests for that month from the map kept in
 * SharedPrefs under "calendar_year_month_day_data". Results reach the callback asynchronously, so
 * each test waits through awaitResult. The shared result field is the only link between the
 * callback and the assertions.
 */
package ads.mediation.callbacks

import android.os.Looper
import com.quadarex.tianqi.bean.BDCalendarDataBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.CalendarRoutes
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class CalendarRepositoryTest {
    /**
     * Set by the callback and reset to null before each new load, so a non-null value marks a
     * delivery.
     */
    private var result: BDCalendarDataBean? = null
    private val callback = object : CalendarRepository.Callback {
        override fun onSuccess(data: Any?) {
            // The cast throws if the repository delivers anything other than a BDCalendarDataBean,
            // which fails the test.
            result = data as BDCalendarDataBean
        }
    }

    /**
     * Waits up to 10 s, draining main-looper tasks every 10 ms so a result posted to the main
     * thread is delivered. It returns quietly on timeout and leaves the next assertion to fail on
     * a null result.
     */
    private fun awaitResult() {
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun monthIsFetchedOnAMissAndReadFromTheCacheOnAHit() {
        CalendarRoutes.register()
        AppConfig.apiBaseUrl = StandInServer.start()
        CalendarRepository.loadCalendar("2024/10", callback)
        // A miss must not answer synchronously.
        assertNull(result)
        awaitResult()
        // October has 31 days, so its last day sits at index 30, as checked further down.
        assertEquals(31, result!!.days.size)
        assertEquals("休", result!!.days[0].holiday)
        assertTrue(SharedPrefs.getInstance().getString("calendar_year_month_day_data").contains("2024/10"))

        // A hit answers at once from the cache, without the server (pointed at a closed local port).
        val server = AppConfig.apiBaseUrl
        AppConfig.apiBaseUrl = "http://127.0.0.1:1/"
        result = null
        CalendarRepository.loadCalendar("2024/10", callback)
        // Restored before asserting, with no idling in between, so the result must already be set:
        // a cache hit calls back synchronously.
        AppConfig.apiBaseUrl = server
        assertEquals("2024-10-31", result!!.days[30].date)
    }

    @Test
    fun aMalformedCachedMonthMapIsFetchedAgainInsteadOfCrashing() {
        CalendarRoutes.register()
        AppConfig.apiBaseUrl = StandInServer.start()
        // The cached JSON breaks off inside an array, so it cannot be parsed. The test passes only
        // if the repository treats it as a miss, fetches again and overwrites the map.
        SharedPrefs.getInstance().putString("calendar_year_month_day_data", "{\"2024/9\":{\"days\":[")
        CalendarRepository.loadCalendar("2024/10", callback)
        awaitResult()
        assertEquals(31, result!!.days.size)
        assertTrue(SharedPrefs.getInstance().getString("calendar_year_month_day_data").contains("2024/10"))
    }
}
