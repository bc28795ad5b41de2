/*
 * Holds the shared state for one interstitial load. activity and listener must be set before
 * preload is called.
 */
package lib.app.common.ad

import ads.feed.mediation.FullScreenAds
import android.annotation.SuppressLint
import android.app.Activity
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/** Interstitial preloaded when the main screen returns to the foreground. */
@SuppressLint("StaticFieldLeak")
object InterstitialAdHandler {
    var activity: Activity? = null
    /**
     * A callback that reaches this field before it is set throws, because it is lateinit.
     */
    lateinit var listener: Listener
    var ad: TTFullScreenVideoAd? = null

    interface Listener {
        fun onError()
        fun onSuccess()
    }

    /**
     * The three lambdas store the loaded ad in ad and report an error or a success through
     * listener.
     */
    fun preload() = FullScreenAds.load(activity, "YOUR_INTERSTITIAL_CODE_ID", { ad = it }, { listener.onError() }, { listener.onSuccess() })
}
