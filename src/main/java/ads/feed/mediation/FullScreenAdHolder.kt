/*
 * Loads a full-screen video for a fixed slot through FullScreenAdListener. It shows the video
 * through FullScreenAds, which passes only the close event on to listener.
 */
package ads.feed.mediation

import ads.mediation.callbacks.ReportTracker
import android.annotation.SuppressLint
import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/**
 * Full-screen ad of slot 103774799, loaded through FullScreenAdListener. With showOnCache the ad
 * shows as soon as it is cached.
 */
@SuppressLint("StaticFieldLeak")
object FullScreenAdHolder {
    var activity: Activity? = null
    lateinit var listener: Listener
    var ad: TTFullScreenVideoAd? = null
    var showOnCache = false
    var pendingAdType = 0

    interface Listener {
        fun onError()
        fun onSuccess()
        fun onClose()
    }

    fun load() {
        // This slot sets no mediation options, unlike the slots built by FullScreenAds.load.
        val slot = AdSlot.Builder().setCodeId("103774799").setOrientation(TTAdConstant.VERTICAL).setUserID("user123").build()
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(slot, FullScreenAdListener())
        // The request report goes out once the load is issued, whatever the outcome.
        ReportTracker.report(2, "GroMore", "", "103774799", "chaping", "", "iapp")
    }

    /** Shows the ad for the given pending ad type (kept for the report log). */
    fun showAd(adType: Int) {
        pendingAdType = adType
        // The Boolean that show returns is not checked, so when no ad is ready nothing reaches
        // listener.
        FullScreenAds.show(activity, ad, "103774799", { listener.onClose() })
    }
}
