/*
 * Thin logging and feed-ad helpers. logMessage writes one error-level line, and checkAdReady
 * passes its container, ad and six label and tag strings through to FeedAdCheck.checkReady
 * unchanged, returning whatever that call returns.
 */
package ads.support.base.util

import android.util.Log
import android.widget.FrameLayout
import app.common.util.text.FeedAdCheck
import com.bytedance.sdk.openadsdk.TTFeedAd

object AdEventBridge {
    /** Logs message under tag as an error line; the first four arguments only name them. */
    fun logMessage(tagValue: String, tagName: String, messageValue: String, messageName: String, tag: String, message: String) {
        Log.e(tag, message)
    }

    /** See FeedAdCheck.checkReady. */
    fun checkAdReady(
        container: FrameLayout, ad: TTFeedAd, textLabel: String, textTag: String,
        readyLabel: String, readyTag: String, expressLabel: String, expressTag: String
    ) = FeedAdCheck.checkReady(container, ad, textLabel, textTag, readyLabel, readyTag, expressLabel, expressTag)
}
