/*
 * Preloads one resume full-screen ad through FullScreenAds and shows it on demand. activity and
 * listener must be set before preload, because listener is lateinit.
 */
package ads.feed.mediation

import android.annotation.SuppressLint
import android.app.Activity
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/** Full-screen ad shown when the app returns to the foreground (preloaded from the splash screen). */
@SuppressLint("StaticFieldLeak")
object ResumeFullScreenAd {
    var activity: Activity? = null
    lateinit var listener: AdActionCallback
    var ad: TTFullScreenVideoAd? = null

    /** Load results, then show and close; a show with no ready ad reports onAdNotShown. */
    interface AdActionCallback {
        fun onSuccess()
        fun onError()
        fun onShow() {}
        fun onClose() {}
        fun onAdClosed() {}
        fun onAdNotShown() {}
    }

    /**
     * onSuccess fires only when the video is cached. The ad reference is stored on both the load
     * and the cache callbacks.
     */
    fun preload() = FullScreenAds.load(activity, "YOUR_RESUME_CODE_ID", { ad = it }, { listener.onError() }, { listener.onSuccess() })

    fun show(activity: Activity) {
        // A close calls onClose and then onAdClosed. An ad that is not ready gives onAdNotShown
        // instead.
        val shown = FullScreenAds.show(activity, ad, "YOUR_RESUME_CODE_ID", { listener.onClose(); listener.onAdClosed() }, { listener.onShow() })
        if (!shown) listener.onAdNotShown()
    }

    /** Shows the ad that has just loaded on the given screen. */
    fun handleAction(activity: Activity) = show(activity)
}
