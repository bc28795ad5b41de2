/*
 * Reacts to the feed ad holder's load callbacks: an error is only logged, while a success renders
 * the ad held in the shared FeedAdHolder into the given container on the host's activity.
 * Rendering needs a non-null container, a non-null activity and an ad that passes checkAdReady,
 * and a FeedExpressListener is attached before render() is called.
 */
package ads.mediation.callbacks

import ads.feed.mediation.FeedAdHolder
import ads.mediation.core.loaders.FeedExpressListener
import ads.support.base.util.AdEventBridge
import android.util.Log
import android.widget.FrameLayout

class FeedSimpleAdLoader(
    private val host: AdPreloader,
    private val container: FrameLayout?
) : FeedAdHolder.FeedAdCallback {
    override fun onError() {
        AdEventBridge.logMessage(host.logTag, "tag", " loadSimpleAdOne onError", "message", host.logTag, " loadSimpleAdOne onError")
    }

    override fun onSuccess() {
        AdEventBridge.logMessage(host.logTag, "tag", " GMFeedSimpleAdTwoUtils onSuccess", "message", host.logTag, " GMFeedSimpleAdTwoUtils onSuccess")
        val activity = host.activity
        // Without a container or an activity nothing is shown and showCount stays unchanged.
        if (container == null || activity == null) return
        AdEventBridge.logMessage(host.logTag, "tag", " GMFeedSimpleAdTwoUtils onShowing", "message", host.logTag, " GMFeedSimpleAdTwoUtils onShowing")

        fun showFeedAd() {
            val ad = FeedAdHolder.ad
            if (ad == null) {
                Log.i("TTMediationSDK", "请先加载广告或等待广告加载完毕后再调用show方法")
                return
            }
            // Counted before the readiness check, so an ad that fails checkAdReady still adds one.
            FeedAdHolder.showCount++
            if (AdEventBridge.checkAdReady(container, ad, "button text ", "TTMediationSDK", "isReady = ", "TTMediationSDK", "isExpress = ", "TTMediationSDK")) {
                ad.setExpressRenderListener(FeedExpressListener(ad, activity, container))
                ad.render()
            }
        }

        showFeedAd()
    }
}
