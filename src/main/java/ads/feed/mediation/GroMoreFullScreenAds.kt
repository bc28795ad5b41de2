/*
 * Holds process-wide state for one full-screen video ad slot: the activity, the loaded ad, the
 * listener and figures from the last show. load sends a slot request whose results
 * FullScreenLoadCallback writes back into ad, and that callback may call show once caching ends.
 * show checks that the ad is ready and attaches an interaction listener. That listener saves the
 * network, slot and ecpm of the shown ad, reports the show and the first click per show, and
 * passes close to the listener. Callers set listener and activity before load.
 */
package ads.feed.mediation

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager
import ads.mediation.callbacks.AppConfig
import ads.mediation.callbacks.ReportTracker

/**
 * The activity field keeps an Activity reference in a static object until it is replaced.
 */
@SuppressLint("StaticFieldLeak")
object GroMoreFullScreenAds{
    var activity: Activity? = null
    var ad: TTFullScreenVideoAd? = null
    /**
     * Holds the showCount value at the last reported click, so equality with showCount means the
     * current show's click was already reported.
     */
    var clickedCount: Int =0
    /**
     * Must be assigned before load or show, because the load callbacks and show call it
     * without a check.
     */
    lateinit var listener: AdListener
    /**
     * Read by the cache callback: true shows the ad at once, false reports success instead.
     * load resets it to false.
     */
    var showWhenCached = false
    /**
     * Each event has one source: onError from a failed load, onSuccess from caching when not shown
     * at once, onNotReady from show, and onClose from the ad's close event.
     */
    interface AdListener {
        fun onClose()
        fun onError()
        fun onSuccess()
        fun onNotReady()
    }


    /**
     * Incremented on every show call, including calls where ad is null or not ready, because the
     * increment comes before the readiness check.
     */
    var showCount = 0
    /**
     * These three are set only when showEcpm exists, so otherwise they keep the previous show's
     * values, or stay empty, for both reports.
     */
    var sdkName = ""
    var slotId = ""
    var ecpm = ""
    /**
     * Does nothing unless AppConfig.adsEnabled is set. The load uses the activity field,
     * so that field must be set first.
     */
    fun load() {
        Log.i("TTMediationSDK","GMCPThreeAdUtils initPreloading cp1")
        showWhenCached = false
        if (AppConfig.adsEnabled){
            val adNative = TTAdSdk.getAdManager().createAdNative(activity)
            val adSlot = AdSlot.Builder()
                .setCodeId("YOUR_CODE_ID")
                .setOrientation(TTAdConstant.VERTICAL)
                .setUserID("user123")
                .setMediationAdSlot(
                    MediationAdSlot.Builder().setMuted(false).setVolume(0.7f).setUseSurfaceView(true).setBidNotify(true)
                        .setScenarioId("scenarioid").setSplashShakeButton(true).setSplashPreLoad(true)
                        .setRewardName("rewardname").setRewardAmount(500).setAllowShowCloseBtn(true)
                        .build()
                ).build()
            // A new callback is made for each load, and each one writes into this same object.
            adNative.loadFullScreenVideoAd(adSlot, FullScreenLoadCallback())

            ReportTracker.report(2,"GroMore","","YOUR_CODE_ID","chaping","","iapp")

        }

    }
    fun show(activity: Activity?){
        // There is no return here: with ad null, the let block below is skipped, so only showCount
        // changes after onNotReady.
        if (ad == null ) {
            listener.onNotReady()
            Log.i("TTMediationSDK", "请先加载广告或等待广告加载完毕后再调用show方法")
        }
        // Example: the first show sets showCount to 1, and a click reports and sets clickedCount
        // to 1. A second click is skipped, and the next show makes showCount 2, so a click reports
        // again.
        showCount += 1
        ad?.let {
            if (!it.mediationManager.isReady) {
                listener.onNotReady()
                Log.i("TTMediationSDK", "GMCPThreeAdUtils showInterstitialFullAd CpN1 is not ready")
                return
            }

            // The listener is replaced on each show and captures this ad as it.
            it.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                override fun onAdShow() {
                    val manager: MediationBaseManager? = it.mediationManager
                    if (manager != null && manager.showEcpm != null) {
                        Log.i(
                            "TTMediationSDK",
                            "GMCPThreeAdUtils InterstitialFullActivity onAdShow CPN1  ecpm:${manager.showEcpm.ecpm}  sdkName:${manager.showEcpm.sdkName}   slotId:${manager.showEcpm.slotId}"
                        )
                        this@GroMoreFullScreenAds.sdkName = manager.showEcpm.sdkName
                        this@GroMoreFullScreenAds.slotId = manager.showEcpm.slotId
                        this@GroMoreFullScreenAds.ecpm = manager.showEcpm.ecpm
                    }

                    // Uses the stored fields, so the values sent may belong to an earlier show
                    // when showEcpm was null.
                    ReportTracker.report(0,sdkName,slotId,"YOUR_CODE_ID","chaping",ecpm,"iapp")

                    Log.e("TTMediationSDK","GMCPThreeAdUtils showInterstitialFullAd  CpN1  onAdShow")
                }

                override fun onAdVideoBarClick() {
                    Log.e(
                        "TTMediationSDK",
                        "GMCPThreeAdUtils InterstitialFullActivity CpN1 onAdVideoBarClick"
                    )
                    // Report the click only once per show
                    if (clickedCount == showCount) {
                        return
                    }

                    ReportTracker.report(1,sdkName,slotId,"YOUR_CODE_ID","chaping",ecpm,"iapp")
                    clickedCount = showCount
                }

                override fun onAdClose() {
                    listener.onClose()
                    Log.e(
                        "TTMediationSDK",
                        "GMCPThreeAdUtils InterstitialFullActivity CpN1 onAdClose"
                    )
                }

                override fun onVideoComplete() {
                    Log.e(
                        "TTMediationSDK",
                        "GMCPThreeAdUtils InterstitialFullActivity CpN1 onVideoComplete"
                    )
                }

                override fun onSkippedVideo() {
                    Log.e(
                        "TTMediationSDK",
                        "GMCPThreeAdUtils InterstitialFullActivity CpN1 onSkippedVideo"
                    )
                }
            })
            // Uses the activity parameter, not the activity field that load used.
            it.showFullScreenVideoAd(activity)
        }

    }
}
