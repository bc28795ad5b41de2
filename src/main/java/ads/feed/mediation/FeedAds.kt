/*
 * Requests one feed ad for a code id, sized to the screen width less 65 dp. The first returned ad
 * is bound in MediationHelper and then handed to onLoaded. A request report goes out once the load
 * is issued, and a load report after onLoaded. Errors and empty results go to onError.
 */
package ads.feed.mediation

import ads.mediation.callbacks.DeviceUtil
import ads.mediation.callbacks.ReportTracker
import ads.sdk.params.AdRequestParams.Defaults
import android.content.Context
import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd

/**
 * One express feed-ad load for the feed holders (AdManager, FeedAdState, FeedAdHolder,
 * FeedSimpleAdHolder...), as FeedAdLoader does it: request (2) and load (3) reports, the first ad
 * bound to MediationHelper and handed to onLoaded.
 */
object FeedAds {
    fun load(context: Context, codeId: String, onLoaded: (TTFeedAd) -> Unit, onError: () -> Unit) {
        // Example: a 1080-pixel screen at density 3 gives 1080 - 195 = 885 pixels of image width.
        val slot = Defaults.adSlotBuilder(codeId)
            .setImageAcceptedSize(DeviceUtil.getScreenWidth(context) - DeviceUtil.dpToPx(context, 65F), 0)
            .setAdCount(1)
            .build()
        TTAdSdk.getAdManager().createAdNative(context).loadFeedAd(slot, object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, message: String?) {
                Log.i("TTMediationSDK", "onError code = $code msg = $message")
                onError()
            }

            override fun onFeedAdLoad(ads: List<TTFeedAd>?) {
                // A null or empty list counts as an error, so onLoaded only ever gets an actual
                // ad.
                val ad = ads?.firstOrNull() ?: return onError()
                // Binding comes before onLoaded, so MediationHelper.manager already points at this
                // ad when the caller renders it.
                MediationHelper.bindMediation(ad.mediationManager)
                onLoaded(ad)
                ReportTracker.report(3, "GroMore", "", codeId, "xinxiliu", "", "iapp", "0", "0")
            }
        })
        ReportTracker.report(2, "GroMore", "", codeId, "xinxiliu", "", "iapp", "0", "0")
    }
}
