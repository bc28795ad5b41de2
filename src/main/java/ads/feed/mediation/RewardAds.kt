/*
 * Issues one reward-video load for a code id with a fixed reward name and a reward amount of 500,
 * passing mediaExtra through the mediation slot. Reports go out under position jili: request once
 * the load is issued, and loaded once the video is cached.
 */
package ads.feed.mediation

import ads.mediation.callbacks.ReportTracker
import android.app.Activity
import android.util.Log
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

/** One reward-video load for RewardAdHolder and RewardAdHolder2, with request (2) and load (3) reports. */
object RewardAds {
    fun load(activity: Activity?, codeId: String, mediaExtra: String, onAd: (TTRewardVideoAd?) -> Unit, onError: () -> Unit, onCached: () -> Unit) {
        // The user id and the reward settings are the same for every caller. Only codeId and
        // mediaExtra vary.
        val slot = AdSlot.Builder()
            .setCodeId(codeId)
            .setOrientation(TTAdConstant.VERTICAL)
            .setUserID("user123")
            .setMediationAdSlot(MediationAdSlot.Builder().setExtraObject("media_extra", mediaExtra).setRewardName("rewardname").setRewardAmount(500).build())
            .build()
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(slot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String?) {
                Log.i("TTMediationSDK", "$codeId onError code = $code msg = $message")
                onError()
            }

            // The ad reaches onAd on load and again on cache, so the caller's reference is
            // replaced by the cached one.
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) = onAd(ad)

            // onCached runs before the load report. A failed load calls only onError and never
            // reaches onAd or onCached.
            override fun onRewardVideoCached() {
                onCached()
                ReportTracker.report(3, "GroMore", "", codeId, "jili", "", "iapp")
            }

            override fun onRewardVideoCached(ad: TTRewardVideoAd?) = onAd(ad)
        })
        ReportTracker.report(2, "GroMore", "", codeId, "jili", "", "iapp")
    }
}
