/*
 * Handles the exit full-screen ad outcomes: when the ad closes or is never shown, the task moves
 * to the background only if the activity's backToBackground flag is true, while success and error
 * do nothing.
 */
package app.ads.callback.ui

import ads.feed.mediation.ExitFullScreenAd
import com.quadarex.tianqi.view.BDMainActivity

class MainBackListener(private val activity: BDMainActivity) : ExitFullScreenAd.ExitConfirmListener {
    override fun onSuccess() {
    }

    override fun onAdClosedBack() {
        if (activity.backToBackground) {
            activity.moveTaskToBack(true)
        }
    }

    override fun onError() {
    }

    override fun onAdNotShown() {
        if (activity.backToBackground) {
            activity.moveTaskToBack(true)
        }
    }
}
