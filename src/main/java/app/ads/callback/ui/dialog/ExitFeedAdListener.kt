/*
 * Fills the exit popup's feed container with the already loaded feed ad once loading succeeds. It
 * exits early if there is no container or no loaded ad, bumps the shared load counter, and renders
 * only when prepareExpressAd returns true. Load errors are ignored.
 */
package app.ads.callback.ui.dialog

import ads.feed.mediation.FeedAdLoader
import ads.feed.mediation.FeedAdRenderListener
import app.support.outline.generated.OutlineHelpers
import android.content.Context
import android.util.Log
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.quadarex.tianqi.view.BDMainActivity
import com.quadarex.tianqi.view.dialog.RTExitDialogPopup

class ExitFeedAdListener(private val popup: RTExitDialogPopup, private val context: Context?) : FeedAdLoader.LoadCallback {
    override fun onSuccess() {
        popup.feedContainer?.let {
            // The cast requires context to be a non-null BDMainActivity, or it throws; it is
            // reached only when the container exists.
            val activity = context as BDMainActivity
            val ad : TTFeedAd? = FeedAdLoader.feedAd
            if (ad == null) {
                Log.i("TTMediationSDK", "请先加载广告或等待广告加载完毕后再调用show方法")
                // Returns from onSuccess itself, since let is inline, so the counter is not
                // incremented when no ad exists.
                return
            }
            // Incremented before preparation, so an attempt counts even if prepareExpressAd
            // returns false and nothing renders.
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
