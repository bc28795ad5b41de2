/*
 * Works like RewardVideoHandler but shows the ad held in RewardAdHolder2 with a RewardAdListener.
 * A load error, a play error, a close or a skipped show dismisses the dialog and calls onDismiss.
 * After a close, with ads enabled and an activity present, it points RewardAdHolder at a new
 * listener and the host's activity. It then starts a load there when that holder has no ready ad.
 */
package ads.mediation.callbacks

import ads.feed.mediation.RewardAdHolder
import ads.feed.mediation.RewardAdHolder2
import ads.mediation.core.loaders.RewardAdListener
import app.ads.callback.ui.dialog.LoadingDialog
import ads.support.base.util.AdEventBridge
import android.util.Log

class RewardVideoPreloadHandler(
    private val host: AdPreloader,
    private val dialog: LoadingDialog,
    private val onDismiss: () -> Unit
) : RewardAdHolder2.RewardVideoCallback {
    override fun onLoadSuccess() {
        AdEventBridge.logMessage(host.tag, "tag", "jl onLoadSuccess", "message", host.tag, "jl onLoadSuccess")
        dialog.dismiss()
        val activity = host.activity

        // 展示激励视频 借用TTRewardVideoAd.showRewardVideoAd()方法传入Activity对象进行广告展示
        fun showRewardVideo() {
            if (AppConfig.adsEnabled) {
                if (RewardAdHolder2.ad == null) {
                    Log.i("TTMediationSDK", "请先加载广告或等待广告加载完毕后再调用show方法")
                }
                // Counted even when the ad is null or not ready; only a shown ad returns before
                // onDismiss.
                RewardAdHolder2.showCount++
                val ad = RewardAdHolder2.ad
                if (ad != null && ad.mediationManager.isReady) {
                    ad.setRewardAdInteractionListener(RewardAdListener(ad))
                    ad.showRewardVideoAd(activity)
                    return
                }
            }
            // Nothing was shown, so the caller is released here.
            onDismiss()
        }

        showRewardVideo()
    }

    override fun onLoadError() {
        AdEventBridge.logMessage(host.tag, "tag", "main jl onLoadError", "message", host.tag, "main jl onLoadError")
        if (dialog.isShowing) dialog.dismiss()
        onDismiss()
    }

    /**
     * Unlike onLoadError and onVideoClosed, the dialog is dismissed without checking isShowing.
     */
    override fun onPlayError() {
        dialog.dismiss()
        onDismiss()
    }

    override fun onVideoClosed() {
        AdEventBridge.logMessage(host.tag, "tag", "main jl showVideoClosed", "message", host.tag, "main jl showVideoClosed")
        if (dialog.isShowing) dialog.dismiss()
        onDismiss()
        // Runs only with ads enabled and an attached activity. The listener and activity
        // are set on the holder before preloading.
        if (AppConfig.adsEnabled && host.activity != null) {
            // A new PreloadRewardListener is created on every close that reaches this branch.
            val listener = PreloadRewardListener()
            val activity = host.activity
            RewardAdHolder.listener = listener
            RewardAdHolder.activity = activity
            // ready stays false when the held ad or its mediationManager is null, so a missing ad
            // also leads to a load.
            var ready = false
            val ad = RewardAdHolder.ad
            if (ad != null && ad.mediationManager != null) {
                ready = RewardAdHolder.ad!!.mediationManager.isReady
            }
            // Preload the reward video only when none is ready yet
            if (!ready) {
                Log.i("devads", "预加载激励视频")
                RewardAdHolder.load("")
            }
        }
    }

    /**
     * Completion needs no action, because dialog cleanup and reloading happen in onVideoClosed.
     */
    override fun onVideoComplete() {

    }
}
