/*
 * Holds one feed ad loaded through FeedAds. context and listener must be set before load is
 * called.
 */
package ads.feed.mediation

import android.annotation.SuppressLint
import android.content.Context
import com.bytedance.sdk.openadsdk.TTFeedAd

/** Feed ad that FeedSimpleAdLoader renders. */
@SuppressLint("StaticFieldLeak")
object FeedAdHolder {
    var ad: TTFeedAd? = null
    var showCount = 0
    lateinit var listener: FeedAdCallback
    lateinit var context: Context

    interface FeedAdCallback {
        fun onError()
        fun onSuccess()
    }

    /**
     * Unlike AdManager.show, there is no ready check here, so every call starts a new load and
     * replaces ad on success.
     */
    fun load() = FeedAds.load(context, "YOUR_FEED_AD_SLOT_ID", { ad = it; listener.onSuccess() }, { listener.onError() })
}
