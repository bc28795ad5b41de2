/*
 * When the permission dialog is accepted, records the click in shared preferences, shows a
 * non-cancelable loading dialog and passes it to the ad preloader's reward playback, whose
 * callback opens the add-city screen.
 */
package app.ads.callback.ui

import app.ads.callback.ui.dialog.LoadingDialog
import ads.mediation.callbacks.SharedPrefs
import com.quadarex.tianqi.view.BDMainActivity
import com.quadarex.tianqi.view.activity.BDAddCityActivity
import com.quadarex.tianqi.view.dialog.UserPermissionDialog

class UserPermissionListener(private val activity: BDMainActivity) : UserPermissionDialog.Listener {
    override fun onPermissionAccepted() {
        SharedPrefs.getInstance().putBoolean("userpermission_dialog_click", true)
        //看广告解锁权益
        val loadingDialog = LoadingDialog(activity, "观看广告可解锁权益")
        loadingDialog.show()
        activity.adPreloader.playRewardWithDialog(loadingDialog) {
            BDAddCityActivity.startActivity(activity, true)
        }
    }
}
