/*
 * Shows the almanac fragment's feed ad once loading succeeds: it reveals the ad container, takes
 * the ad held in AdManager, counts the show, and renders the ad only if AdEventBridge accepts it
 * for the container. Load errors are ignored.
 */
package app.almanac.callback

import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.util.helper.ad.AdEventBridge
import ads.feed.mediation.AdManager
import ads.feed.mediation.ExpressAdRenderListener2
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.quadarex.tianqi.view.fragment.BDAlmanacPkFragment

/**
 * 信息流广告内容展示
 */
internal class AlmanacAdShowListener(
    private val fragment: BDAlmanacPkFragment,
    val activity: FragmentActivity
) : AdManager.AdLoadCallback {
    override fun onSuccess() {
        //维护广告展示UI相关
        val container = fragment.adContainer ?: return
        // The container is revealed before the ad check, so it stays visible even when no ad is
        // present.
        container.visibility = View.VISIBLE
        val feedAd: TTFeedAd? = AdManager.feedAd
        if (feedAd == null) {
            Log.i(
                "TTMediationSDK",
                "请先加载广告或等待广告加载完毕后再调用show方法"
            )
        } else {
            // Counted before the render check, so skipped renders still count.
            AdManager.showCount++
            if (AdEventBridge.canRender(container, feedAd, "button text ", "TTMediationSDK", "isReady = ", "TTMediationSDK", "isExpress = ", "TTMediationSDK")) {
                feedAd.setExpressRenderListener(
                    ExpressAdRenderListener2(
                        feedAd,
                        activity,
                        container
                    )
                )
                feedAd.render()
            }
        }
    }

    override fun onError() {
    }
}
