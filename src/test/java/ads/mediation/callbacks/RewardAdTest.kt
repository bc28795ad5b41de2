/*
 * Drives the reward-video flow through AdPreloader, RewardAdHolder, RewardAdHolder2 and a
 * LoadingDialog. It checks that the unlock callback runs exactly once per flow and that the dialog
 * closes whether the video is shown, fails to load, or loads but is not shown. The holders,
 * AppConfig and the click timestamp are static, so clear() resets them before each test and
 * loadsWork() restores working loads after it. Each step idles the main looper so posted callbacks
 * run before the asserts.
 */
package ads.mediation.callbacks

import ads.feed.mediation.RewardAdHolder
import ads.feed.mediation.RewardAdHolder2
import android.app.Activity
import android.os.Looper
import app.ads.callback.ui.dialog.LoadingDialog
import com.bytedance.sdk.openadsdk.TTAdSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** G3: the reward video that unlocks adding a city. */
@RunWith(RobolectricTestRunner::class)
class RewardAdTest {
    /**
     * JUnit builds a new test instance per test, so every test gets its own set-up activity,
     * preloader and dialog.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val preloader = AdPreloader("reward", activity)
    private val dialog = LoadingDialog(activity, "观看广告可解锁权益")
    /**
     * Counts unlock calls; each completed flow must raise it by exactly one.
     */
    private var unlocked = 0

    @Before
    fun clear() {
        // Static holders outlive a test, and a leftover ad or callback would change how the next
        // play behaves.
        RewardAdHolder.ad = null; RewardAdHolder2.ad = null; RewardAdHolder.videoCallback = null
        AppConfig.rewardAdSlot = 0
        // Zeroed so the first tap in a test is never refused as a repeat.
        AntiRepeatClickUtils.lastClickTime = 0
    }

    /**
     * setStandInLoadsFail is global, so it is turned off after every test whether or not the test
     * set it.
     */
    @After
    fun loadsWork() = TTAdSdk.setStandInLoadsFail(false)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun videoPlaysOnRequestRewardsAndUnlocksOnClose() {
        preloader.preloadRewardVideo()
        idle()
        dialog.show()
        // The preloaded video opens its own dialog over the loading dialog, so the latest dialog
        // must be a different one.
        preloader.playRewardWithDialog(dialog) { unlocked++ }
        val video = ShadowDialog.getLatestDialog()
        assertNotSame(dialog, video)
        // Closing the video is what leads to the rewardVerify log, the loading dialog closing and
        // the unlock.
        video.dismiss()
        idle()
        assertTrue(ShadowLog.getLogsForTag("reward").any { it.msg == "激励 rewardVerify" })
        assertFalse(dialog.isShowing)
        assertEquals(1, unlocked)
        // a second tap within 4 s is refused: slot 2 neither loads nor shows
        preloader.playRewardWithDialog(dialog) { unlocked++ }
        idle()
        // RewardAdHolder2.ad staying null shows that the refused tap never started a load on the
        // second slot.
        assertEquals(null, RewardAdHolder2.ad)
        assertEquals(1, unlocked)
    }

    @Test
    fun failedLoadStillClosesTheDialogAndUnlocks() {
        // Every load fails from here until loadsWork resets it after the test.
        TTAdSdk.setStandInLoadsFail(true)
        dialog.show()
        preloader.playRewardWithDialog(dialog) { unlocked++ }
        idle()
        assertFalse(dialog.isShowing)
        assertEquals(1, unlocked)
        // RewardVideoHandler's path ends the same way
        dialog.show()
        // A fresh listener and a RewardVideoHandler are installed, so this load ends through that
        // handler rather than through playRewardWithDialog.
        RewardAdHolder.listener = PreloadRewardListener()
        RewardAdHolder.videoCallback = RewardVideoHandler(preloader, dialog) { unlocked++ }
        RewardAdHolder.load("")
        idle()
        assertFalse(dialog.isShowing)
        assertEquals(2, unlocked)
    }

    @Test
    fun loadedVideoThatIsNotShownStillClosesTheDialogAndUnlocks() {
        // With ads turned off, a loaded video is not shown, and both handlers must still close the
        // dialog and unlock once each.
        AppConfig.adsEnabled = false
        try {
            dialog.show()
            RewardAdHolder.videoCallback = RewardVideoHandler(preloader, dialog) { unlocked++ }
            RewardAdHolder.load("")
            RewardAdHolder2.videoCallback = RewardVideoPreloadHandler(preloader, dialog) { unlocked++ }
            RewardAdHolder2.load("")
            idle()
            assertFalse(dialog.isShowing)
            assertEquals(2, unlocked)
        } finally {
            AppConfig.adsEnabled = true
            RewardAdHolder2.videoCallback = null
        }
    }
}
