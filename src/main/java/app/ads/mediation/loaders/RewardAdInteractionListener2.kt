/*
 * Relays each play event of one reward video to RewardAdHolder2's static listener first, then its
 * videoCallback; either may be null and is then skipped. Shows and video-bar clicks are reported
 * with type 0 and 1, together with the shown ad's ecpm details. Skips are ignored, and the class
 * is open so a subclass can override any event.
 */
package app.ads.mediation.loaders

import ads.feed.mediation.RewardAdHolder2
import ads.mediation.callbacks.ReportTracker
import android.os.Bundle
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/** Hands the play events of RewardAdHolder2's video to its listener and videoCallback, with show and click reports. */
open class RewardAdInteractionListener2(private val ad: TTRewardVideoAd) : TTRewardVideoAd.RewardAdInteractionListener {
    override fun onAdShow() {
        // The report is sent before the listener is told, so it goes out even when no listener is
        // set.
        report(0)
        RewardAdHolder2.listener?.onAdShow()
    }

    override fun onAdVideoBarClick() = report(1)

    override fun onAdClose() {
        RewardAdHolder2.listener?.onAdClose()
        RewardAdHolder2.videoCallback?.onVideoClosed()
    }

    override fun onVideoComplete() {
        RewardAdHolder2.listener?.onVideoComplete()
        RewardAdHolder2.videoCallback?.onVideoComplete()
    }

    override fun onVideoError() {
        RewardAdHolder2.listener?.onVideoError()
        RewardAdHolder2.videoCallback?.onPlayError()
    }

    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
        // Only a reward the SDK marks valid reaches the listener; rewardType and extraInfo are not
        // passed on.
        if (isRewardValid) RewardAdHolder2.listener?.onRewardVerify()
    }

    override fun onSkippedVideo() {}

    private fun report(type: Int) {
        // showEcpm may be null, and each missing field is then reported as an empty string.
        val ecpm = ad.mediationManager.showEcpm
        ReportTracker.report(type, ecpm?.sdkName ?: "", ecpm?.slotId ?: "", "YOUR_REWARD_CODE_ID2", "jili", ecpm?.ecpm ?: "", "iapp")
    }
}
