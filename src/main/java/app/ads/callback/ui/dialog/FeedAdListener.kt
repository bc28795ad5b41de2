/*
 * Renders the loaded feed ad into a given FrameLayout after a successful load, following the same
 * steps as the exit and vote listeners: skip on a null layout or missing ad, bump the shared
 * counter, then render if preparation succeeds.
 */
package app.ads.callback.ui.dialog

import ads.feed.mediation.FeedAdLoader
import ads.feed.mediation.FeedAdRenderListener
import app.support.outline.generated.OutlineHelpers
import android.app.Activity
import android.util.Log
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTFeedAd

class FeedAdListener(private val layout: FrameLayout?, private val activity: Activity) : FeedAdLoader.LoadCallback {
    override fun onSuccess() {
        layout?.let {
            val ad : TTFeedAd? = FeedAdLoader.feedAd
            if (ad == null) {
                Log.i("TTMediationSDK", "请先加载广告或等待广告加载完毕后再调用show方法")
                // Leaves onSuccess entirely, so neither the counter nor rendering is touched.
                return
            }
            // Counts each render attempt with a non-null ad, whether or not preparation succeeds.
            FeedAdLoader.counter++
            if (OutlineHelpers.prepareExpressAd(it, ad, "button text ", "TTMediationSDK", "isReady = ", "TTMediationSDK", "isExpress = ", "TTMediationSDK")) {
                ad.setExpressRenderListener(FeedAdRenderListener(ad, activity, it))
                ad.render()
            }
        }
    }

    /**
     * Failed loads leave the layout untouched.
     */
    override fun onError() {
    }
}
