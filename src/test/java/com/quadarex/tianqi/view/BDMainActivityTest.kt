/*
 * Tests BDMainActivity and the splash that leads to it. The tests cover the splash countdown and
 * its ad, the mapping from tabs to pages, TabSwitchEvent posts, the position extra, the exit popup
 * on back, the resume sequence and the installed-apps list stored from tab two. setUp resets state
 * that lives for the whole process before each test: the server, showResumeAd, whether TTAdSdk
 * loads fail, and any preloaded full-screen ads. Events are captured by subscribing to
 * EventBus.subject and clearing whatever arrives at once, so only the clicks made afterwards are
 * counted.
 */
package com.quadarex.tianqi.view

import ads.feed.mediation.ResumeFullScreenAd
import ads.feed.mediation.ExitFullScreenAd
import ads.mediation.callbacks.AppConfig
import ads.mediation.callbacks.AppSettings
import ads.mediation.callbacks.EventBus
import ads.mediation.callbacks.SharedPrefs
import android.content.pm.PackageManager
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.quadarex.tianqi.R
import com.quadarex.tianqi.TestHostActivity
import com.quadarex.tianqi.screens.startServer
import com.quadarex.tianqi.view.activity.BDAddCityActivity
import com.quadarex.tianqi.view.activity.BDSplashActivity
import com.quadarex.tianqi.view.dialog.RTExitDialogPopup
import com.quadarex.tianqi.view.dialog.UserPermissionDialog
import lib.app.common.event.TabSwitchEvent
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BDMainActivityTest {

    @Before
    fun setUp() {
        startServer()
        // Turning showResumeAd off keeps a full-screen ad from covering the main screen in tests
        // that do not expect one.
        AppConfig.showResumeAd = false
        TTAdSdk.setStandInLoadsFail(false)
        // The ad holders are process-wide; ads another test preloaded are dropped.
        ExitFullScreenAd.ad = null
        ResumeFullScreenAd.ad = null
    }

    /**
     * Advances the main looper by the given number of milliseconds of simulated time.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Popups such as RTExitDialogPopup are looked up as direct children of the content view;
     * returns null when none of the type is attached.
     */
    private fun <T> popup(main: BDMainActivity, type: Class<T>): T? {
        val content = main.findViewById<android.view.ViewGroup>(android.R.id.content)
        return (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance(type).firstOrNull()
    }

    @Test
    fun splashCountsDownShowsItsAdAndOpensTheMainScreen() {
        AppSettings.setCheckFlag(false)
        val splash = Robolectric.buildActivity(BDSplashActivity::class.java).setup().get()
        var next = shadowOf(splash).nextStartedActivity
        var sawAd = false
        // Runs up to 30 one-second steps, each recording whether the ad is showing and whether the
        // main activity has started; idling stops once it has.
        repeat(30) {
            if (next == null) {
                idle(1000)
                sawAd = sawAd || splash.isShowAd
                next = shadowOf(splash).nextStartedActivity
            }
        }
        assertTrue(sawAd)
        assertEquals(BDMainActivity::class.java.name, next!!.component!!.className)
        assertTrue(splash.isFinishing)
        // Leaving the splash turns showResumeAd back on.
        assertTrue(AppConfig.showResumeAd)
    }

    @Test
    fun tabsMoveThePagerAndPostTheirEventsButTheFirstTapOnTabOneDoesNothing() {
        val main = Robolectric.buildActivity(BDMainActivity::class.java).setup().get()
        val events = ArrayList<Any>()
        val sub = EventBus.subject.subscribe { events.add(it) }
        events.clear()
        val pager = main.findViewById<ViewPager>(R.id.home_pager)
        assertEquals(6, pager.adapter!!.count)
        // Tab one is already current, so its first tap posts no TabSwitchEvent.
        main.findViewById<View>(R.id.rl_tab_one).performClick()
        assertTrue(events.none { it is TabSwitchEvent })
        main.findViewById<View>(R.id.rl_tab_two).performClick()
        // Tabs do not map to pages in order: tab two opens page 3 and tab six opens page 2, and
        // they post TabSwitchEvent(1) and TabSwitchEvent(6) in click order.
        assertEquals(3, pager.currentItem)
        main.findViewById<View>(R.id.rl_tab_six).performClick()
        assertEquals(2, pager.currentItem)
        assertEquals(listOf(TabSwitchEvent(1), TabSwitchEvent(6)), events.filterIsInstance<TabSwitchEvent>())
        sub.dispose()
    }

    @Test
    fun thePositionExtraSelectsItsPageThroughItsTab() {
        val events = ArrayList<Any>()
        val sub = EventBus.subject.subscribe { events.add(it) }
        events.clear()
        val host = Robolectric.buildActivity(TestHostActivity::class.java).setup().get()
        // startActivity only starts an intent from the host, and that intent is replayed into a
        // real BDMainActivity so the position 4 is read on create.
        BDMainActivity.startActivity(host, 4)
        val main = Robolectric.buildActivity(BDMainActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val pager = main.findViewById<ViewPager>(R.id.home_pager)
        fun color(id: Int) = main.findViewById<TextView>(id).currentTextColor
        // Page 4 (fortune) is tab three's: its label is the selected one, and tab one can be tapped again.
        assertEquals(4, pager.currentItem)
        val selected = color(R.id.tv_tab_three)
        assertNotEquals(selected, color(R.id.tv_tab_one))
        main.findViewById<View>(R.id.rl_tab_one).performClick()
        assertEquals(0, pager.currentItem)
        assertEquals(selected, color(R.id.tv_tab_one))
        // Opening page 4 through its tab posts TabSwitchEvent(2), and tapping tab one afterwards
        // posts TabSwitchEvent(0).
        assertEquals(listOf(TabSwitchEvent(2), TabSwitchEvent(0)), events.filterIsInstance<TabSwitchEvent>())
        sub.dispose()
    }

    @Test
    fun backWithNoExitAdMovesTheTaskToTheBackground() {
        // With every load failing there is no exit ad, so back shows the exit popup.
        TTAdSdk.setStandInLoadsFail(true)
        val main = Robolectric.buildActivity(BDMainActivity::class.java).setup().get()
        // onKeyDown consumes back and returns true.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        idle(100)
        val exit = popup(main, RTExitDialogPopup::class.java)!!
        assertTrue(exit.isShow())
        exit.findViewById<View>(R.id.tv_exit_cancel).performClick()
        assertFalse(exit.isShow())
        // Cancelling hides the popup and moves the task to the back rather than finishing the
        // activity.
        assertTrue(shadowOf(main).isTaskMovedToBack)
    }

    @Test
    fun resumeShowsTheAdThenThePermissionPopupOnceThenTheRewardThenAddCity() {
        // With showResumeAd on, the main screen opens the full-screen ad first, before the
        // permission popup.
        AppConfig.showResumeAd = true
        val main = Robolectric.buildActivity(BDMainActivity::class.java).setup().get()
        idle(500)
        // The stand-in full-screen ad is showing; back closes it.
        val adDialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        adDialog.onBackPressed()
        idle(500)
        val permission = popup(main, UserPermissionDialog::class.java)!!
        // Showing the permission popup records userpermission_dialog in SharedPrefs, and a second
        // showUserPermissionDialog call adds no second popup.
        assertTrue(SharedPrefs.getInstance().getBoolean("userpermission_dialog", false))
        main.showUserPermissionDialog(main)
        assertEquals(1, (0 until main.findViewById<android.view.ViewGroup>(android.R.id.content).childCount)
            .count { main.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(it) is UserPermissionDialog })
        // Accepting leads to the reward ad; its dialog is closed with back, after which
        // BDAddCityActivity is started.
        permission.findViewById<View>(R.id.tv_permission_accept).performClick()
        idle(1000)
        org.robolectric.shadows.ShadowDialog.getLatestDialog().onBackPressed()
        idle(500)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(BDAddCityActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun tabTwoOnTheVivoChannelStoresTheInstalledAppsOnceGranted() {
        AppSettings.setCheckFlag(false)
        // The installed-apps permission is granted up front, and the manifest must also declare
        // it, which is checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.android.permission.GET_INSTALLED_APPS")
        val main = Robolectric.buildActivity(BDMainActivity::class.java).setup().get()
        val declared = main.packageManager.getPackageInfo(main.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        assertTrue(declared!!.contains("com.android.permission.GET_INSTALLED_APPS"))
        main.findViewById<View>(R.id.rl_tab_two).performClick()
        // 1.1 s of looper time passes before the stored list is read.
        idle(1100)
        assertNotNull(SharedPrefs.getInstance().getString("timing_app_list"))
        // The stored list is expected to include the app's own package.
        assertTrue(SharedPrefs.getInstance().getString("timing_app_list").contains(main.packageName))
    }
}
