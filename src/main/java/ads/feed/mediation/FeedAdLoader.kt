/*
 * Requests one feed ad through the TTAdNative mediation API and keeps the first ad returned in
 * feedAd. Callers must set context and listener before calling loadFeedAd. The call builds an
 * AdSlot that carries extra options for each mediated network and sends a code-2 report. The
 * listener then either binds the ad, calls onSuccess and sends a code-3 report, or calls onError.
 */
package ads.feed.mediation

import ads.mediation.callbacks.AppConfig
import ads.mediation.callbacks.DeviceUtil
import ads.mediation.callbacks.ReportTracker
import ads.sdk.params.AdRequestParams.Defaults
import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.StyleParams
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.google.android.gms.ads.formats.NativeAdOptions
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption

/**
 * Silences the lint warning about keeping a Context in this object's static field.
 */
@SuppressLint("StaticFieldLeak")
object FeedAdLoader {
    /**
     * Must be assigned before loadFeedAd runs, because it creates the TTAdNative and sizes the
     * image; an unset value throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * Must also be set before loading, because both FeedAdListener callbacks call into it.
     */
    lateinit var listener: LoadCallback
    /**
     * Holds the first ad from the last non-empty load and stays null until a load succeeds.
     */
    var feedAd: TTFeedAd? = null

    var extraText1 = ""
    var extraText2 = ""
    var extraText3 = ""

    var counter = 0
    var limit = 0

    /**
     * Does nothing, not even reporting, when ads are disabled; otherwise each call issues one
     * request, and results arrive only through listener.
     */
    fun loadFeedAd() {
        if (!AppConfig.adsEnabled) return

        // These option objects reach the mediated networks only through the MediationAdSlot extras
        // below, under keys that each network recognises.
        val admobNativeAdOptions: NativeAdOptions = NativeAdOptions.Builder().build()
        val requestParameters: RequestParameters = Defaults.buildRequestParameters()
        val nativeSmartOptParams: StyleParams = StyleParams.Builder().build()
        val videoOption: VideoOption = Defaults.videoOption()
        val downConfirmPolicy: DownAPPConfirmPolicy = DownAPPConfirmPolicy.NOConfirm

        val slotId = "YOUR_FEED_AD_SLOT_ID"
        val adNative = TTAdSdk.getAdManager().createAdNative(context)
        adNative.loadFeedAd(
            Defaults
                .adSlotBuilder(slotId)
                .setImageAcceptedSize(DeviceUtil.getScreenWidth(context) - DeviceUtil.dpToPx(context, 65F), DeviceUtil.dpToPx(context, 0F)) // 期望图片尺寸：屏宽减去 65dp
                .setAdCount(1) //请求广告数量
                .setUserID("1234") //用户id
                .setOrientation(TTAdConstant.VERTICAL) //设置期望视频播放的方向
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                    .setExtraObject("pangle", "pangle media_extra")
                        .setExtraObject("gdt", "gdt custom data")
                        .setExtraObject("ks", "ks custom data")
                        .setExtraObject("gromoreExtra", "gromore serverside verify extra data")
                        .setExtraObject("key_admob_native_options", admobNativeAdOptions)
                        .setExtraObject("key_baidu_cache_video_only_wifi", true)
                        .setExtraObject("key_baidu_request_parameters", requestParameters)
                        .setExtraObject("key_baidu_native_smart_opt_style_params", nativeSmartOptParams).setExtraObject("key_gdt_min_video_duration", 1000).setExtraObject("key_gdt_max_video_duration", 2000).setExtraObject("key_gdt_video_option", videoOption).setExtraObject("key_gdt_down_app_config_policy", downConfirmPolicy)
                        .setMuted(true) //是否静音
                        .setVolume(0.7F)
                        .setUseSurfaceView(true) //使用SurfaceView播放视频广告
                        .setBidNotify(true)
                        .setScenarioId("scenarioid")
                        .setSplashShakeButton(true) //是否开启摇一摇
                        .setSplashPreLoad(true) // 是否支持开屏的预加载能力
                        .setRewardName("rewardname") // 奖励名称
                        .setRewardAmount(500) // 奖励数量
                        .setAllowShowCloseBtn(true) // 是否允许显示关闭按钮
                        .build()
                )
                .build(),
            object : TTAdNative.FeedAdListener {
                // Logs the SDK's code and message, then calls onError without changing feedAd or
                // sending a report.
                override fun onError(code: Int, msg: String) {
                    Log.i("TTMediationSDK", "onError code = $code msg = $msg")
                    listener.onError()
                }

                // An empty list is a failed load: onError, no code-3 report, and feedAd keeps its
                // previous value.
                override fun onFeedAdLoad(list: List<TTFeedAd>) {
                    Log.i("TTMediationSDK", "onFeedAdLoad list.size = " + list.size)
                    if (list.isNotEmpty()) {
                        // Only the first ad is kept, matching setAdCount(1), and its mediation
                        // manager is bound before onSuccess, so the listener sees a bound ad.
                        list[0].also {
                            feedAd = it
                            if (it != null) {
                                MediationHelper.bindMediation(it.mediationManager)
                            }
                        }
                        listener.onSuccess()
                        // Code 3 marks a filled request and reuses the slot id and fields of the
                        // code-2 report.
                        ReportTracker.report(3, "GroMore", "", slotId, "xinxiliu", "", "iapp", "0", "0")
                    } else {
                        listener.onError()
                    }
                }
            }
        )
        // Sent for every request that passes the adsEnabled check, whatever the outcome.
        ReportTracker.report(2, "GroMore", "", slotId, "xinxiliu", "", "iapp", "0", "0")
    }

    interface LoadCallback {
        fun onError()
        fun onSuccess()
    }
}
