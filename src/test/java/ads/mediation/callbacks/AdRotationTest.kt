/*
 * Drives AdPreloader's rotations with Robolectric and uses ShadowDialog to see which full-screen
 * ad was shown. The holders' ads and the AppConfig slot counters are static, so clear() resets
 * them before each test and loadsWork restores successful loads afterwards. tab() resets the
 * dialog record, calls a show method and idles the main looper so load and show callbacks finish.
 */
package ads.mediation.callbacks

import android.app.Activity
import android.os.Looper
import app.ads.mediation.loaders.FullScreenAdHolder
import app.ads.mediation.loaders.FullScreenAdHolder3
import app.ads.mediation.loaders.FullScreenAdHolder4
import app.ads.mediation.loaders.FullScreenAdHolder5
import com.bytedance.sdk.openadsdk.TTAdSdk
import ads.feed.mediation.GroMoreFullScreenAds
import app.ads.mediation.loaders.FullScreenAdHolder2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** G2: AdPreloader's four-slot interstitial rotation. */
@RunWith(RobolectricTestRunner::class)
class AdRotationTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val preloader = AdPreloader("tabs", activity)

    @Before
    fun clear() {
        // GroMoreFullScreenAds and FullScreenAdHolder2 are not reset here; only the two-slot test
        // clears them.
        FullScreenAdHolder5.ad = null; FullScreenAdHolder.ad = null; FullScreenAdHolder4.ad = null; FullScreenAdHolder3.ad = null
        AppConfig.rotatingAdSlot = 0
    }

    @After
    fun loadsWork() = TTAdSdk.setStandInLoadsFail(false)

    private fun tab(show: () -> Unit = preloader::showNextAdByIndex) {
        ShadowDialog.reset()
        show()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eachSlotShowsItsAdAndPreloadsTheNext() {
        tab() // slot 0: holder 5 not ready, so it loads; holder 1 preloaded
        assertTrue(FullScreenAdHolder5.ad!!.mediationManager.isReady)
        assertTrue(FullScreenAdHolder.ad!!.mediationManager.isReady)
        assertNull(ShadowDialog.getLatestDialog())
        // Slots 1, 2 and 3 use holders 1, 4 and 3. Each visit consumes that holder's ad, so
        // isReady turns false, shows a dialog, and moves the counter on by one.
        for ((slot, holderAd) in listOf(1 to { FullScreenAdHolder.ad }, 2 to { FullScreenAdHolder4.ad }, 3 to { FullScreenAdHolder3.ad })) {
            assertEquals(slot, AppConfig.rotatingAdSlot)
            tab()
            assertFalse("slot $slot shows its ad", holderAd()!!.mediationManager.isReady)
            val shown = ShadowDialog.getLatestDialog()
            assertTrue(shown.isShowing)
            shown.dismiss()
        }
        // After slot 3 the counter wraps to 0, and a time is stored under chaping_yyn_time.
        assertEquals(0, AppConfig.rotatingAdSlot)
        assertTrue(SharedPrefs.getInstance().getLong("chaping_yyn_time") > 0)
        assertTrue(FullScreenAdHolder.ad!!.mediationManager.isReady) // slot 3 preloaded slot 1's ad again
    }

    @Test
    fun twoSlotRotationAlternatesItsAds() {
        GroMoreFullScreenAds.ad = null; FullScreenAdHolder2.ad = null
        AppConfig.fullScreenAdSlot = 0
        tab(preloader::showNextFullScreenAd) // loads both
        // The second call shows holder 2's ad; the third alternates to GroMoreFullScreenAds.
        tab(preloader::showNextFullScreenAd)
        assertFalse(FullScreenAdHolder2.ad!!.mediationManager.isReady)
        ShadowDialog.getLatestDialog().dismiss()
        tab(preloader::showNextFullScreenAd)
        assertFalse(GroMoreFullScreenAds.ad!!.mediationManager.isReady)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun failedLoadsShowNothingAndTheRotationMovesOn() {
        TTAdSdk.setStandInLoadsFail(true)
        // With loads failing, two calls show nothing and leave holder 1 empty, yet the counter
        // still moves from 0 to 2.
        tab()
        tab()
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(FullScreenAdHolder.ad)
        assertEquals(2, AppConfig.rotatingAdSlot)
    }
}
