package app.ads.mediation.loaders

import ads.feed.mediation.ExpressAdRenderListener
import android.app.Activity
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTFeedAd

/** Renders a feed ad into its container, as ExpressAdRenderListener. */
class FeedExpressRenderListener2(ad: TTFeedAd, activity: Activity?, container: FrameLayout) : ExpressAdRenderListener(ad, activity, container)
