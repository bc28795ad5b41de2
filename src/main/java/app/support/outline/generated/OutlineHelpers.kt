package app.support.outline.generated

import android.widget.FrameLayout
import app.common.util.text.StringHelper
import com.bytedance.sdk.openadsdk.TTFeedAd

object OutlineHelpers {
    /** See StringHelper.checkReady. */
    fun prepareExpressAd(c: FrameLayout, ad: TTFeedAd, l1: String, t1: String, l2: String, t2: String, l3: String, t3: String) =
        StringHelper.checkReady(c, ad, l1, t1, l2, t2, l3, t3)
}
