/*
 * Preloads one exit full-screen ad through FullScreenAds and shows it later. activity and listener
 * must be set before preload, because listener is lateinit and the load callbacks use it.
 */
package ads.feed.mediation

import android.annotation.SuppressLint
import android.app.Activity
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/** Full-screen ad shown on leaving the app (after the exit popup). */
@SuppressLint("StaticFieldLeak")
object ExitFullScreenAd {
    var activity: Activity? = null
    lateinit var listener: ExitConfirmListener
    var ad: TTFullScreenVideoAd? = null

    /**
     * Load results, then show and close (onClose and onAdClosedBack); a show with no ready ad reports
     * onAdNotShown. onConfirm/onCancel are the exit popup's buttons, which listeners may also take.
     */
    interface ExitConfirmListener {
        fun onSuccess()
        fun onError()
        fun onShow() {}
        fun onClose() {}
        fun onAdClosedBack() {}
        fun onAdNotShown() {}
        fun onConfirm() {}
        fun onCancel() {}
    }

    /**
     * Both the load and the cached callbacks store the ad, but onSuccess fires only when the video
     * is cached. A failed load leaves ad as it was.
     */
    fun preload() = FullScreenAds.load(activity, "YOUR_EXIT_CODE_ID", { ad = it }, { listener.onError() }, { listener.onSuccess() })

    fun show(activity: Activity?) {
        // A close calls onClose and then onAdClosedBack, in that order.
        val shown = FullScreenAds.show(activity, ad, "YOUR_EXIT_CODE_ID", { listener.onClose(); listener.onAdClosedBack() }, { listener.onShow() })
        if (!shown) listener.onAdNotShown()
    }
}
