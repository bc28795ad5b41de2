/*
 * Static holder for one full-screen video slot. load hands FullScreenAds three callbacks: one
 * keeps the ad, the others call listener.onError or onSuccess. show asks FullScreenAds to play the
 * kept ad.
 */
package app.ads.mediation.loaders

import ads.feed.mediation.FullScreenAds
import android.annotation.SuppressLint
import android.app.Activity
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/** Full-screen ad of AdPreloader's rotations (code id YOUR_CODE_ID5). */
@SuppressLint("StaticFieldLeak")
object FullScreenAdHolder5 {
    var activity: Activity? = null
    lateinit var listener: Listener
    var ad: TTFullScreenVideoAd? = null

    interface Listener {
        fun onError()
        fun onSuccess()
        fun onClose()
        fun onNotReady()
    }

    /**
     * Uses the activity field, not show's argument. listener is lateinit and must be set before
     * any callback fires.
     */
    fun load() = FullScreenAds.load(activity, "YOUR_CODE_ID5", { ad = it }, { listener.onError() }, { listener.onSuccess() })

    fun show(activity: Activity?) {
        // onNotReady is called whenever FullScreenAds.show returns false. Otherwise onClose
        // follows when the ad closes.
        if (!FullScreenAds.show(activity, ad, "YOUR_CODE_ID5", { listener.onClose() })) listener.onNotReady()
    }
}
