/*
 * Loads the second tab-switch full-screen ad through FullScreenAds and shows it. activity and the
 * lateinit listener must be set before load.
 */
package ads.mediation.core.loaders

import ads.feed.mediation.FullScreenAds
import android.annotation.SuppressLint
import android.app.Activity
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/** Full-screen ad for a tab switch; TabCp2Listener shows it once it has loaded. */
@SuppressLint("StaticFieldLeak")
object TabCp2 {
    var activity: Activity? = null
    lateinit var listener: TabCp2Callback
    var ad: TTFullScreenVideoAd? = null

    interface TabCp2Callback {
        fun onClick()
        fun onError()
        fun onShow()
        fun onSuccess()
    }

    /**
     * The ad is stored on both load and cache, but onSuccess waits for the cached event.
     */
    fun load() = FullScreenAds.load(activity, "YOUR_TABCP2_CODE_ID", { ad = it }, { listener.onError() }, { listener.onSuccess() })

    fun show(activity: Activity?) {
        // Only show and click are passed on to listener. A close does nothing, and an ad that is
        // not ready is skipped without any callback.
        FullScreenAds.show(activity, ad, "YOUR_TABCP2_CODE_ID", {}, { listener.onShow() }, { listener.onClick() })
    }
}
