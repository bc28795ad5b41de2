/*
 * Holds one shared feed ad for its listener. It loads through FeedAds only when the held ad is
 * missing or not ready.
 */
package ads.feed.mediation

import android.annotation.SuppressLint
import android.app.Activity
import com.bytedance.sdk.openadsdk.TTFeedAd

/** Feed ad of the PK and fortune pages: the listener renders feedAd once it is there. */
@SuppressLint("StaticFieldLeak")
object AdManager {
    var feedAd: TTFeedAd? = null
    var showCount = 0
    lateinit var listener: AdLoadCallback
    lateinit var context: Activity

    interface AdLoadCallback {
        fun onSuccess()
        fun onError()
    }

    /** Hands a ready ad to the listener at once, else loads one first. */
    fun show() {
        // listener and context are lateinit and must be set before show. A ready ad skips loading,
        // and a failed load leaves feedAd as it was.
        if (feedAd?.mediationManager?.isReady == true) return listener.onSuccess()
        FeedAds.load(context, "YOUR_FEED_AD_SLOT_ID", { feedAd = it; listener.onSuccess() }, { listener.onError() })
    }
}
