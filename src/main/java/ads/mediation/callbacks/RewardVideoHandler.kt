/*
 * Handles one reward video request through the shared RewardAdHolder. When loading succeeds, the
 * loading dialog is dismissed and the held ad is shown on the host's activity. A failure, a close
 * or a skipped show dismisses the dialog and calls onDismiss. After a close, the host preloads the
 * next video.
 */
package ads.mediation.callbacks

import ads.feed.mediation.RewardAdHolder
import ads.mediation.core.loaders.RewardInteractionListener
import app.ads.callback.ui.dialog.LoadingDialog
import ads.support.base.util.AdEventBridge
import android.util.Log

class RewardVideoHandler(
    private val host: AdPreloader,
    private val dialog: LoadingDialog,
    private val onDismiss: () -> Unit
) : RewardAdHolder.RewardVideoCallback {

    override fun onLoadSuccess() {
        AdEventBridge.logMessage(host.tag, "tag", "jl onLoadSuccess", "message", host.tag, "jl onLoadSuccess")
        dialog.dismiss()

        val activity = host.activity

        // 展示激励视频 借用TTRewardVideoAd.showRewardVideoAd()方法传入Activity对象进行广告展示
        fun showRewardVideo() {
            // With ads disabled, a null ad or an ad that is not ready, control falls through to
            // onDismiss. When the ad is shown, onDismiss waits for onVideoClosed or onPlayError.
            if (AppConfig.adsEnabled) {
                if (RewardAdHolder.ad == null) {
                    Log.i("TTMediationSDK", "请先加载广告或等待广告加载完毕后再调用show方法")
                }
                // A null ad is only logged, and it is still counted here.
                RewardAdHolder.showCount++
                val ad = RewardAdHolder.ad
                if (ad != null && ad.mediationManager.isReady) {
                    ad.setRewardAdInteractionListener(RewardInteractionListener(ad))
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

    override fun onPlayError() {
        dialog.dismiss()
        onDismiss()
    }

    override fun onVideoClosed() {
        AdEventBridge.logMessage(host.tag, "tag", "main jl showVideoClosed", "message", host.tag, "main jl showVideoClosed")
        if (dialog.isShowing) dialog.dismiss()
        onDismiss()
        host.preloadRewardVideo()
    }

    override fun onVideoComplete() {

    }

}
