/*
 * Shared load and show code for the full-screen holders. Callers store the ad passed to onAd and
 * later hand it back to show. Reports go through ReportTracker under position chaping: request
 * when the load is issued, loaded after onCached, and show and click with the ecpm read when each
 * event happens.
 */
package ads.feed.mediation

import ads.mediation.callbacks.ReportTracker
import android.app.Activity
import android.util.Log
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

/**
 * Load and show of one full-screen (interstitial) video ad, as GroMoreFullScreenAds does them, for
 * the full-screen holders: request (2), load (3), show (0) and click (1) reports under "chaping".
 */
object FullScreenAds {
    fun load(activity: Activity?, codeId: String, onAd: (TTFullScreenVideoAd?) -> Unit, onError: () -> Unit, onCached: () -> Unit) {
        // Every load here is unmuted, at volume 0.7 with bid notification on, whatever the code
        // id.
        val slot = AdSlot.Builder()
            .setCodeId(codeId)
            .setOrientation(TTAdConstant.VERTICAL)
            .setUserID("user123")
            .setMediationAdSlot(MediationAdSlot.Builder().setMuted(false).setVolume(0.7f).setBidNotify(true).build())
            .build()
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(slot, object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, message: String?) {
                Log.i("TTMediationSDK", "$codeId onError code = $code msg = $message")
                onError()
            }

            // Both this callback and the cached overload pass the ad to onAd, so the caller's
            // stored reference is set on load and set again on cache.
            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) = onAd(ad)

            // onCached runs before the load report, so a caller's onSuccess sees the event first.
            override fun onFullScreenVideoCached() {
                onCached()
                ReportTracker.report(3, "GroMore", "", codeId, "chaping", "", "iapp")
            }

            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) = onAd(ad)
        })
        ReportTracker.report(2, "GroMore", "", codeId, "chaping", "", "iapp")
    }

    /** Shows ad when it is ready; false, with nothing shown, when it is not. */
    fun show(activity: Activity?, ad: TTFullScreenVideoAd?, codeId: String, onClose: () -> Unit, onShow: () -> Unit = {}, onClick: () -> Unit = {}): Boolean {
        // A null or not-ready ad returns false before any listener is attached. ExitFullScreenAd
        // and ResumeFullScreenAd turn that false into onAdNotShown.
        if (ad == null || !ad.mediationManager.isReady) {
            Log.i("TTMediationSDK", "请先加载广告或等待广告加载完毕后再调用show方法")
            return false
        }
        // The interaction listener is attached before the show call. It replaces any listener set
        // by an earlier show of the same ad.
        ad.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdShow() {
                report(0)
                onShow()
            }

            override fun onAdVideoBarClick() {
                report(1)
                onClick()
            }

            // Video complete and skip events are ignored, so only close, show and click reach the
            // caller.
            override fun onAdClose() = onClose()
            override fun onVideoComplete() {}
            override fun onSkippedVideo() {}

            private fun report(type: Int) {
                // A null showEcpm sends an empty sdk name, slot id and ecpm.
                val ecpm = ad.mediationManager.showEcpm
                ReportTracker.report(type, ecpm?.sdkName ?: "", ecpm?.slotId ?: "", codeId, "chaping", ecpm?.ecpm ?: "", "iapp")
            }
        })
        ad.showFullScreenVideoAd(activity)
        return true
    }
}
