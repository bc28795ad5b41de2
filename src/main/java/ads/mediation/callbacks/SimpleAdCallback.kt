/*
 * Feed-ad load listener that only logs success or error through AdEventBridge, tagging each
 * message with the holder's log tag.
 */
package ads.mediation.callbacks

import app.ads.feed.mediation.FeedLoadCallback
import app.util.text.bridge.AdEventBridge

class SimpleAdCallback(val holder: AdPreloader) : FeedLoadCallback.Listener {
    override fun onError() {
        val tag = holder.logTag
        AdEventBridge.logTagAndMessage(tag, "tag", " loadSimpleAdOne onError", "message", tag, " loadSimpleAdOne onError")
    }

    override fun onSuccess() {
        val tag = holder.logTag
        AdEventBridge.logTagAndMessage(tag, "tag", " GMFeedSimpleAdTwoUtils onSuccess", "message", tag, " GMFeedSimpleAdTwoUtils onSuccess")
    }
}
