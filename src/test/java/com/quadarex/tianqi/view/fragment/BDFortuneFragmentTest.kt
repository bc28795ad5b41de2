/*
 * Hosts the fortune fragment in a bare activity and checks the zodiac picker and the feed ad
 * container. AppConfig.adsEnabled is set before start(), since a fragment started after a change
 * follows the new value.
 */
package com.quadarex.tianqi.view.fragment

import ads.mediation.callbacks.AppConfig
import ads.mediation.callbacks.ZodiacUtils
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.quadarex.tianqi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BDFortuneFragmentTest {
    private fun start(): BDFortuneFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = BDFortuneFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Idled so work posted while the fragment starts has run before any view is checked.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @After
    fun adsBackOn() {
        AppConfig.adsEnabled = true
    }

    @Test
    fun pickerPreselectsTodaysSignAndShowsTheChosenOne() {
        AppConfig.adsEnabled = false
        val fragment = start()
        val name = fragment.findCachedViewById(R.id.tv_constellation_name) as TextView
        assertEquals(ZodiacUtils.zodiacSign, name.text.toString())

        fragment.findCachedViewById(R.id.tv_select_constellation)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The list is found through the activity rather than the fragment's views, and after a
        // choice it is gone from the activity again.
        val list = fragment.requireActivity().findViewById<RecyclerView>(R.id.recyclerViewData)
        assertEquals(12, list.adapter!!.itemCount)
        val rows = (0 until 12).map { (list.findViewHolderForAdapterPosition(it)!!.itemView as TextView) }
        assertEquals(listOf(ZodiacUtils.zodiacSign), rows.filter { it.isSelected }.map { it.text.toString() })

        // Row 7 must carry 天蝎座, which fixes the order of the twelve rows.
        rows[7].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("天蝎座", name.text.toString())
        assertEquals(null, fragment.requireActivity().findViewById<View>(R.id.recyclerViewData))
    }

    @Test
    fun feedAdShowsInTheFortuneContainer() {
        AppConfig.adsEnabled = true
        val fragment = start()
        val container = fragment.findCachedViewById(R.id.feed_container_three) as FrameLayout
        assertEquals(View.VISIBLE, container.visibility)
        assertTrue(container.childCount > 0)
        AppConfig.adsEnabled = false
        // The first fragment is not checked again; a second one, started with ads off, must not
        // show its container.
        assertFalse(start().findCachedViewById(R.id.feed_container_three)!!.visibility == View.VISIBLE)
    }
}
