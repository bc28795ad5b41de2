package app.module.core.listener

import ads.feed.mediation.FeedAdState
import android.app.Activity
import android.widget.FrameLayout
import app.click.FeedAdRenderer
import com.lxj.xpopup.core.BasePopupView
import com.quadarex.tianqi.R

/** Renders the popup's feed ad (FeedAdState.ad) into its frame_layout_ad. */
class PopupFeedAdListener(popup: BasePopupView, activity: Activity) :
    FeedAdState.Callback by FeedAdRenderer(popup.findViewById<FrameLayout>(R.id.frame_layout_ad), activity)
