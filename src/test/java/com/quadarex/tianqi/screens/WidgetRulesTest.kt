/*
 * Checks single widgets and helpers, built directly from the application context with no server.
 * It covers search highlighting, the air-quality colour levels, feedback status labels, the
 * database upgrade path and the moon's position on the night arc. bind creates and binds a view
 * holder the way a RecyclerView would, so adapters can be tested without laying out a list.
 */
package com.quadarex.tianqi.screens

import android.database.sqlite.SQLiteDatabase
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.quadarex.tianqi.R
import com.quadarex.tianqi.adapter.SearchAdapter
import com.quadarex.tianqi.bean.CityBean
import com.quadarex.tianqi.widget.AirConditionView
import com.quadarex.tianqi.widget.skyview.SunView
import com.zalsalin.customer.adapter.ItemCustomerCenterAdapter
import com.zalsalin.customer.bean.CustomerResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import weather.storage.DatabaseHelper

@RunWith(RobolectricTestRunner::class)
class WidgetRulesTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * The parent is a throwaway FrameLayout and the view type is always 0.
     */
    private fun <VH : RecyclerView.ViewHolder> bind(adapter: RecyclerView.Adapter<VH>, position: Int): VH =
        adapter.createViewHolder(FrameLayout(context), 0).also { adapter.bindViewHolder(it, position) }

    @Test
    fun searchHighlightsTheQueryAndShowsTheParentWhenNothingMatches() {
        val cities = listOf(CityBean("1", "杭州", "浙江"), CityBean("2", "苏州", "江苏"))
        // For 杭州 with the query 杭 there is exactly one colour span, from index 0 to 1, which
        // covers the single matched character.
        val hit = bind(SearchAdapter(context, cities, "杭") {}, 0).itemView.findViewById<TextView>(R.id.tvCity).text
        val spans = (hit as Spanned).getSpans(0, hit.length, ForegroundColorSpan::class.java)
        assertEquals(1, spans.size)
        assertEquals(0 to 1, hit.getSpanStart(spans[0]) to hit.getSpanEnd(spans[0]))
        val miss = bind(SearchAdapter(context, cities, "杭") {}, 1).itemView.findViewById<TextView>(R.id.tvCity).text
        // 苏州 does not contain the query, so the row shows the city and the province joined by a
        // dash, with no spans.
        assertEquals("苏州-江苏", miss.toString())
        assertTrue(miss !is Spanned || miss.getSpans(0, miss.length, Any::class.java).isEmpty())
    }

    @Test
    fun aqiColourChangesLevelAfterTheBoundary() {
        val view = AirConditionView(context)
        // 50 and 51 sit on either side of the first level boundary, and 301 reaches the sixth
        // colour.
        view.updateAqi(50, "优")
        assertEquals(context.getColor(R.color.color_air_leaf_1), view.progressPaint.color)
        view.updateAqi(51, "良")
        assertEquals(context.getColor(R.color.color_air_leaf_2), view.progressPaint.color)
        view.updateAqi(301, "严重污染")
        assertEquals(context.getColor(R.color.color_air_leaf_6), view.progressPaint.color)
    }

    @Test
    fun feedbackRecordShowsItsStatusApartFromItsTime() {
        // The two records differ only in the status argument: 0 reads 待处理 and 1 reads 已处理.
        fun record(status: Int) = CustomerResult("a", null, null, "慢", 0L, "d", null, 1, 20, null, status, null)
        val adapter = ItemCustomerCenterAdapter(context, listOf(record(0), record(1)))
        val pending = bind(adapter, 0).itemView
        assertEquals("待处理", pending.findViewById<TextView>(com.zalsalin.customer.R.id.item_deal).text.toString())
        // The time goes to its own view with the 反馈时间： prefix, so the status view holds only the
        // status.
        assertTrue(pending.findViewById<TextView>(com.zalsalin.customer.R.id.item_time).text.startsWith("反馈时间："))
        assertEquals("已处理", bind(adapter, 1).itemView.findViewById<TextView>(com.zalsalin.customer.R.id.item_deal).text.toString())
    }

    @Test
    fun upgradeFromVersionTwoDoesNotRepeatStepTwo() {
        // Opening the same file at versions 1, 2 and 3 in turn runs the upgrade from 1 to 2 and
        // then from 2 to 3.
        DatabaseHelper(context, "weather.db", null, 1, null).writableDatabase.close()
        DatabaseHelper(context, "weather.db", null, 2, null).writableDatabase.close()
        val db: SQLiteDatabase = DatabaseHelper(context, "weather.db", null, 3, null).writableDatabase
        // The insert succeeds only if the person table has the id, name and other columns after
        // both upgrades.
        db.execSQL("insert into person(id, name, other) values (?, ?, ?)", arrayOf("1", "a", "b"))
        db.close()
        // No sqlite log line may mention a failure.
        assertTrue(ShadowLog.getLogsForTag("sqlite").none { it.msg.contains("failed") })
    }

    @Test
    fun moonAfterMidnightIsPastTheTopOfTheNightArc() {
        // svTimeIsDay set to false puts the view in night mode, where the arc runs from the
        // evening time to the morning time.
        val night = Robolectric.buildAttributeSet().addAttribute(R.attr.svTimeIsDay, "false").build()
        val view = SunView(context, night)
        view.setSunTimes("19:00", "05:00", "02:00")
        // From 19:00 to 05:00 is 10 hours, and 02:00 comes 7 hours after 19:00, which gives 7/10 =
        // 0.7.
        assertEquals(0.7f, view.progressRatio)
    }
}
