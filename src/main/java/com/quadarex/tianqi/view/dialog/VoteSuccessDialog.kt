/*
 * Shows the vote confirmation dialog. When ads are on, it loads a feed ad through the shared
 * FeedAdLoader, whose VoteFeedAdListener gets this dialog.
 */
package com.quadarex.tianqi.view.dialog

import ads.feed.mediation.FeedAdLoader
import ads.mediation.callbacks.AppConfig
import android.view.View
import android.widget.FrameLayout
import app.ads.callback.ui.dialog.VoteFeedAdListener
import com.quadarex.tianqi.R
import com.quadarex.tianqi.base.BaseDialogFragment

/** "Vote counted" dialog of the PK page, with a feed ad under the message. */
class VoteSuccessDialog : BaseDialogFragment() {

    /**
     * Looked up from the current view on every read, so it is null before the view exists and
     * after it is destroyed.
     */
    val feedContainer: FrameLayout?
        get() = view?.findViewById(R.id.feed_container_vote)

    override fun getLayoutId(): Int = R.layout.dialog_vote_success

    /**
     * Runs on every onStart, so each return to the dialog binds the button again and loads another
     * ad.
     */
    override fun onStart() {
        super.onStart()
        view?.findViewById<View>(R.id.tv_vote_ok)?.setOnClickListener { dismissAllowingStateLoss() }
        // With ads off, no load is started and the container stays empty.
        if (AppConfig.adsEnabled) {
            FeedAdLoader.listener = VoteFeedAdListener(this)
            FeedAdLoader.context = requireActivity()
            FeedAdLoader.loadFeedAd()
        }
    }
}
