package ads.mediation.core.loaders

import app.ads.mediation.loaders.RewardAdInteractionListener
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/** The play events of RewardAdHolder's video, as RewardAdInteractionListener. */
class RewardInteractionListener(ad: TTRewardVideoAd) : RewardAdInteractionListener(ad)
