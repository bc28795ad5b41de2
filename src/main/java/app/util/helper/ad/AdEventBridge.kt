/*
 * Forwards its eight arguments unchanged and in the same order to FeedAdCheck.checkReady, and
 * returns that call's result.
 */
package app.util.helper.ad

import android.widget.FrameLayout
import app.common.util.text.FeedAdCheck
import com.bytedance.sdk.openadsdk.TTFeedAd

object AdEventBridge {
    /** See FeedAdCheck.checkReady. */
    fun canRender(
        container: FrameLayout, ad: TTFeedAd, textLabel: String, textTag: String,
        readyLabel: String, readyTag: String, expressLabel: String, expressTag: String
    ) = FeedAdCheck.checkReady(container, ad, textLabel, textTag, readyLabel, readyTag, expressLabel, expressTag)
}
