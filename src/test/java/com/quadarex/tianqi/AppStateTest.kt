/*
 * Checks app-wide state held by singletons. ActivityStack must track an activity from setup until
 * destroy, and a BDActiveBean on EventBus sets FLAG_SECURE on the window of an open activity.
 * CountdownResetTask leaves the daily ad count alone on the first run. Once is_first_time is
 * false, it resets the count to 0 and stamps to_day_time with the current time.
 */
package com.quadarex.tianqi

import ads.mediation.callbacks.ActivityStack
import ads.mediation.callbacks.EventBus
import ads.mediation.callbacks.SharedPrefs
import android.view.WindowManager
import app.ads.callback.CountdownResetTask
import com.quadarex.tianqi.bean.BDActiveBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStateTest {
    @Test
    fun activeEventSecuresTheWindowOfAnOpenActivity() {
        val controller = Robolectric.buildActivity(TestHostActivity::class.java).setup()
        val activity = controller.get()
        assertTrue(ActivityStack.getInstance().activityStack.contains(activity))
        EventBus.subject.onNext(BDActiveBean())
        // FLAG_SECURE is tested as a single bit, since the window carries other flags too; the
        // infix and binds tighter than !=.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        controller.destroy()
        assertFalse(ActivityStack.getInstance().activityStack.contains(activity))
    }

    @Test
    fun countdownTaskResetsTheAdCountOnceADayAfterTheFirstRun() {
        val prefs = SharedPrefs.getInstance()
        prefs.putLong("is_to_day_ad_show_total", 7L)
        // to_day_time is set a full day back, so a reset would be due if this were not the first
        // run.
        prefs.putLong("to_day_time", System.currentTimeMillis() - 86_400_000L)
        CountdownResetTask().run()
        // The first run must keep the count at 7.
        assertEquals(7L, prefs.getLong("is_to_day_ad_show_total"))
        prefs.putBoolean("is_first_time", false)
        CountdownResetTask().run()
        assertEquals(0L, prefs.getLong("is_to_day_ad_show_total"))
        // to_day_time is renewed to now, allowing a 60 s margin.
        assertTrue(System.currentTimeMillis() - prefs.getLong("to_day_time") < 60_000L)
    }
}
