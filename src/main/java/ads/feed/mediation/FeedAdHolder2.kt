/*
 * Process-wide singleton that only stores a Context, a load callback, an optional feed ad, three
 * text values and two integer counters, and has no methods.
 */
package ads.feed.mediation

import android.annotation.SuppressLint
import android.content.Context

import com.bytedance.sdk.openadsdk.TTFeedAd

@SuppressLint("StaticFieldLeak")
object FeedAdHolder2 {
    lateinit var context: Context
    lateinit var listener: LoadCallback
    var feedAd: TTFeedAd? = null

    var extraText1 = ""
    var extraText2 = ""
    var extraText3 = ""

    var counter = 0
    var limit = 0

    interface LoadCallback {
        fun onError()
        fun onSuccess()
    }
}
