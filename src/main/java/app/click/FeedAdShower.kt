/*
 * Acts as a FeedAdState callback that puts the shared feed ad into a given container on success. A
 * null container or a missing ad stops it; otherwise it bumps the counter and renders once
 * checkReady passes.
 */
package app.click

import app.common.util.text.FeedAdCheck
import ads.feed.mediation.ExpressAdRenderListener
import ads.feed.mediation.FeedAdState
import android.app.Activity
import android.util.Log
import android.widget.FrameLayout

class FeedAdShower(val container: FrameLayout?, val activity: Activity) : FeedAdState.Callback {

    override fun onSuccess() {
        if (container != null) {
            val ad = FeedAdState.ad
            if (ad == null) {
                Log.i("TTMediationSDK","请先加载广告或等待广告加载完毕后再调用show方法")
            } else {
                FeedAdState.counter++

                if (FeedAdCheck.checkReady(container, ad, "button text ", "TTMediationSDK", "isReady = ", "TTMediationSDK", "isExpress = ", "TTMediationSDK")) {
                    // The listener is set before render() so that it is registered when rendering
                    // reports back.
                    ad.setExpressRenderListener(ExpressAdRenderListener(ad, activity, container))
                    ad.render()
                }
            }
        }
    }

    /**
     * Load errors are ignored and leave the counter unchanged.
     */
    override fun onError() {}
}
