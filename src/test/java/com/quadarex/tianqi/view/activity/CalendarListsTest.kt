package com.quadarex.tianqi.view.activity

import ads.mediation.callbacks.AppConfig
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.necer.calendar.Miui10Calendar
import com.quadarex.tianqi.R
import com.quadarex.tianqi.view.fragment.BDCalendarFragment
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
class CalendarListsTest {
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun tappingTheSectionTitlesOpensTheFullListsOfTheSelectedDay() {
        CalendarRoutes.register()
        AppConfig.apiBaseUrl = StandInServer.start()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = BDCalendarFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        (fragment.findCachedViewById(R.id.miui10Calendar) as Miui10Calendar).OooO0o.OooOOO0("2024-10-1")
        waitFor { fragment.todayHistoryAdapter!!.data.size == 2 }

        fragment.findCachedViewById(R.id.tv_festivals_title)!!.performClick()
        val festivals = Robolectric.buildActivity(FestivalsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitFor { festivals.adapter.data.size == 15 }
        assertEquals("国庆节", festivals.adapter.data[0].name)

        fragment.findCachedViewById(R.id.tv_today_history_title)!!.performClick()
        val history = Robolectric.buildActivity(TodayHistoryActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitFor { history.adapter.data.size == 3 }
        val list = history.findViewById<RecyclerView>(R.id.rv_list)
        list.measure(0, 0)
        list.layout(0, 0, 480, 2000)
        val ad = { row: Int -> list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.ad_ll).visibility }
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), (0..2).map(ad))
    }
}
