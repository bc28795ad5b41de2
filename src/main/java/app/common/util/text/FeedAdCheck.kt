/*
 * Prepares a container for a feed ad and decides whether to render it. The container is cleared
 * first, three diagnostic lines are logged, and the express flag from the ad's mediation manager
 * is returned to the caller.
 */
package app.common.util.text

import android.util.Log
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTFeedAd

object FeedAdCheck {
    /**
     * Empties the container, logs the ad's button text, readiness and express flag (each line under
     * its tag with its label), and tells whether the ad is an express ad, the only kind rendered.
     */
    @JvmStatic
    fun checkReady(
        container: FrameLayout, ad: TTFeedAd, textLabel: String, textTag: String,
        readyLabel: String, readyTag: String, expressLabel: String, expressTag: String
    ): Boolean {
        // The container is cleared before any check, so earlier views are gone whatever the
        // result.
        container.removeAllViews()
        Log.i(textTag, textLabel + ad.buttonText)
        Log.i(readyTag, readyLabel + ad.mediationManager.isReady)
        Log.i(expressTag, expressLabel + ad.mediationManager.isExpress)
        return ad.mediationManager.isExpress
    }
}
