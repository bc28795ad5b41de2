/*
 * Writes splash ad 2's load outcome into a state field of the splash activity rather than acting
 * on it. A later outcome overwrites an earlier one, so a failure after a success leaves the field
 * at 2.
 */
package app.ads.feed.splash.listener

import app.ads.feed.mediation.SplashTwoLoader
import com.quadarex.tianqi.view.activity.BDSplashActivity

/** Records the outcome of splash ad 2 for the countdown: 1 loaded, 2 failed. */
class SecondSplashLoadListener(private val activity: BDSplashActivity) : SplashTwoLoader.Listener {
    override fun onSuccess() {
        activity.splashTwoLoadState = 1
    }

    override fun onError() {
        activity.splashTwoLoadState = 2
    }
}
