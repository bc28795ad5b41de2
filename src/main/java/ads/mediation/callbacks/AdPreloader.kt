/*
 * Preloads and shows full-screen, reward and feed ads by rotating through several holder types.
 * Those holders keep their ad, activity or context, and listener as state reached through the type
 * name, so every AdPreloader instance shares it. Each show method reads a slot index from
 * AppConfig. It shows that slot's holder when the ad's mediationManager reports ready, or starts a
 * load otherwise. It then prepares the holder a later slot uses and advances the index modulo the
 * number of slots. Showing and loading happen only while AppConfig.adsEnabled is on, and the
 * reward and feed paths also need a non-null activity. Three of the preload methods are also
 * called from the show methods for that follow-up preparation.
 */
package ads.mediation.callbacks

import app.ads.mediation.loaders.FeedExpressRenderListener
import app.ads.mediation.loaders.FeedExpressRenderListener2
import app.ads.mediation.loaders.FeedExpressRenderListener3
import app.ads.mediation.loaders.FeedSimpleAdHolder
import app.ads.mediation.loaders.FeedSimpleAdHolder2
import app.ads.mediation.loaders.FeedSimpleAdHolder3
import app.ads.mediation.loaders.FullScreenAdHolder
import app.ads.mediation.loaders.FullScreenAdHolder2
import app.ads.mediation.loaders.FullScreenAdHolder3
import app.ads.mediation.loaders.FullScreenAdHolder4
import app.ads.mediation.loaders.FullScreenAdHolder5
import ads.feed.mediation.GroMoreFullScreenAds
import ads.feed.mediation.RewardAdHolder
import ads.feed.mediation.RewardAdHolder2
import app.ads.mediation.loaders.RewardAdInteractionListener
import app.ads.mediation.loaders.RewardAdInteractionListener2
import app.ads.callback.ui.dialog.LoadingDialog

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout

/**
 * Only a log tag and an optional Activity are kept here. All ad state sits on the holders and in
 * AppConfig, so two instances working on the same holders overwrite each other's activity and
 * listener assignments.
 */
class AdPreloader(
    val tag: String,
    val activity: Activity?
) {
    /**
     * This fixed tag is used by the full-screen preload log lines and by the feed listeners. The
     * caller's tag is used by the full-screen and reward listeners instead.
     */
    val logTag = "SampleADSUtils"

    // ===================== 预加载函数 =====================

    fun preloadFullScreenAd() {
        // Nothing is set or loaded unless adsEnabled is on. A null activity does not stop the
        // preload, unlike preloadRewardVideo and preloadFeedAd.
        if (!AppConfig.adsEnabled) return
        // The listener only logs, and onClose and onNotReady are empty, so nothing in these
        // callbacks shows an ad or starts another load.
        val listener = object : FullScreenAdHolder.Listener {
            override fun onError() {
                Log.e(tag, "tab cp onError")
            }

            override fun onSuccess() {
                Log.e(tag, "tab cp onSuccess")
            }

            override fun onClose() {}
            override fun onNotReady() {}
        }
        // activity and listener are written before the readiness check, so they are replaced even
        // when the ad is already loaded and no load follows. activity may be null at this point.
        FullScreenAdHolder.activity = activity
        FullScreenAdHolder.listener = listener
        val ad = FullScreenAdHolder.ad
        // The && chain short-circuits, so the !! on mediationManager is reached only after ad and
        // its mediationManager were both seen non-null. If either is null, the ad counts as not
        // ready.
        val ready = ad != null && ad.mediationManager != null &&
            FullScreenAdHolder.ad?.mediationManager!!.isReady
        // A ready ad is left as it is so a later show call can use it; only a missing or not-ready
        // ad triggers load().
        if (!ready) {
            Log.i(logTag, "预加载插屏2")
            FullScreenAdHolder.load()
        }
    }

    /**
     * This is the same ready-or-load preload as preloadFullScreenAd, but on GroMoreFullScreenAds.
     * It is gated only by adsEnabled, so it also runs with a null activity.
     */
    fun preloadFullScreenAdOne() {
        if (!AppConfig.adsEnabled) return
        val listener = object : GroMoreFullScreenAds.AdListener {
            override fun onError() {
                Log.e(tag, "tab cp onError")
            }

            override fun onSuccess() {
                Log.e(tag, "tab cp onSuccess")
            }

            override fun onClose() {}
            override fun onNotReady() {}
        }
        GroMoreFullScreenAds.activity = activity
        GroMoreFullScreenAds.listener = listener
        val ad = GroMoreFullScreenAds.ad
        val ready = ad != null && ad.mediationManager != null &&
            GroMoreFullScreenAds.ad?.mediationManager!!.isReady
        if (!ready) {
            Log.i(logTag, "预加载插屏2")
            GroMoreFullScreenAds.load()
        }
    }

    /**
     * This replaces RewardAdHolder.listener with a callback whose methods are all empty. Any
     * callback set earlier by playRewardWithDialog, holding its dialog and play, stops being the
     * holder's listener.
     */
    fun preloadRewardVideo() {
        // The reward preload needs both adsEnabled and a non-null activity. Otherwise the holder
        // is left untouched.
        if (AppConfig.adsEnabled && activity != null) {
            val listener = object : RewardAdHolder.Callback {
                override fun onAdShow() {}
                override fun onVideoComplete() {}
                override fun onAdClose() {}
                override fun onVideoError() {}
                override fun onRewardVerify() {}
            }
            RewardAdHolder.listener = listener
            RewardAdHolder.activity = activity
            val ad = RewardAdHolder.ad
            // isReady is read through ad!! on a mediationManager used without a safe call. The
            // null checks earlier on the same && chain keep the !! from being reached with a null
            // ad.
            val ready = ad != null && ad.mediationManager != null &&
                RewardAdHolder.ad!!.mediationManager.isReady
            if (!ready) {
                Log.i("sampleads", "预加载激励视频")
                RewardAdHolder.load("")
            }
        }
    }

    /**
     * This preloads FeedSimpleAdHolder only. Its listener logs and never renders, so within this
     * class a feed ad loaded here is displayed only when showFeedAd reaches slot 0 and finds it
     * ready.
     */
    fun preloadFeedAd() {
        if (activity == null || !AppConfig.adsEnabled) return
        val listener = object : FeedSimpleAdHolder.Listener {
            override fun onError() {
                Log.e(logTag, " loadSimpleAdOne onError")
            }

            override fun onSuccess() {
                Log.e(logTag, " GMFeedSimpleAdOneUtils onSuccess")
            }
        }
        FeedSimpleAdHolder.listener = listener
        // The feed holders take the activity through a context property, while the full-screen and
        // reward holders take it through activity.
        FeedSimpleAdHolder.context = activity
        val ad = FeedSimpleAdHolder.ad
        val ready = ad != null && ad.mediationManager != null &&
            FeedSimpleAdHolder.ad?.mediationManager!!.isReady
        if (!ready) {
            FeedSimpleAdHolder.load()
        }
    }

    // ===================== show =====================

    fun showNextFullScreenAd() {
        // Slot 0 shows GroMoreFullScreenAds and then prepares FullScreenAdHolder2. Slot 1 shows
        // FullScreenAdHolder2 and then prepares GroMoreFullScreenAds. Any other value matches no
        // branch, so that call neither shows nor loads anything.
        when (AppConfig.fullScreenAdSlot) {
            0 -> {
                // When the ad is not ready, this turn starts a load instead of showing. The
                // listener only logs on success, so that load does not display the ad when it
                // finishes. A later turn on slot 0 can show it if it is ready by then.
                if (AppConfig.adsEnabled) {
                    val listener = object : GroMoreFullScreenAds.AdListener {
                        override fun onError() {
                            Log.e(tag, "tab cp onError")
                        }

                        override fun onSuccess() {
                            Log.e(tag, "tab cp onSuccess")
                        }

                        override fun onClose() {}
                        override fun onNotReady() {}
                    }
                    GroMoreFullScreenAds.activity = activity
                    GroMoreFullScreenAds.listener = listener
                    val ad = GroMoreFullScreenAds.ad
                    val ready = ad != null && ad.mediationManager != null &&
                        GroMoreFullScreenAds.ad?.mediationManager!!.isReady
                    if (!ready) {
                        GroMoreFullScreenAds.load()
                    } else {
                        GroMoreFullScreenAds.show(activity)
                    }
                }
                // This second block runs in the same call, right after the show or load above. It
                // prepares FullScreenAdHolder2 so the next call, which lands on slot 1, can show
                // it straight away.
                if (AppConfig.adsEnabled) {
                    val listener = object : FullScreenAdHolder2.Listener {
                        override fun onError() {
                            Log.e(tag, "tab cp onError")
                        }

                        override fun onSuccess() {
                            Log.e(tag, "tab cp onSuccess")
                        }

                        override fun onClose() {}
                        override fun onNotReady() {}
                    }
                    FullScreenAdHolder2.activity = activity
                    FullScreenAdHolder2.listener = listener
                    val ad = FullScreenAdHolder2.ad
                    val ready = ad != null && ad.mediationManager != null &&
                        FullScreenAdHolder2.ad?.mediationManager!!.isReady
                    if (!ready) {
                        Log.i(logTag, "预加载插屏2")
                        FullScreenAdHolder2.load()
                    }
                }
            }

            1 -> {
                if (AppConfig.adsEnabled) {
                    val listener = object : FullScreenAdHolder2.Listener {
                        override fun onError() {
                            Log.e(tag, "tab cp onError")
                        }

                        override fun onSuccess() {
                            Log.e(tag, "tab cp onSuccess")
                        }

                        override fun onClose() {}
                        override fun onNotReady() {}
                    }
                    FullScreenAdHolder2.activity = activity
                    FullScreenAdHolder2.listener = listener
                    val ad = FullScreenAdHolder2.ad
                    val ready = ad != null && ad.mediationManager != null &&
                        FullScreenAdHolder2.ad?.mediationManager!!.isReady
                    if (!ready) {
                        FullScreenAdHolder2.load()
                    } else {
                        FullScreenAdHolder2.show(activity)
                    }
                }
                // This runs after the slot-1 show or load and prepares GroMoreFullScreenAds for
                // the next slot-0 turn. It also replaces that holder's listener, set by slot 0,
                // with preloadFullScreenAdOne's logging one.
                preloadFullScreenAdOne()
            }

        }

        // The index advances even when nothing was shown, because adsEnabled was off or the ad
        // was not ready, so the next call moves to the other slot instead of retrying. Kotlin's %
        // keeps the sign, but any starting value still lands in 0..1 within two calls: 1 -> 0, -1
        // -> 0, 5 -> 0.
        AppConfig.fullScreenAdSlot = (AppConfig.fullScreenAdSlot + 1) % 2
    }

    /**
     * This is a four-slot rotation keyed on AppConfig.rotatingAdSlot. Slot 0 shows
     * FullScreenAdHolder5, slot 1 shows FullScreenAdHolder, slot 2 shows FullScreenAdHolder4 and
     * slot 3 shows FullScreenAdHolder3. Each shows its holder if ready, or loads it, and then
     * prepares another holder.
     */
    fun showNextAdByIndex() {
        Log.e("tttt", "当前展示：${AppConfig.rotatingAdSlot}")
        // Slots 0 and 3 both call preloadFullScreenAd for FullScreenAdHolder, slot 1 prepares
        // FullScreenAdHolder4 and slot 2 prepares FullScreenAdHolder3. FullScreenAdHolder5 is
        // loaded only from slot 0 itself, when it is found not ready. Values outside 0..3 match no
        // branch.
        when (AppConfig.rotatingAdSlot) {
            0 -> {
                if (AppConfig.adsEnabled) {
                    val listener = object : FullScreenAdHolder5.Listener {
                        override fun onError() {
                            Log.e(tag, "tab cp onError")
                        }

                        override fun onSuccess() {
                            Log.e(tag, "tab cp onSuccess")
                        }

                        override fun onClose() {}
                        override fun onNotReady() {}
                    }
                    FullScreenAdHolder5.activity = activity
                    FullScreenAdHolder5.listener = listener
                    val ad = FullScreenAdHolder5.ad
                    val ready = ad != null && ad.mediationManager != null &&
                        FullScreenAdHolder5.ad?.mediationManager!!.isReady
                    if (!ready) {
                        FullScreenAdHolder5.load()
                    } else {
                        FullScreenAdHolder5.show(activity)
                    }
                }
                // This runs after the FullScreenAdHolder5 step and applies its own adsEnabled
                // check. It also sets FullScreenAdHolder's listener to preloadFullScreenAd's
                // logging one until slot 1 reassigns it.
                preloadFullScreenAd()
            }

            1 -> {
                if (AppConfig.adsEnabled) {
                    val listener = object : FullScreenAdHolder.Listener {
                        override fun onError() {
                            Log.e(tag, "tab cp onError")
                        }

                        override fun onSuccess() {
                            Log.e(tag, "tab cp onSuccess")
                        }

                        override fun onClose() {}
                        override fun onNotReady() {}
                    }
                    // Slot 1 reassigns FullScreenAdHolder's activity and listener right before its
                    // readiness check, replacing whatever an earlier preloadFullScreenAd left
                    // there.
                    FullScreenAdHolder.activity = activity
                    FullScreenAdHolder.listener = listener
                    val ad = FullScreenAdHolder.ad
                    val ready = ad != null && ad.mediationManager != null &&
                        FullScreenAdHolder.ad?.mediationManager!!.isReady
                    if (!ready) {
                        FullScreenAdHolder.load()
                    } else {
                        FullScreenAdHolder.show(activity)
                    }
                }
                if (AppConfig.adsEnabled) {
                    val listener = object : FullScreenAdHolder4.Listener {
                        override fun onError() {
                            Log.e(tag, "tab cp onError")
                        }

                        override fun onSuccess() {
                            Log.e(tag, "tab cp onSuccess")
                        }

                        override fun onClose() {}
                        override fun onNotReady() {}
                    }
                    FullScreenAdHolder4.activity = activity
                    FullScreenAdHolder4.listener = listener
                    val ad = FullScreenAdHolder4.ad
                    val ready = ad != null && ad.mediationManager != null &&
                        FullScreenAdHolder4.ad?.mediationManager!!.isReady
                    if (!ready) {
                        Log.i(logTag, "预加载插屏2")
                        FullScreenAdHolder4.load()
                    }
                }
            }

            2 -> {
                if (AppConfig.adsEnabled) {
                    val listener = object : FullScreenAdHolder4.Listener {
                        override fun onError() {
                            Log.e(tag, "tab cp onError")
                        }

                        override fun onSuccess() {
                            Log.e(tag, "tab cp onSuccess")
                        }

                        override fun onClose() {}
                        override fun onNotReady() {}
                    }
                    FullScreenAdHolder4.activity = activity
                    FullScreenAdHolder4.listener = listener
                    val ad = FullScreenAdHolder4.ad
                    val ready = ad != null && ad.mediationManager != null &&
                        FullScreenAdHolder4.ad?.mediationManager!!.isReady
                    if (!ready) {
                        FullScreenAdHolder4.load()
                    } else {
                        FullScreenAdHolder4.show(activity)
                    }
                }
                if (AppConfig.adsEnabled) {
                    val listener = object : FullScreenAdHolder3.Listener {
                        override fun onError() {
                            Log.e(tag, "tab cp onError")
                        }

                        override fun onSuccess() {
                            Log.e(tag, "tab cp onSuccess")
                        }

                        override fun onClose() {}
                        override fun onNotReady() {}
                    }
                    FullScreenAdHolder3.activity = activity
                    FullScreenAdHolder3.listener = listener
                    val ad = FullScreenAdHolder3.ad
                    val ready = ad != null && ad.mediationManager != null &&
                        FullScreenAdHolder3.ad?.mediationManager!!.isReady
                    // This is the only load in the class that records a timestamp. It is written
                    // only when a load is actually started, not when FullScreenAdHolder3 is
                    // already ready.
                    if (!ready) {
                        Log.i(logTag, "预加载插屏1")
                        FullScreenAdHolder3.load()
                        // 记录本次插屏预加载的时间
                        val currentTimeMillis = System.currentTimeMillis()
                        // The epoch milliseconds of the load start are stored under this key
                        // through SharedPrefs. Nothing in this class reads the value back.
                        SharedPrefs.getInstance().putLong("chaping_yyn_time", currentTimeMillis)
                    }
                }
            }

            3 -> {
                if (AppConfig.adsEnabled) {
                    val listener = object : FullScreenAdHolder3.Listener {
                        override fun onError() {
                            Log.e(tag, "tab cp onError")
                        }

                        override fun onSuccess() {
                            Log.e(tag, "tab cp onSuccess")
                        }

                        override fun onClose() {}
                        override fun onNotReady() {}
                    }
                    FullScreenAdHolder3.activity = activity
                    FullScreenAdHolder3.listener = listener
                    val ad = FullScreenAdHolder3.ad
                    val ready = ad != null && ad.mediationManager != null &&
                        FullScreenAdHolder3.ad?.mediationManager!!.isReady
                    if (!ready) {
                        FullScreenAdHolder3.load()
                    } else {
                        FullScreenAdHolder3.show(activity)
                    }
                }
                // This is the same trailing preload as slot 0. It runs under its own adsEnabled
                // check whether or not FullScreenAdHolder3 was shown.
                preloadFullScreenAd()
            }

        }
        // The index advances even when nothing was shown. Because % keeps the sign, 3 wraps to 0,
        // -3 steps through -2 and -1 to 0, and 7 lands on 0 after one call.
        AppConfig.rotatingAdSlot = (AppConfig.rotatingAdSlot + 1) % 4
    }

    /**
     * This alternates between RewardAdHolder (rewardAdSlot 0) and RewardAdHolder2 (rewardAdSlot 1).
     * dialog is dismissed and play() is run on ad close, on video error, or at once when
     * adsEnabled is off or activity is null. A rejected repeat tap, or a not-ready ad that only
     * starts a load, leaves both untouched in this call.
     */
    fun playRewardWithDialog(dialog: LoadingDialog, play: () -> Unit) {
        // The slot flips at the end of every call, a rejected repeat tap included, so a tap
        // rejected on slot 0 makes the next tap use RewardAdHolder2.
        when (AppConfig.rewardAdSlot) {
            0 -> {
                if (AppConfig.adsEnabled && activity != null) {
                    // 距上次点击不足 4 秒视为重复点击
                    val currentTimeMillis = System.currentTimeMillis()
                    // lastClickTime is shared by both slots and is overwritten on accepted and
                    // rejected taps alike, so steady tapping keeps being rejected. Taps at 0, 3000
                    // and 6000 ms give true, false, false, since each gap is only 3000 ms; a tap
                    // at 10000 ms passes again.
                    val flag = currentTimeMillis - AntiRepeatClickUtils.lastClickTime >= 4000L
                    AntiRepeatClickUtils.lastClickTime = currentTimeMillis
                    Log.e("AntiRepeatClickUtils", " flag=$flag")
                    if (flag) {
                        // The callback captures dialog and play. On an accepted tap it is assigned
                        // to RewardAdHolder.listener before the readiness check, so it stays set
                        // even when only a load is started.
                        val listener = object : RewardAdHolder.Callback {
                            override fun onAdShow() {}
                            override fun onVideoComplete() {}

                            override fun onAdClose() {
                                dialog.dismiss()
                                play()
                            }

                            override fun onVideoError() {
                                Log.e(tag, "激励 onError")
                                dialog.dismiss()
                                play()
                            }

                            override fun onRewardVerify() {
                                Log.e(tag, "激励 rewardVerify")
                            }
                        }
                        RewardAdHolder.listener = listener
                        RewardAdHolder.activity = activity
                        val ad = RewardAdHolder.ad
                        // ready is only logged. readyToShow, computed the same way just below,
                        // decides between showing and loading.
                        val ready = ad != null && ad.mediationManager != null &&
                            RewardAdHolder.ad!!.mediationManager.isReady
                        Log.e(tag, "激励 进来了GMRVAdUtils.isReady():$ready")
                        val currentAd = RewardAdHolder.ad
                        val readyToShow = currentAd != null && currentAd.mediationManager != null &&
                            RewardAdHolder.ad!!.mediationManager.isReady
                        if (readyToShow) {
                            if (AppConfig.adsEnabled) {
                                if (RewardAdHolder.ad == null) {
                                    Log.i("TTMediationSDK", "请先加载广告或等待广告加载完毕后再调用show方法")
                                }
                                // showCount is incremented before the second isReady check, so it
                                // counts a show attempt even if the ad is no longer ready at that
                                // moment.
                                RewardAdHolder.showCount++
                                val rewardAd = RewardAdHolder.ad
                                if (rewardAd != null && rewardAd.mediationManager.isReady) {
                                    // A new RewardAdInteractionListener wrapping this ad is
                                    // attached on each show, before showRewardVideoAd is called.
                                    rewardAd.setRewardAdInteractionListener(RewardAdInteractionListener(rewardAd))
                                    rewardAd.showRewardVideoAd(activity)
                                }
                            }
                        } else {
                            // Only a load starts here. Because the slot still advances, the next
                            // accepted tap goes to RewardAdHolder2 rather than waiting for this
                            // load.
                            RewardAdHolder.load("")
                        }
                    }

                } else {
                    // With ads off or no activity, play() runs right away. There is no repeat-tap
                    // check and lastClickTime is not updated.
                    dialog.dismiss()
                    play()
                }
            }


            // This is the same flow as slot 0, on RewardAdHolder2 with
            // RewardAdInteractionListener2. It shares lastClickTime with slot 0, so taps on
            // alternating slots are still measured against each other.
            1 -> {
                if (AppConfig.adsEnabled && activity != null) {
                    // 距上次点击不足 4 秒视为重复点击
                    val currentTimeMillis = System.currentTimeMillis()
                    val flag = currentTimeMillis - AntiRepeatClickUtils.lastClickTime >= 4000L
                    AntiRepeatClickUtils.lastClickTime = currentTimeMillis
                    Log.e("AntiRepeatClickUtils", " flag=$flag")
                    if (flag) {
                        val listener = object : RewardAdHolder2.Callback {
                            override fun onAdShow() {}
                            override fun onVideoComplete() {}

                            override fun onAdClose() {
                                dialog.dismiss()
                                play()
                            }

                            override fun onVideoError() {
                                Log.e(tag, "激励 onError")
                                dialog.dismiss()
                                play()
                            }

                            override fun onRewardVerify() {
                                Log.e(tag, "激励 rewardVerify")
                            }
                        }
                        RewardAdHolder2.listener = listener
                        RewardAdHolder2.activity = activity
                        val ad = RewardAdHolder2.ad
                        val ready = ad != null && ad.mediationManager != null &&
                            RewardAdHolder2.ad!!.mediationManager.isReady
                        Log.e(tag, "激励 进来了GMRVTwoAdUtils.isReady():$ready")
                        val currentAd = RewardAdHolder2.ad
                        val readyToShow = currentAd != null && currentAd.mediationManager != null &&
                            RewardAdHolder2.ad!!.mediationManager.isReady
                        if (readyToShow) {
                            if (AppConfig.adsEnabled) {
                                if (RewardAdHolder2.ad == null) {
                                    Log.i("TTMediationSDK", "请先加载广告或等待广告加载完毕后再调用show方法")
                                }
                                RewardAdHolder2.showCount++
                                val rewardAd = RewardAdHolder2.ad
                                if (rewardAd != null && rewardAd.mediationManager.isReady) {
                                    rewardAd.setRewardAdInteractionListener(RewardAdInteractionListener2(rewardAd))
                                    rewardAd.showRewardVideoAd(activity)
                                }
                            }
                        } else {
                            RewardAdHolder2.load("")
                        }
                    }

                } else {
                    dialog.dismiss()
                    play()
                }


            }


        }

        // 1 wraps to 0. A value other than 0 or 1 makes the when above do nothing, leaving dialog
        // and play untouched for that call while the index moves on: (5 + 1) % 2 = 0.
        AppConfig.rewardAdSlot = (AppConfig.rewardAdSlot + 1) % 2
    }


    /**
     * This is a three-slot rotation keyed on feedAdSlot. Slot 0 shows FeedSimpleAdHolder in
     * frameLayout and preloads FeedSimpleAdHolder2. Slot 1 shows FeedSimpleAdHolder2 and preloads
     * FeedSimpleAdHolder3. Slot 2 shows FeedSimpleAdHolder3 and preloads FeedSimpleAdHolder
     * through preloadFeedAd. Every step needs a non-null activity and adsEnabled.
     */
    fun showFeedAd(frameLayout: FrameLayout) {
        Log.e("tttt", "当前展示：${AppConfig.feedAdSlot}")

        // Values outside 0..2 match no branch, so nothing is shown or loaded for that call. The
        // index still advances below.
        when (AppConfig.feedAdSlot) {
            0 -> {
                if (activity != null) {
                    if (AppConfig.adsEnabled) {
                        val listener = object : FeedSimpleAdHolder.Listener {
                            override fun onError() {
                                Log.e(logTag, "GMFeedSimpleAdUtils onError:")
                            }

                            override fun onSuccess() {
                                // This is the path that fills frameLayout when the ad was not
                                // ready at call time and load() was started below. It re-reads the
                                // holder and returns without touching the layout if the ad is
                                // null.
                                val ad = FeedSimpleAdHolder.ad ?: return
                                frameLayout.removeAllViews()
                                if (ad.mediationManager.isExpress) {
                                    ad.setExpressRenderListener(FeedExpressRenderListener(ad, activity, frameLayout))
                                    ad.render()
                                }
                            }
                        }
                        FeedSimpleAdHolder.listener = listener
                        FeedSimpleAdHolder.context = activity
                        val ad = FeedSimpleAdHolder.ad
                        val ready = ad != null && ad.mediationManager != null &&
                            FeedSimpleAdHolder.ad?.mediationManager!!.isReady
                        // When not ready, load() starts and display is left to onSuccess above.
                        // When ready, the ad is cleared into frameLayout and rendered directly,
                        // without waiting for a callback.
                        if (!ready) {
                            FeedSimpleAdHolder.load()
                        } else if (activity != null) {
                            Log.e(logTag, " GMFeedSimpleAdTwoUtils onShowing")
                            val feedAd = FeedSimpleAdHolder.ad
                            if (feedAd == null) {
                                Log.i("TTMediationSDK", "请先加载广告或等待广告加载完毕后再调用show方法")
                            } else {
                                // showCount counts only direct shows from this branch. A display
                                // through onSuccess after a load does not increment it.
                                FeedSimpleAdHolder.showCount++
                                frameLayout.removeAllViews()
                                Log.i("TTMediationSDK", "button text " + feedAd.buttonText)
                                Log.i("TTMediationSDK", "isReady = " + feedAd.mediationManager.isReady)
                                Log.i("TTMediationSDK", "isExpress = " + feedAd.mediationManager.isExpress)
                                if (feedAd.mediationManager.isExpress) {
                                    feedAd.setExpressRenderListener(FeedExpressRenderListener(feedAd, activity, frameLayout))
                                    feedAd.render()
                                }
                            }
                        }
                    }


                }

                // This runs in the same call after the slot-0 step and prepares
                // FeedSimpleAdHolder2 for slot 1. Its listener only logs, and slot 1 replaces it
                // with a rendering one.
                if (activity != null) {
                    if (AppConfig.adsEnabled) {
                        val listener = object : FeedSimpleAdHolder2.Listener {
                            override fun onError() {
                                Log.e(logTag, "GMFeedSimpleAdTwoUtils onError:")
                            }

                            override fun onSuccess() {
                                Log.e(logTag, " GMFeedSimpleAdTwoUtils onSuccess")
                            }
                        }
                        FeedSimpleAdHolder2.listener = listener
                        FeedSimpleAdHolder2.context = activity
                        val ad = FeedSimpleAdHolder2.ad
                        val ready = ad != null && ad.mediationManager != null &&
                            FeedSimpleAdHolder2.ad?.mediationManager!!.isReady
                        if (!ready) {
                            FeedSimpleAdHolder2.load()
                        }
                    }

                }


            }

            // Slot 1 uses FeedExpressRenderListener2 both for the direct render and for the render
            // in onSuccess after a load.
            1 -> {


                if (activity != null) {
                    if (AppConfig.adsEnabled) {
                        val listener = object : FeedSimpleAdHolder2.Listener {
                            override fun onError() {
                                Log.e(logTag, "GMFeedSimpleAdTwoUtils onError:")
                            }

                            override fun onSuccess() {
                                val ad = FeedSimpleAdHolder2.ad ?: return
                                frameLayout.removeAllViews()
                                if (ad.mediationManager.isExpress) {
                                    ad.setExpressRenderListener(FeedExpressRenderListener2(ad, activity, frameLayout))
                                    ad.render()
                                }
                            }
                        }
                        FeedSimpleAdHolder2.listener = listener
                        FeedSimpleAdHolder2.context = activity
                        val ad = FeedSimpleAdHolder2.ad
                        val ready = ad != null && ad.mediationManager != null &&
                            FeedSimpleAdHolder2.ad?.mediationManager!!.isReady
                        if (!ready) {
                            FeedSimpleAdHolder2.load()
                        } else if (activity != null) {
                            Log.e(logTag, " GMFeedSimpleAdTwoUtils onShowing")
                            val feedAd = FeedSimpleAdHolder2.ad
                            if (feedAd == null) {
                                Log.i("TTMediationSDK", "请先加载广告或等待广告加载完毕后再调用show方法")
                            } else {
                                FeedSimpleAdHolder2.showCount++
                                frameLayout.removeAllViews()
                                Log.i("TTMediationSDK", "button text " + feedAd.buttonText)
                                Log.i("TTMediationSDK", "isReady = " + feedAd.mediationManager.isReady)
                                Log.i("TTMediationSDK", "isExpress = " + feedAd.mediationManager.isExpress)
                                if (feedAd.mediationManager.isExpress) {
                                    feedAd.setExpressRenderListener(FeedExpressRenderListener2(feedAd, activity, frameLayout))
                                    feedAd.render()
                                }
                            }
                        }
                    }
                }


                // This sets a log-only listener on FeedSimpleAdHolder3, which slot 2 later
                // replaces with its rendering listener before deciding whether to show or load.
                if (activity != null) {
                    if (AppConfig.adsEnabled) {
                        val listener = object : FeedSimpleAdHolder3.Listener {
                            override fun onError() {
                                Log.e(logTag, "GMFeedSimpleAdTwoUtils onError:")
                            }

                            override fun onSuccess() {
                                Log.e(logTag, " GMFeedSimpleAdTwoUtils onSuccess")
                            }
                        }
                        FeedSimpleAdHolder3.listener = listener
                        FeedSimpleAdHolder3.context = activity
                        val ad = FeedSimpleAdHolder3.ad
                        val ready = ad != null && ad.mediationManager != null &&
                            FeedSimpleAdHolder3.ad?.mediationManager!!.isReady
                        if (!ready) {
                            FeedSimpleAdHolder3.load()
                        }
                    }

                }

            }


            // Slot 2 uses FeedExpressRenderListener3. Its follow-up preload goes through
            // preloadFeedAd, which repeats the activity and adsEnabled checks itself.
            2 -> {
                if (activity != null) {
                    if (AppConfig.adsEnabled) {
                        val listener = object : FeedSimpleAdHolder3.Listener {
                            override fun onError() {
                                Log.e(logTag, "GMFeedSimpleAdTwoUtils onError:")
                            }

                            override fun onSuccess() {
                                val ad = FeedSimpleAdHolder3.ad ?: return
                                frameLayout.removeAllViews()
                                if (ad.mediationManager.isExpress) {
                                    ad.setExpressRenderListener(FeedExpressRenderListener3(ad, activity, frameLayout))
                                    ad.render()
                                }
                            }
                        }
                        FeedSimpleAdHolder3.listener = listener
                        FeedSimpleAdHolder3.context = activity
                        val ad = FeedSimpleAdHolder3.ad
                        val ready = ad != null && ad.mediationManager != null &&
                            FeedSimpleAdHolder3.ad?.mediationManager!!.isReady
                        if (!ready) {
                            FeedSimpleAdHolder3.load()
                        } else if (activity != null) {
                            Log.e(logTag, " GMFeedSimpleAdTwoUtils onShowing")
                            val feedAd = FeedSimpleAdHolder3.ad
                            if (feedAd == null) {
                                Log.i("TTMediationSDK", "请先加载广告或等待广告加载完毕后再调用show方法")
                            } else {
                                FeedSimpleAdHolder3.showCount++
                                frameLayout.removeAllViews()
                                Log.i("TTMediationSDK", "button text " + feedAd.buttonText)
                                Log.i("TTMediationSDK", "isReady = " + feedAd.mediationManager.isReady)
                                Log.i("TTMediationSDK", "isExpress = " + feedAd.mediationManager.isExpress)
                                if (feedAd.mediationManager.isExpress) {
                                    feedAd.setExpressRenderListener(FeedExpressRenderListener3(feedAd, activity, frameLayout))
                                    feedAd.render()
                                }
                            }
                        }
                    }
                }
                // preloadFeedAd gives FeedSimpleAdHolder a log-only listener. If that load
                // finishes before slot 0 runs again, nothing is rendered until slot 0 finds the ad
                // ready.
                preloadFeedAd()
            }


        }
        // 2 wraps to 0. Because % keeps the sign, a negative start such as -2 climbs through -1 to
        // 0.
        AppConfig.feedAdSlot = (AppConfig.feedAdSlot + 1) % 3
    }


}
