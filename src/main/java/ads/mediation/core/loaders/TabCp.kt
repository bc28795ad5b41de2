/*
 * Loads one tab-switch full-screen ad through FullScreenAds and shows it. activity and listener
 * must be set before load, because listener is lateinit.
 */
package ads.mediation.core.loaders

import ads.feed.mediation.FullScreenAds
import android.annotation.SuppressLint
import android.app.Activity
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/** Full-screen ad for a tab switch; TabCpListener shows it once it has loaded. */
@SuppressLint("StaticFieldLeak")
object TabCp {
    var activity: Activity? = null
    lateinit var listener: TabCpCallback
    var ad: TTFullScreenVideoAd? = null

    interface TabCpCallback {
        fun onClick()
        fun onError()
        fun onShow()
        fun onSuccess()
    }

    /**
     * onSuccess fires only once the video is cached. A failed load goes to onError and leaves ad
     * as it was.
     */
    fun load() = FullScreenAds.load(activity, "YOUR_TABCP_CODE_ID", { ad = it }, { listener.onError() }, { listener.onSuccess() })

    fun show(activity: Activity?) {
        // Close is ignored and the Boolean result is not checked, so an ad that is not ready shows
        // nothing and calls no listener method.
        FullScreenAds.show(activity, ad, "YOUR_TABCP_CODE_ID", {}, { listener.onShow() }, { listener.onClick() })
    }
}
