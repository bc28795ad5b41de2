package app.util.helper.ad

import android.widget.FrameLayout
import app.common.util.text.FeedAdCheck
import com.bytedance.sdk.openadsdk.TTFeedAd

object AdEventBridge {
    /** See FeedAdCheck.checkReady. */
    fun canRender(c: FrameLayout, ad: TTFeedAd, l1: String, t1: String, l2: String, t2: String, l3: String, t3: String) =
        FeedAdCheck.checkReady(c, ad, l1, t1, l2, t2, l3, t3)
}
