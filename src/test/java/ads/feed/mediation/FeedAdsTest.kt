/*
 * Checks two feed-ad paths with Robolectric: FeedAdLoader with a FeedAdListener on loaderBox, and
 * FeedAdState with a FeedAdRenderer on stateBox. loadBoth starts both, then idles the main looper
 * so posted callbacks run before the assertions. After a successful load each container holds
 * exactly one TextView reading "Ad"; after failed loads both stay empty.
 */
package ads.feed.mediation

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import app.ads.callback.ui.dialog.FeedAdListener
import app.click.FeedAdRenderer
import com.bytedance.sdk.openadsdk.TTAdSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** G1: feed ads render into the container their caller gives. */
@RunWith(RobolectricTestRunner::class)
class FeedAdsTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * loaderBox becomes the activity's content view and so is attached; stateBox stays detached.
     */
    private val loaderBox = FrameLayout(activity).also { activity.setContentView(it) }
    private val stateBox = FrameLayout(activity)

    private fun loadBoth() {
        FeedAdLoader.context = activity
        FeedAdLoader.listener = FeedAdListener(loaderBox, activity)
        FeedAdLoader.loadFeedAd()
        // Cleared so show() cannot reuse an ad left by another test.
        FeedAdState.ad = null
        FeedAdState.listener = FeedAdRenderer(stateBox, activity)
        FeedAdState.activity = activity
        FeedAdState.show()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The failure switch is static, so it is reset after each test to keep it from reaching later
     * ones.
     */
    @After
    fun loadsWork() = TTAdSdk.setStandInLoadsFail(false)

    @Test
    fun loadedFeedAdsShowTheirPlaceholderInTheGivenContainer() {
        loadBoth()
        for (box in listOf(loaderBox, stateBox)) {
            assertEquals(1, box.childCount)
            assertEquals("Ad", (box.getChildAt(0) as TextView).text.toString())
        }
    }

    @Test
    fun failedLoadLeavesTheContainersEmpty() {
        TTAdSdk.setStandInLoadsFail(true)
        // Cleared so the failing load is not masked by an ad from an earlier test.
        FeedAdLoader.feedAd = null
        loadBoth()
        assertEquals(0, loaderBox.childCount)
        assertEquals(0, stateBox.childCount)
    }
}
