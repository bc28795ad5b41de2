/*
 * Loads a splash ad through FirstSplashAdCallback into SplashOneLoader, preloads the exit
 * full-screen ad and the interstitial, then shows the exit ad. It checks the outcome both when
 * loads succeed and when TTAdSdk is set to fail them. loadAll wires the activity and listeners
 * into the static loaders before loading, then idles the main looper once so every load callback
 * has run. It then resets ShadowDialog so only a dialog opened by ExitFullScreenAd.show counts.
 */
package app.ads.feed.mediation

import ads.feed.mediation.ExitFullScreenAd
import ads.mediation.callbacks.AdPreloader
import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import app.ads.callback.EmptyLoadCallback
import app.util.text.bridge.AdEventBridge
import com.bytedance.sdk.openadsdk.TTAdSdk
import lib.app.common.ad.InterstitialAdHandler
import lib.app.common.util.AdPreloadListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** G4: splash ad loaded and shown, exit ad shown when ready, interstitial preloaded. */
@RunWith(RobolectricTestRunner::class)
class SplashExitAdTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Records listener calls in order, so a test sees both which callback ran and how many times.
     */
    private val splash = mutableListOf<String>()

    private fun loadAll() {
        SplashOneLoader.activity = activity
        SplashOneLoader.listener = object : SplashOneLoader.Listener {
            override fun onSuccess() { splash += "loaded" }
            override fun onError() { splash += "failed" }
        }
        // 3500 is the timeout argument passed to loadSplashAd along with the slot and callback.
        TTAdSdk.getAdManager().createAdNative(activity)
            .loadSplashAd(AdEventBridge.splashSlotBuilder("YOUR_SPLASH_AD_ID_1").build(), FirstSplashAdCallback(), 3500)
        // Cleared so an ad left by an earlier test cannot let show() open a dialog after failed
        // loads.
        ExitFullScreenAd.ad = null
        ExitFullScreenAd.activity = activity
        ExitFullScreenAd.listener = EmptyLoadCallback()
        ExitFullScreenAd.preload()
        InterstitialAdHandler.ad = null
        InterstitialAdHandler.activity = activity
        InterstitialAdHandler.listener = AdPreloadListener(AdPreloader("MainActivity", activity))
        InterstitialAdHandler.preload()
        shadowOf(Looper.getMainLooper()).idle()
        // Forgets dialogs opened while loading, so getLatestDialog below reflects only the exit
        // ad.
        ShadowDialog.reset()
        ExitFullScreenAd.show(activity)
    }

    @After
    fun loadsWork() = TTAdSdk.setStandInLoadsFail(false)

    @Test
    fun adsLoadAndShow() {
        loadAll()
        assertEquals(listOf("loaded"), splash)
        val box = FrameLayout(activity)
        // The splash view puts its content in the container as the first child, which the next
        // line reads.
        SplashOneLoader.ad!!.showSplashView(box)
        assertEquals("Ad", (box.getChildAt(0) as TextView).text.toString())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(InterstitialAdHandler.ad!!.mediationManager.isReady)
    }

    @Test
    fun failedLoadsShowNothing() {
        TTAdSdk.setStandInLoadsFail(true)
        loadAll()
        assertEquals(listOf("failed"), splash)
        assertNull(SplashOneLoader.ad)
        // After failed loads no exit ad is ready, so show must not open any dialog.
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(InterstitialAdHandler.ad)
    }
}
