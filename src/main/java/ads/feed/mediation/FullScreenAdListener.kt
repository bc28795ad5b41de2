/*
 * Receives full-screen video ad load results and passes them to FullScreenAdHolder. Errors go to
 * its listener, and the ad object is stored on load and again on cache. When caching finishes, the
 * ad is either shown at once or success is signalled and a report is sent.
 */
package ads.feed.mediation

import android.util.Log
import ads.mediation.callbacks.ReportTracker
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

class FullScreenAdListener : TTAdNative.FullScreenVideoAdListener {
    override fun onError(code: Int, msg: String?) {
        Log.i("TTMediationSDK", "GMCPThreeAdUtils onError code = $code msg = $msg")
        FullScreenAdHolder.listener.onError()
    }

    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
        Log.i("TTMediationSDK", "GMCPThreeAdUtils onCPN1AdLoad")
        // Stored before caching completes, so the holder already has the ad when the cache
        // callback calls showAd.
        FullScreenAdHolder.ad = ad
    }

    override fun onFullScreenVideoCached() {
        Log.i("TTMediationSDK", "GMCPThreeAdUtils onCpN1Cached")
        //直接展示广告
        if (FullScreenAdHolder.showOnCache) {
            // Shows with the ad type saved earlier in the holder.
            FullScreenAdHolder.showAd(FullScreenAdHolder.pendingAdType)
        } else {
            FullScreenAdHolder.listener.onSuccess()
            // Reports only on this path, not when the ad is shown at once.
            ReportTracker.report(3,"GroMore",
                "","103774799","chaping","","iapp")
        }
    }

    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {
        Log.i("TTMediationSDK", "GMCPThreeAdUtils onCpN1Cached")
        FullScreenAdHolder.ad = ad
    }
}
