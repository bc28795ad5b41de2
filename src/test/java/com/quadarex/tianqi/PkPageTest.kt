/*
 * Drives BDAlmanacPkFragment inside TestHostActivity against StandInServer, whose base URL is put
 * into AppConfig.apiBaseUrl with the weather routes before each test. open() adds a fresh page and
 * waitFor pumps the main looper until a condition holds. recreate detaches and reattaches the page
 * to rebuild its view. The tests cover voting, bar growth by time since the last open, the live
 * list and its colours, server weather rows and failure handling, the tab event that shows the
 * feed ad, and how the chart tells a drag from a tap.
 */
package com.quadarex.tianqi

import ads.feed.mediation.AdManager
import ads.mediation.callbacks.AppConfig
import ads.mediation.callbacks.EventBus
import ads.mediation.callbacks.SharedPrefs
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.almanac.callback.WeatherTextUpdater
import app.click.RealtimePkItem
import app.weather.core.city.CityRepository
import app.weather.core.city.model.City
import com.quadarex.tianqi.adapter.RealtimePkAdapter
import com.quadarex.tianqi.view.fragment.BDAlmanacPkFragment
import com.quadarex.tianqi.viewmodel.CitySelectionViewModel
import com.quadarex.tianqi.widget.PkBarChartView
import lib.app.common.event.TabSwitchEvent
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import standin.server.WeatherRoutes
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PkPageTest {
    /**
     * A getter, not a stored value, because server() clears SharedPrefs.instance and every read
     * must reach the current instance.
     */
    private val prefs get() = SharedPrefs.getInstance()

    @Before
    fun server() {
        // Dropping the cached instance makes getInstance() build a new one for this test's
        // application instead of reusing an earlier test's.
        SharedPrefs.instance = null
        AppConfig.apiBaseUrl = StandInServer.start()
        WeatherRoutes.register()
    }

    private fun open(): BDAlmanacPkFragment {
        val activity = Robolectric.buildActivity(TestHostActivity::class.java).setup().get()
        val page = BDAlmanacPkFragment()
        // commitNow runs the transaction at once, so the page's view exists when open() returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return page
    }

    private fun waitFor(what: () -> Boolean) {
        // Up to 100 rounds with 50 ms sleeps, about 5 s, giving server replies time to arrive and
        // be posted to the main looper.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (what()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /** Destroys the page's view and creates it again, as a pager or back stack does. */
    private fun recreate(page: BDAlmanacPkFragment) {
        val fm = page.parentFragmentManager
        // Detaching destroys the view but keeps the fragment instance and its fields; attaching
        // builds a new view, so tests can check what the new view restores.
        fm.beginTransaction().detach(page).commitNow()
        fm.beginTransaction().attach(page).commitNow()
    }

    /** A sunny and a rainy row of the live list, bound in that order. */
    private fun boundRows(): List<RealtimePkAdapter.VH> {
        val context = RuntimeEnvironment.getApplication()
        // The click callback is empty because only binding is under test.
        val adapter = RealtimePkAdapter {}
        adapter.submitList(listOf(RealtimePkItem("1", "a", "sunny", 0L, null), RealtimePkItem("2", "b", "rainy", 0L, null)))
        // createViewHolder and bindViewHolder are called directly on a plain FrameLayout parent,
        // so no RecyclerView or layout pass is needed; positions 0 and 1 bind the sunny then the
        // rainy item.
        return (0..1).map { (adapter.createViewHolder(FrameLayout(context), 0) as RealtimePkAdapter.VH).also { vh -> adapter.bindViewHolder(vh, it) } }
    }

    /** The part of a sunny and a rainy row that part() picks shows each row's own colour. */
    private fun assertOwnColours(part: (RealtimePkAdapter.VH) -> View) {
        val context = RuntimeEnvironment.getApplication()
        // Colours are read only after both rows are bound, so a background drawable shared between
        // rows would show the last colour on both and fail; color!! also fails if no solid colour
        // was set.
        val colours = boundRows().map { (part(it).background as GradientDrawable).color!!.defaultColor }
        assertEquals(listOf(context.getColor(R.color.item_sunny_bg), context.getColor(R.color.item_rainy_bg)), colours)
    }

    private fun text(page: BDAlmanacPkFragment, id: Int) = page.requireView().findViewById<TextView>(id).text.toString()
    /**
     * Reads the second child TextView of row i in ll_container, the value shown for that row.
     */
    private fun row(page: BDAlmanacPkFragment, i: Int) =
        ((page.requireView().findViewById<LinearLayout>(R.id.ll_container).getChildAt(i) as LinearLayout).getChildAt(1) as TextView).text.toString()

    @Test
    fun voteCountsOnceShowsTheDialogAndBumpsABar() {
        val page = open()
        // leftVotesLive goes with the sunny button, so the tap below must add one to it.
        val before = page.leftVotesLive.value!!
        val barsBefore = page.rightValues.sum()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        page.requireView().findViewById<Button>(R.id.sunnyButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before + 1, page.leftVotesLive.value)
        assertEquals("已投票", text(page, R.id.sunnyButton))
        // One vote also raises the right-hand bar total by exactly one.
        assertEquals(barsBefore + 1, page.rightValues.sum())
        // The choice is saved under pk_vote_selected, and the success dialog is added to the
        // page's child fragment manager.
        assertEquals("sunny", prefs.getString("pk_vote_selected"))
        assertNotNull(page.childFragmentManager.findFragmentByTag("VoteSuccessDialog"))
        // A second tap must not count again.
        page.requireView().findViewById<Button>(R.id.sunnyButton).performClick()
        assertEquals(before + 1, page.leftVotesLive.value)
    }

    @Test
    fun barsGrowOnlyAfterAMinuteAndATapNamesTheCity() {
        // Five left bars at 100 and five right bars at 50, stored as JSON under pk_bars.
        val bars = JSONObject().put("left", org.json.JSONArray(listOf(100, 100, 100, 100, 100)))
            .put("right", org.json.JSONArray(listOf(50, 50, 50, 50, 50))).toString()
        prefs.putString("pk_bars", bars)
        // 61 s since the last open is past one minute, so every bar grows: each 100 into 110 to
        // 119 and each 50 into 55 to 59.
        prefs.putLong("pk_last_open", System.currentTimeMillis() - 61_000L)
        val grown = open()
        assertTrue(grown.leftValues.all { it in 110..119 } && grown.rightValues.all { it in 55..59 })
        // pk_bars is written again so the second open starts from the same values.
        prefs.putString("pk_bars", bars)
        // 30 s since the last open is under a minute, so the bars stay as stored.
        prefs.putLong("pk_last_open", System.currentTimeMillis() - 30_000L)
        val same = open()
        assertEquals(listOf(100, 100, 100, 100, 100), same.leftValues.toList())
        // WeatherTextUpdater is invoked as a function with an index and two counts, and must write
        // the title shown below.
        WeatherTextUpdater(same)(1, 100, 50)
        assertEquals("上海：下雨 100，晴天 50", text(same, R.id.title_tv))
    }

    @Test
    fun liveListFillsAndASupportTapAddsAVote() {
        val page = open()
        val list = page.requireView().findViewById<RecyclerView>(R.id.rvRealtimePk)
        // The five live items load asynchronously; the adapter count and at least one laid-out
        // child are both needed before a row can be clicked.
        waitFor { (list.adapter?.itemCount ?: 0) == 5 && list.childCount > 0 }
        val votes = page.leftVotesLive.value!! + page.rightVotesLive.value!!
        // The first row's support card adds a vote to one of the two totals, so their sum is
        // compared.
        list.getChildAt(0).findViewById<FrameLayout>(R.id.card_support).performClick()
        assertEquals(votes + 1, page.leftVotesLive.value!! + page.rightVotesLive.value!!)
    }

    @Test
    fun weatherRowsComeFromTheServerAndAFailureKeepsThem() {
        // One city the server answers for and one code it cannot serve, used below to force a
        // failed update.
        CityRepository.getInstance().addCity(City("101020100", "上海"))
        CityRepository.getInstance().addCity(City("999", "无此城"))
        val page = open()
        // Waits until the first row and the title show the server's weather.
        waitFor { row(page, 0) == "88%" && text(page, R.id.title_tv).contains("雨天") }
        // The first four rows show the server's values in this order.
        assertEquals(listOf("88%", "2级", "21°", "1008.5 hPa"), (0..3).map { row(page, it) })
        // Selecting the second city through the activity-scoped view model shared with the page
        // starts a fetch that fails.
        ViewModelProvider(page.requireActivity())[CitySelectionViewModel::class.java].updateCity(null, "无此城")
        waitFor { ShadowToast.getTextOfLatestToast() == "天气更新失败，已保留上次数据" }
        // After the failure toast the earlier rows remain.
        assertEquals("88%", row(page, 0))
    }

    @Test
    fun choosingThePkTabShowsTheFeedAd() {
        val page = open()
        // Tab 6 is the PK tab this page listens for.
        EventBus.subject.onNext(TabSwitchEvent(6))
        shadowOf(Looper.getMainLooper()).idle()
        val ad = page.requireView().findViewById<FrameLayout>(R.id.flt_ad_container)
        assertEquals(android.view.View.VISIBLE, ad.visibility)
        // The ad container must be visible and hold at least one child view.
        assertTrue(ad.childCount > 0)
    }

    @Test
    fun liveCardsKeepTheColourOfTheirOwnType() = assertOwnColours { it.supportCard }

    @Test
    fun liveTypeOvalsKeepTheColourOfTheirOwnType() = assertOwnColours { it.typeOval }

    @Test
    fun aRecreatedViewShowsTheVotesAgain() {
        val page = open()
        recreate(page)
        // The vote totals live on the fragment, so the rebuilt view must show their sum.
        val total = page.leftVotesLive.value!! + page.rightVotesLive.value!!
        assertEquals("共 $total 人参与", text(page, R.id.totalCountText))
    }

    @Test
    fun aRecreatedViewTakesThePkTabOnce() {
        val page = open()
        // Pages that earlier tests left open take the event too, so the counts are compared.
        fun shows(): Int {
            // AdManager.showCount counts shows from every page, so only the change across one
            // event is measured.
            val before = AdManager.showCount
            EventBus.subject.onNext(TabSwitchEvent(6))
            shadowOf(Looper.getMainLooper()).idle()
            return AdManager.showCount - before
        }
        // first counts every page that reacts, this one included, and must be above zero.
        val first = shows()
        assertTrue(first > 0)
        recreate(page)
        // After recreate this page must still react once, so the count must not grow as it would
        // if the old view's subscription stayed beside the new one.
        assertEquals(first, shows())
    }

    @Test
    fun aDragAcrossTheChartSelectsNoBarButATapDoes() {
        val page = open()
        val chart = page.requireView().findViewById<PkBarChartView>(R.id.bar_chart)
        // A 500 by 300 layout and one draw give the chart its bar positions before touches are
        // sent.
        chart.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 500, 300)
        chart.draw(Canvas(Bitmap.createBitmap(500, 300, Bitmap.Config.ARGB_8888)))
        // Every touch is at height 150 and time 0; only the action and x change.
        fun touch(action: Int, x: Float) = chart.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, x, 150f, 0))
        val title = text(page, R.id.title_tv)
        // A drag from 60 to 440 must select nothing, although 440 lies on a bar, as the tap below
        // proves.
        touch(MotionEvent.ACTION_DOWN, 60f)
        touch(MotionEvent.ACTION_MOVE, 250f)
        touch(MotionEvent.ACTION_MOVE, 440f)
        touch(MotionEvent.ACTION_UP, 440f)
        assertEquals(title, text(page, R.id.title_tv))
        // A tap at 440 with no movement selects that bar, and the title must then name its city.
        touch(MotionEvent.ACTION_DOWN, 440f)
        touch(MotionEvent.ACTION_UP, 440f)
        assertTrue(text(page, R.id.title_tv).startsWith("深圳："))
    }
}
