/*
 * Runs the splash screen as a one-second tick loop on a Handler. start() posts countdownSeconds.
 * Each message either finishes the splash at zero or, while not stopped, advances the progress
 * bar, counts down and reposts itself. When the count reaches 9, it requests the splash ads and
 * preloads the two full-screen ads. From 6 down, it may show the splash ad. The instance must be a
 * BDSplashActivity.SplashTimer, because the handler casts to it to reach the activity whose fields
 * it reads and writes.
 */
package ads.mediation.callbacks

import android.os.Handler
import android.os.Message
import android.util.Log
import android.widget.ProgressBar
import app.ads.callback.EmptyAdCallback
import app.ads.callback.EmptyLoadCallback
import ads.feed.mediation.ResumeFullScreenAd
import ads.feed.mediation.ExitFullScreenAd
import app.ads.feed.mediation.FirstSplashAdCallback
import app.ads.feed.mediation.SecondSplashAdCallback
import app.ads.feed.mediation.SplashOneLoader
import app.ads.feed.mediation.SplashTwoLoader
import app.ads.feed.splash.listener.SecondSplashLoadListener
import app.ads.feed.splash.listener.SplashLoadListener
import app.location.fusion.AppUtils
import app.util.text.bridge.AdEventBridge
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.quadarex.tianqi.R
import com.quadarex.tianqi.view.activity.BDSplashActivity

/**
 * countdownSeconds is the first value posted. With 10, ticks carry 10, 9, and so on down to 0 a
 * second apart, so the ad requests fire on the second tick and the splash ends about 10 seconds
 * after start().
 */
abstract class SplashCountdown(val countdownSeconds: Long) : Countdown {
    /**
     * While true, each tick reposts the same count without updating progress, so the countdown
     * pauses rather than ends. start() sets it back to false.
     */
    var stopped = false

    /**
     * Built with the creating thread's Looper, so every tick runs on that thread.
     */
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The message carries the remaining seconds as a boxed Long.
            var cd = (msg.obj as Long)
            // Zero is checked before stopped, so a zero tick finishes the splash even while
            // paused.
            if (cd == 0L) {
                // 倒计时结束
                val activity = (this@SplashCountdown as BDSplashActivity.SplashTimer).activity
                // With no ad showing, the bar is filled to 100 and the main screen opens. Either
                // way the timer stops, and the return posts no further tick.
                if (!activity.isShowAd) {
                    (activity.findViewCached(R.id.progress_bar_h) as ProgressBar).progress = 100
                    activity.goMainActivity()
                }
                activity.countDownTimer?.stop()

                return
            }
            if (!stopped) {
                val activity = (this@SplashCountdown as BDSplashActivity.SplashTimer).activity
                // Each active tick adds 3, so ten active ticks add 30 to the progress value.
                activity.progressMax += 3
                Log.e(activity.logTag, "倒计时：$cd")
                // Ad loading runs only on the tick whose count is 9. A countdown started below 9
                // never loads ads here.
                if (cd == 9L) {
                    AppConfig.showAd = AdSwitch.getIsShowAd()
                    // 受限且不展示广告时不加载
                    if (!(AdSwitch.isAdRestricted() && !AppConfig.showAd)) {
                        // The load states go back to 0 so the show check below waits on fresh
                        // results.
                        activity.adFinished = false
                        activity.splashOneLoadState = 0
                        activity.splashTwoLoadState = 0
                        Log.d(activity.logTag, "SplashOneActivity 加载开屏: ")
                        val splashListener = SplashLoadListener(activity)
                        // The loader's activity and listener are set first, because the request
                        // reads SplashOneLoader.activity for its ad native and screen size.
                        SplashOneLoader.activity = activity
                        SplashOneLoader.listener = splashListener
                        TTAdSdk.getAdManager().createAdNative(SplashOneLoader.activity)
                            .loadSplashAd(
                                AdEventBridge.splashSlotBuilder("YOUR_SPLASH_AD_ID_1")
                                    .setImageAcceptedSize(
                                        AppUtils.getScreenWidth(SplashOneLoader.activity),
                                        AppUtils.getScreenHeight(SplashOneLoader.activity)
                                    )
                                    .setMediationAdSlot(
                                        MediationAdSlot.Builder()
                                            .setMediationSplashRequestInfo(SplashOneLoader.splashRequestInfo)
                                            .setBidNotify(true)
                                            .build()
                                    )
                                    .build(),
                                FirstSplashAdCallback(),
                                3500
                            )
                        ReportTracker.report(2, "GroMore", "", "YOUR_SPLASH_AD_ID_1", "kaiping", "", "iapp")
                        //----------- 头条 预加载广告
                        if (!(AdSwitch.isAdRestricted() && !AppConfig.showAd)) {
                            val adListener = EmptyAdCallback()
                            ResumeFullScreenAd.activity = activity
                            ResumeFullScreenAd.listener = adListener
                            val ad = ResumeFullScreenAd.ad
                            // Ready is true only when an ad and its mediation manager both exist
                            // and report ready. Otherwise preload() runs.
                            val ready = if (ad != null && ad.mediationManager != null) {
                                ResumeFullScreenAd.ad?.mediationManager!!.isReady
                            } else {
                                false
                            }
                            // 未就绪时才重新加载
                            if (!ready) {
                                ResumeFullScreenAd.preload()
                            }
                        }
                        if (!(AdSwitch.isAdRestricted() && !AppConfig.showAd)) {
                            val loadListener = EmptyLoadCallback()
                            ExitFullScreenAd.activity = activity
                            ExitFullScreenAd.listener = loadListener
                            val ad = ExitFullScreenAd.ad
                            val ready = if (ad != null && ad.mediationManager != null) {
                                ExitFullScreenAd.ad?.mediationManager!!.isReady
                            } else {
                                false
                            }
                            if (!ready) {
                                ExitFullScreenAd.preload()
                            }
                        }

                        // The second splash loads only when ads are shown, launchPosition is not 1
                        // and the stored channel flag is not "0". Otherwise its state is set to 2,
                        // so the show check does not wait on it.
                        if (AppConfig.showAd && activity.launchPosition != 1 &&
                            SharedPrefs.getInstance().getString("is_curr_channel") != "0"
                        ) {
                            //开屏广告2的逻辑
                            Log.d(activity.logTag, "SplashTwoActivity 加载开屏: ")
                            val secondListener = SecondSplashLoadListener(activity)
                            SplashTwoLoader.activity = activity
                            SplashTwoLoader.listener = secondListener
                            if (AppConfig.showAd) {
                                TTAdSdk.getAdManager().createAdNative(SplashTwoLoader.activity)
                                    .loadSplashAd(
                                        AdEventBridge.splashSlotBuilder("YOUR_SPLASH_AD_ID_2")
                                            .setImageAcceptedSize(
                                                AppUtils.getScreenWidth(SplashTwoLoader.activity),
                                                AppUtils.getScreenHeight(SplashTwoLoader.activity)
                                            )
                                            .setMediationAdSlot(
                                                MediationAdSlot.Builder()
                                                    .setMediationSplashRequestInfo(SplashTwoLoader.splashRequestInfo)
                                                    .setBidNotify(true)
                                                    .build()
                                            )
                                            .build(),
                                        SecondSplashAdCallback(),
                                        3500
                                    )
                                ReportTracker.report(2, "GroMore", "", "YOUR_SPLASH_AD_ID_2", "kaiping", "", "iapp")
                            }
                        } else {
                            activity.splashTwoLoadState = 2
                        }
                    }
                }
                // For example, at count 5 with both states non-zero, the ad shows on that tick. If
                // either state is still 0, showing waits until count 1.
                if (!activity.adChecked) {
                    if (cd <= 6) {
                        if (!(AdSwitch.isAdRestricted() && !AppConfig.showAd)) {
                            if (activity.splashOneLoadState == 0 || activity.splashTwoLoadState == 0) {
                                if (cd == 1L) {
                                    activity.showSplashAd()
                                }
                            } else {
                                activity.showSplashAd()
                            }
                        }
                    }
                }
                (activity.findViewCached(R.id.progress_bar_h) as ProgressBar).progress = activity.progressMax
                // The count drops only on active ticks, after the bar has been updated.
                cd--
            }
            // The tick reposts after one second even when stopped, so the loop keeps polling until
            // zero is reached or stop() clears the queue.
            val next = obtainMessage()
            next.obj = cd
            sendMessageDelayed(next, 1000)
        }
    }

    override fun start() {
        stopped = false
        // Pending ticks are cleared first so a restart never runs two loops at once.
        handler.removeCallbacksAndMessages(null)
        val message = handler.obtainMessage()
        message.obj = countdownSeconds
        handler.sendMessage(message)
    }

    override fun stop() {
        // Ends the loop by dropping pending ticks. start() can begin it again from
        // countdownSeconds.
        handler.removeCallbacksAndMessages(null)
    }
}
