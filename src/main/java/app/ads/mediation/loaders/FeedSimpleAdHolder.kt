/*
 * Static holder for one feed ad slot: load asks FeedAds for an ad using the stored activity, keeps
 * the result in ad and tells listener. showCount is a plain counter with no logic here.
 */
package app.ads.mediation.loaders

import ads.feed.mediation.FeedAds
import android.annotation.SuppressLint
import android.app.Activity
import com.bytedance.sdk.openadsdk.TTFeedAd

/** Feed ad of AdPreloader.showFeedAd's rotation (code id YOUR_FEED_AD_SLOT_ID). */
@SuppressLint("StaticFieldLeak")
object FeedSimpleAdHolder {
    lateinit var listener: Listener
    var context: Activity? = null
    var ad: TTFeedAd? = null
    var showCount = 0

    interface Listener {
        fun onError()
        fun onSuccess()
    }

    fun load() {
        // Without an activity, load returns at once and the listener hears nothing.
        val context = context ?: return
        // The ad is stored before onSuccess runs, so the listener can read it. listener is
        // lateinit and must be set before a result arrives.
        FeedAds.load(context, "YOUR_FEED_AD_SLOT_ID", { ad = it; listener.onSuccess() }, { listener.onError() })
    }
}
