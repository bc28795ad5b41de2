/*
 * Holds shared state for one feed ad load: the load listener stores the first ad in feedAd and
 * reports the result through listener.
 */
package ads.feed.mediation

import android.annotation.SuppressLint
import android.content.Context
import com.bytedance.sdk.openadsdk.TTFeedAd

@SuppressLint("StaticFieldLeak")
object FeedAdState2 {
    /**
     * Must be assigned before any load result arrives, or the load callback throws.
     */
    lateinit var listener: FeedAdCallback
    var feedAd: TTFeedAd? = null
    var context: Context? = null
    var placementId: String = ""
    var appName: String = ""
    var userData: String = ""
    var feedWidth: Int = 0
    var feedHeight: Int = 0

    interface FeedAdCallback {
        fun onSuccess()
        fun onError()
    }
}
