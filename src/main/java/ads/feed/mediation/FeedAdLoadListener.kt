package ads.feed.mediation

import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd

class FeedAdLoadListener() : TTAdNative.FeedAdListener {
    override fun onError(code: Int, message: String?) {
        Log.i("TTMediationSDK", "onError code = $code msg = $message")
        FeedAdState2.listener.onError()
    }

    override fun onFeedAdLoad(ads: List<TTFeedAd>) {
        Log.i("TTMediationSDK", "onFeedAdLoad list.size = " + ads.size)
        if (ads.isNotEmpty()) {
            // Only the first loaded ad is kept
            val ad: TTFeedAd? = ads[0]
            FeedAdState2.feedAd = ad
            if (ad != null) {
                // Runs only when the first entry is non-null.
                MediationHelper.bindMediation(ad.mediationManager)
            }
            FeedAdState2.listener.onSuccess()
        } else {
            // An empty list is a failed load; feedAd keeps its earlier value.
            FeedAdState2.listener.onError()
        }
    }
}
