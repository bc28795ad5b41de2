/*
 * Receives the SDK's results for one full-screen video load and writes them into the shared
 * GroMoreFullScreenAds object. A failed load goes to its listener, and a loaded or cached ad is
 * stored in its ad field. When caching finishes, the ad is shown at once or success is reported,
 * depending on showWhenCached.
 */
package ads.feed.mediation

import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import ads.mediation.callbacks.ReportTracker

class FullScreenLoadCallback :TTAdNative.FullScreenVideoAdListener{
    override fun onError(code: Int, message: String?) {
        Log.i("TTMediationSDK","GMCPThreeAdUtils onError code = $code msg = $message")
        // ad is left unchanged, so an ad from an earlier load can still be shown.
        GroMoreFullScreenAds.listener.onError()
    }

    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
        Log.i("TTMediationSDK","GMCPThreeAdUtils onCPN1AdLoad")
        GroMoreFullScreenAds.ad = ad
    }

    override fun onFullScreenVideoCached() {
        Log.i("TTMediationSDK","GMCPThreeAdUtils onCpN1Cached")
        if (GroMoreFullScreenAds.showWhenCached){
            // Shows with the activity stored in the shared object, the same one load used;
            // onSuccess and the report are not sent on this path.
            GroMoreFullScreenAds.show(GroMoreFullScreenAds.activity)
        }else{
            GroMoreFullScreenAds.listener.onSuccess()

            ReportTracker.report(3,"GroMore","","YOUR_CODE_ID","chaping","","iapp")

        }
    }

    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
        Log.i("TTMediationSDK","GMCPThreeAdUtils onCpN1Cached")
        // This overload stores the ad again, replacing whatever onFullScreenVideoAdLoad stored.
        GroMoreFullScreenAds.ad = ad
    }
}
