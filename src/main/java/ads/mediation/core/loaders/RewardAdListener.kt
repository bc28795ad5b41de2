package ads.mediation.core.loaders

import app.ads.mediation.loaders.RewardAdInteractionListener2
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/** The play events of RewardAdHolder2's video, as RewardAdInteractionListener2. */
class RewardAdListener(ad: TTRewardVideoAd) : RewardAdInteractionListener2(ad)
