/*
 * Shows a popup with a close button and an accept button; only accept reaches the listener, after
 * the popup is dismissed.
 */
package com.quadarex.tianqi.view.dialog

import android.app.Activity
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.quadarex.tianqi.R

/** One-time popup offering the user's extra rights; accepting goes on to the reward ad. */
class UserPermissionDialog(activity: Activity) : CenterPopupView(activity) {

    interface Listener {
        fun onPermissionAccepted()
    }

    /**
     * Optional. Without a listener, accept only dismisses.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_user_permission

    override fun OooOOOO() {
        // Close only dismisses; the listener is not told.
        findViewById<TextView>(R.id.tv_permission_close).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_permission_accept).setOnClickListener {
            dismiss()
            listener?.onPermissionAccepted()
        }
    }
}
