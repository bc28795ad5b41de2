/*
 * Builds the exit prompt. OooOOOO binds the two buttons and starts a feed ad load through the
 * shared FeedAdLoader. Each button dismisses the popup before it calls the listener, and onDismiss
 * reports every closing as onExitDismissed.
 */
package com.quadarex.tianqi.view.dialog

import ads.feed.mediation.FeedAdLoader
import android.widget.FrameLayout
import android.widget.TextView
import app.ads.callback.ui.dialog.ExitFeedAdListener
import com.lxj.xpopup.core.CenterPopupView
import com.quadarex.tianqi.R
import com.quadarex.tianqi.view.BDMainActivity

/** Exit prompt shown on the back key, with a feed ad in feed_container_exit_dialog. */
class RTExitDialogPopup(private val activity: BDMainActivity) : CenterPopupView(activity) {

    interface Listener {
        fun cancel()
        fun onExitDismissed()
        fun onExitConfirmed()
    }

    /**
     * Found in OooOOOO, so it is null until the layout is bound.
     */
    var feedContainer: FrameLayout? = null
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun getImplLayoutId(): Int = R.layout.popup_exit_dialog

    /**
     * The CenterPopupView override that binds the buttons and loads the ad.
     */
    override fun OooOOOO() {
        feedContainer = findViewById(R.id.feed_container_exit_dialog)
        findViewById<TextView>(R.id.tv_exit_cancel).setOnClickListener {
            // Dismisses first, so onExitDismissed also reaches the listener on this path, not only
            // when the user backs out.
            dismiss()
            listener?.cancel()
        }
        findViewById<TextView>(R.id.tv_exit_confirm).setOnClickListener {
            dismiss()
            listener?.onExitConfirmed()
        }
        // FeedAdLoader holds one context and one listener, so this load replaces the settings of
        // whichever screen used it last. ExitFeedAdListener gets the popup and the activity.
        FeedAdLoader.context = activity
        FeedAdLoader.listener = ExitFeedAdListener(this, activity)
        FeedAdLoader.loadFeedAd()
    }

    override fun onDismiss() {
        listener?.onExitDismissed()
    }
}
