/*
 * Preloads one full-screen video ad for an activity. preload() asks FullScreenAds to load it,
 * keeps the loaded ad in ad, and logs a load failure. The trailing callback shows the ad only if
 * setup() has run by then and the activity is not finishing.
 */
package lib.screen.core

import ads.feed.mediation.FullScreenAds
import android.app.Activity
import android.util.Log
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/** A screen's own full-screen ad: setup() makes it show on that screen as soon as it has loaded. */
class FullScreenAdHolder private constructor(private val activity: Activity) {
    var ad: TTFullScreenVideoAd? = null
    private var showWhenLoaded = false

    companion object {
        @JvmStatic
        fun from(activity: Activity) = FullScreenAdHolder(activity)
    }

    fun setup() {
        showWhenLoaded = true
    }

    fun preload() = FullScreenAds.load(activity, "YOUR_SCREEN_CODE_ID", { ad = it }, { Log.e("FullScreenAdHolder", "load error") }) {
        if (showWhenLoaded && !activity.isFinishing) FullScreenAds.show(activity, ad, "YOUR_SCREEN_CODE_ID", {})
    }
}
