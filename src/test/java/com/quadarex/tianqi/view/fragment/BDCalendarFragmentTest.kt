/*
 * Hosts the calendar fragment in a bare activity against the routes from CalendarRoutes, picks 1
 * October 2024, and checks the festival and history sections, the title and the full-list screens
 * their titles open. waitFor carries every step that depends on network loads, and a second test
 * feeds TodayHistoryCallback directly with no server.
 */
package com.quadarex.tianqi.view.fragment

import ads.mediation.callbacks.AppConfig
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.almanac.callback.TodayHistoryCallback
import com.necer.calendar.Miui10Calendar
import com.quadarex.tianqi.R
import com.quadarex.tianqi.bean.BDTodayHistoryBean
import com.quadarex.tianqi.view.activity.FestivalsActivity
import com.quadarex.tianqi.view.activity.TodayHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.CalendarRoutes
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class BDCalendarFragmentTest {
    private fun waitFor(done: () -> Boolean) {
        // Polls for up to 10 seconds, idling the main looper so posted callbacks run and sleeping
        // 10 ms so background work can go on; done() is checked once more after the loop, so a
        // timeout fails the test.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun aChosenDayShowsFiveFestivalsAndTwoHistoryEventsAndItsFullLists() {
        CalendarRoutes.register()
        // Set before the fragment exists, so its first requests already reach this server.
        AppConfig.apiBaseUrl = StandInServer.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = BDCalendarFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { fragment.festivalAdapter!!.data.size == 5 }

        val calendar = fragment.findCachedViewById(R.id.miui10Calendar) as Miui10Calendar
        calendar.OooO0o.OooOOO0("2024-10-1")
        // Requiring 国庆节 first as well as two events means the wait ends only on data for the
        // picked day, not on an earlier load.
        waitFor { fragment.todayHistoryAdapter!!.data.size == 2 && fragment.festivalAdapter!!.data.firstOrNull()?.name == "国庆节" }
        assertEquals(5, fragment.festivalAdapter!!.data.size)
        // 15 festivals come back; at most five are shown, nearest first.
        assertEquals("国庆节", fragment.festivalAdapter!!.data[0].name)
        assertEquals("1949年10月1日", fragment.todayHistoryAdapter!!.data[0].date)
        val title = (fragment.findCachedViewById(R.id.tv_calendar_date) as TextView).text.toString()
        // title was read before this wait, which only makes sure 休 arrives; the assertion checks
        // the start and the lunar date 八月廿九 at the end, with title as its failure message.
        waitFor { (fragment.findCachedViewById(R.id.tv_calendar_date) as TextView).text.contains("休") }
        assertTrue(title, title.startsWith("2024年10月1日") && title.endsWith("农历八月廿九"))

        // The section titles open the full lists of the chosen day.
        fragment.findCachedViewById(R.id.tv_festivals_title)!!.performClick()
        // Robolectric records the started intent instead of launching it; building the activity
        // from that intent hands over whatever the click put in it.
        val festivals = Robolectric.buildActivity(FestivalsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        waitFor { festivals.adapter.data.size == 15 }
        assertEquals("国庆节", festivals.adapter.data[0].name)

        fragment.findCachedViewById(R.id.tv_today_history_title)!!.performClick()
        val history = Robolectric.buildActivity(TodayHistoryActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        waitFor { history.adapter.data.size == 3 }
        val list = history.findViewById<RecyclerView>(R.id.rv_list)
        // A RecyclerView makes no view holders until it is measured and laid out; 480 by 2000
        // pixels is enough for all three rows to be found below.
        list.measure(0, 0)
        list.layout(0, 0, 480, 2000)
        val ad = { row: Int -> list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.ad_ll).visibility }
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), (0..2).map(ad))
    }

    @Test
    fun aDayWithOneHistoryEventShowsThatOne() {
        val fragment = BDCalendarFragment()
        val event = BDTodayHistoryBean.ResultDTO().apply { date = "1949年10月1日" }
        // The fragment is never attached and the looper is not idled, so todayHistoryLive must
        // already hold the list when onSuccess returns.
        TodayHistoryCallback(fragment).onSuccess(BDTodayHistoryBean().apply { result = listOf(event) })
        assertEquals(listOf(event), fragment.todayHistoryLive.value)
    }
}
