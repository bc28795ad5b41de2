/*
 * Places the loaded feed ad into the vote success dialog's feed container after a successful load.
 * It first makes the container visible, then exits if no ad exists. Otherwise it increments the
 * shared counter and renders when preparation succeeds.
 */
package app.ads.callback.ui.dialog

import ads.feed.mediation.FeedAdLoader
import ads.feed.mediation.FeedAdRenderListener
import app.support.outline.generated.OutlineHelpers
import android.util.Log
import android.view.View
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.quadarex.tianqi.view.dialog.VoteSuccessDialog

class VoteFeedAdListener (private val dialog: VoteSuccessDialog ) : FeedAdLoader.LoadCallback {
    override fun onSuccess() {
        dialog.feedContainer?.let {
            // Happens before the ad null check, so the container stays visible even when no ad is
            // available to fill it.
            it.visibility = View.VISIBLE
            // Fetched before the ad check, so this call runs even when the method then returns
            // without rendering.
            val activity = dialog.requireActivity()
            val ad : TTFeedAd? = FeedAdLoader.feedAd
            if (ad == null) {
                Log.i("TTMediationSDK", "请先加载广告或等待广告加载完毕后再调用show方法")
                return
            }
            // Counts attempts with a non-null ad, including ones that prepareExpressAd rejects.
            FeedAdLoader.counter++
            if (OutlineHelpers.prepareExpressAd(it, ad, "button text ", "TTMediationSDK", "isReady = ", "TTMediationSDK", "isExpress = ", "TTMediationSDK")) {
                ad.setExpressRenderListener(FeedAdRenderListener(ad, activity, it))
                ad.render()
            }
        }
    }

    override fun onError() {

    }
}
