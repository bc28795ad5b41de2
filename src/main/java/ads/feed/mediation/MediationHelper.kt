/*
 * Keeps the mediation manager of the feed ad that FeedAds loaded most recently. Each bind
 * overwrites it and logs whether the ad is ready.
 */
package ads.feed.mediation

import android.util.Log
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager

/**
 * Keeps the mediation manager of the last loaded feed ad, whose show ecpm the reports read.
 */
object MediationHelper {
    var manager: MediationBaseManager? = null

    fun bindMediation(mediationManager: MediationBaseManager?) {
        manager = mediationManager
        Log.i("TTMediationSDK", "feed ad bound, ready = ${mediationManager?.isReady}")
    }
}
