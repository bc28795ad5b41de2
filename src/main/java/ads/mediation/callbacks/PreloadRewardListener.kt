/*
 * Fills the RewardAdHolder callback for a preload that no screen reacts to, so all five events do
 * nothing.
 */
package ads.mediation.callbacks

import ads.feed.mediation.RewardAdHolder

/** Listener of a reward preload: nobody waits for it, so every event is ignored. */
class PreloadRewardListener : RewardAdHolder.Callback {
    override fun onAdShow() {}
    override fun onVideoComplete() {}
    override fun onAdClose() {}
    override fun onVideoError() {}
    override fun onRewardVerify() {}
}
