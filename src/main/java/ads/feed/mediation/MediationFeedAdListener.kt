/*
 * Relays a feed ad load result: errors and empty results call FeedAdHolder2.listener.onError,
 * while a non-empty load stores the first ad in FeedAdHolder2.feedAd, binds its mediation manager
 * and then calls onSuccess.
 */
package ads.feed.mediation

import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd

class MediationFeedAdListener: TTAdNative.FeedAdListener {

    override fun onError(code: Int, msg: String?) {
        Log.i(
            "TTMediationSDK",
            "onError code = $code msg = $msg"
        )
        FeedAdHolder2.listener.onError()
    }

    override fun onFeedAdLoad(list: MutableList<TTFeedAd>?) {
        Log.i(
            "TTMediationSDK",
            "onFeedAdLoad list.size = ${list!!.size}"
        )
        if (list.size > 0) {
            FeedAdHolder2.feedAd = list.get(0)
            FeedAdHolder2.feedAd?.let {
                MediationHelper.bindMediation(it.mediationManager)
            }
            // Success fires only after feedAd and its mediation binding are set, so the listener
            // can read the stored ad.
            FeedAdHolder2.listener.onSuccess()
        } else {
            // An empty list is a failed load; feedAd keeps its earlier value.
            FeedAdHolder2.listener.onError()
        }
    }

}
