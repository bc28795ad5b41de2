/*
 * Holds one shared feed ad for its listener and loads through FeedAds only when the held ad is
 * absent or not ready. activity and listener must be set first.
 */
package ads.feed.mediation

import android.annotation.SuppressLint
import android.app.Activity
import com.bytedance.sdk.openadsdk.TTFeedAd

/** Feed ad of the today-in-history list and the star-sign popup: the listener renders ad. */
@SuppressLint("StaticFieldLeak")
object FeedAdState {
    var ad: TTFeedAd? = null
    var counter = 0
    lateinit var listener: Callback
    lateinit var activity: Activity

    interface Callback {
        fun onSuccess()
        fun onError()
    }

    /** Hands a ready ad to the listener at once, else loads one first. */
    fun show() {
        // A ready ad calls onSuccess without loading. A failed load leaves ad as it was.
        if (ad?.mediationManager?.isReady == true) return listener.onSuccess()
        FeedAds.load(activity, "YOUR_FEED_AD_SLOT_ID", { ad = it; listener.onSuccess() }, { listener.onError() })
    }
}
