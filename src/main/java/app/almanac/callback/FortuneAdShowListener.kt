/*
 * Shows the fortune fragment's feed ad once loading succeeds, using the container with id
 * feed_container_three and returning early if that view is absent. The ad comes from AdManager;
 * when present its show is counted and, if AdEventBridge accepts it, a render listener is attached
 * before render is called. Load errors are ignored.
 */
package app.almanac.callback

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.util.helper.ad.AdEventBridge
import ads.feed.mediation.AdManager
import ads.feed.mediation.ExpressAdRenderListener2
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.quadarex.tianqi.R
import com.quadarex.tianqi.view.fragment.BDFortuneFragment

/**
 * 信息流广告内容展示
 */
internal class FortuneAdShowListener(
    private val fragment: BDFortuneFragment,
    private val activity: FragmentActivity
) : AdManager.AdLoadCallback {


    override fun onSuccess() {
        val container = fragment.findCachedViewById(R.id.feed_container_three) as FrameLayout? ?: return
        //广告UI相关
        container.visibility = View.VISIBLE
        val feedAd: TTFeedAd? = AdManager.feedAd
        if (feedAd == null) {
            Log.i(
                "TTMediationSDK",
                "请先加载广告或等待广告加载完毕后再调用show方法"
            )
        } else {
            // Incremented even when canRender later refuses the ad.
            AdManager.showCount++
            if (AdEventBridge.canRender(container, feedAd, "button text ", "TTMediationSDK", "isReady = ", "TTMediationSDK", "isExpress = ", "TTMediationSDK")) {
                // Set before render so the render callbacks reach the listener.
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
