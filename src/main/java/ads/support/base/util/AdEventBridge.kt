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
    fun checkAdReady(c: FrameLayout, ad: TTFeedAd, l1: String, t1: String, l2: String, t2: String, l3: String, t3: String) =
        FeedAdCheck.checkReady(c, ad, l1, t1, l2, t2, l3, t3)
}
