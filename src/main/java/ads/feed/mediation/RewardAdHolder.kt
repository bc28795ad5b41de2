/*
 * Holds one reward video loaded through RewardAds. Both callbacks are nullable, so either may be
 * absent when events arrive.
 */
package ads.feed.mediation

import android.annotation.SuppressLint
import android.app.Activity
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/**
 * Reward video of AdPreloader.playRewardWithDialog (code id YOUR_REWARD_CODE_ID). listener gets the
 * play events (a failed load counts as a video error); videoCallback, when set, gets the load and
 * play results (RewardVideo*Handler).
 */
@SuppressLint("StaticFieldLeak")
object RewardAdHolder {
    var listener: Callback? = null
    var videoCallback: RewardVideoCallback? = null
    var activity: Activity? = null
    var ad: TTRewardVideoAd? = null
    var showCount = 0

    interface Callback {
        fun onAdShow()
        fun onVideoComplete()
        fun onAdClose()
        fun onVideoError()
        fun onRewardVerify()
    }

    interface RewardVideoCallback {
        fun onLoadSuccess()
        fun onLoadError()
        fun onPlayError()
        fun onVideoClosed()
        fun onVideoComplete()
    }

    /**
     * mediaExtra goes into the slot under media_extra. A failed load notifies both listener and
     * videoCallback when they are set, while onLoadSuccess waits for the cached event.
     */
    fun load(mediaExtra: String) = RewardAds.load(activity, "YOUR_REWARD_CODE_ID", mediaExtra, { ad = it },
        { listener?.onVideoError(); videoCallback?.onLoadError() }, { videoCallback?.onLoadSuccess() })
}
