/*
 * Relays each play event of one reward video to RewardAdHolder's static listener first, then its
 * videoCallback; either may be null and is then skipped. Shows and video-bar clicks are reported
 * with type 0 and 1, together with the shown ad's ecpm details. Skips are ignored, and the class
 * is open so a subclass can override any event.
 */
package app.ads.mediation.loaders

import ads.feed.mediation.RewardAdHolder
import ads.mediation.callbacks.ReportTracker
import android.os.Bundle
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/** Hands the play events of RewardAdHolder's video to its listener and videoCallback, with show and click reports. */
open class RewardAdInteractionListener(private val ad: TTRewardVideoAd) : TTRewardVideoAd.RewardAdInteractionListener {
    override fun onAdShow() {
        // The report is sent before the listener is told, so it goes out even when no listener is
        // set.
        report(0)
        RewardAdHolder.listener?.onAdShow()
    }

    override fun onAdVideoBarClick() = report(1)

    override fun onAdClose() {
        RewardAdHolder.listener?.onAdClose()
        RewardAdHolder.videoCallback?.onVideoClosed()
    }

    override fun onVideoComplete() {
        RewardAdHolder.listener?.onVideoComplete()
        RewardAdHolder.videoCallback?.onVideoComplete()
    }

    override fun onVideoError() {
        RewardAdHolder.listener?.onVideoError()
        RewardAdHolder.videoCallback?.onPlayError()
    }

    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
        // Only a reward the SDK marks valid reaches the listener; rewardType and extraInfo are not
        // passed on.
        if (isRewardValid) RewardAdHolder.listener?.onRewardVerify()
    }

    override fun onSkippedVideo() {}

    private fun report(type: Int) {
        // showEcpm may be null, and each missing field is then reported as an empty string.
        val ecpm = ad.mediationManager.showEcpm
        ReportTracker.report(type, ecpm?.sdkName ?: "", ecpm?.slotId ?: "", "YOUR_REWARD_CODE_ID", "jili", ecpm?.ecpm ?: "", "iapp")
    }
}
