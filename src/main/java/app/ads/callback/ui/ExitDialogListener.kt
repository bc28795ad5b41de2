/*
 * Maps the exit popup's three outcomes onto the activity's backToBackground flag, and calls
 * handleExit for cancel and confirm but not for dismissal.
 */
package app.ads.callback.ui

import com.quadarex.tianqi.view.BDMainActivity
import com.quadarex.tianqi.view.dialog.RTExitDialogPopup

class ExitDialogListener(private val activity: BDMainActivity) : RTExitDialogPopup.Listener {

    //退出弹框 - cancel
    override fun cancel() {
        // Set before handleExit runs; MainBackListener later reads this flag to decide whether to
        // move the task to the back.
        activity.backToBackground = true
        activity.handleExit()
    }

    //退出弹框 - onExitDismissed
    override fun onExitDismissed() {
        activity.backToBackground = false
    }

    //退出弹框 - onExitConfirmed
    override fun onExitConfirmed() {
        activity.backToBackground = false
        activity.handleExit()
    }
}
