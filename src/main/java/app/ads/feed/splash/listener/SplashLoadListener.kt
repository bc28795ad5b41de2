/*
 * Writes splash ad 1's load outcome into a state field of the splash activity rather than acting
 * on it. A later outcome overwrites an earlier one, so a failure after a success leaves the field
 * at 2.
 */
package app.ads.feed.splash.listener

import app.ads.feed.mediation.SplashOneLoader
import com.quadarex.tianqi.view.activity.BDSplashActivity

/** Records the outcome of splash ad 1 for the countdown: 1 loaded, 2 failed. */
class SplashLoadListener(private val activity: BDSplashActivity) : SplashOneLoader.Listener {
    override fun onSuccess() {
        activity.splashOneLoadState = 1
    }

    override fun onError() {
        activity.splashOneLoadState = 2
    }
}
