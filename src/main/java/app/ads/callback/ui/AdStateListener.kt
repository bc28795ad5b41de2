package app.ads.callback.ui

import ads.feed.mediation.ResumeFullScreenAd
import com.quadarex.tianqi.view.BDMainActivity

/**
 * Success runs the action; closing, not showing or failing all fall back to the user permission
 * dialog.
 */
class AdStateListener(private val activity: BDMainActivity) : ResumeFullScreenAd.AdActionCallback {
    override fun onSuccess() {
        ResumeFullScreenAd.handleAction(activity)
    }

    override fun onAdClosed() {
        activity.showUserPermissionDialog(activity)
    }

    override fun onError() {
        activity.showUserPermissionDialog(activity)
    }

    override fun onAdNotShown() {
        activity.showUserPermissionDialog(activity)
    }
}
