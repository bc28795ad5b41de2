/*
 * Places a rendered feed-ad view into one container and reports its show and click events with the
 * ad's current ecpm.
 */
package ads.feed.mediation

import ads.mediation.callbacks.ReportTracker
import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener

/**
 * Puts a rendered express feed ad into its container, and reports its show (0) and clicks (1).
 */
open class ExpressAdRenderListener(
    private val ad: TTFeedAd,
    private val activity: Activity?,
    private val container: FrameLayout
) : MediationExpressRenderListener {
    override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
        // A null activity does not block the add, because the check stops only when isFinishing is
        // true.
        if (view == null || activity?.isFinishing == true) return
        (view.parent as? ViewGroup)?.removeView(view)
        // The view was first detached from any earlier parent, since addView rejects a view that
        // already has one. Clearing the container leaves only this ad in it.
        container.removeAllViews()
        container.addView(view)
    }

    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        Log.i("TTMediationSDK", "feed render fail: $code $msg")
    }

    override fun onAdShow() = report(0)

    override fun onAdClick() = report(1)

    private fun report(type: Int) {
        // showEcpm is read when the event happens. When it or one of its fields is null, an empty
        // string is sent instead.
        val ecpm = ad.mediationManager.showEcpm
        ReportTracker.report(type, ecpm?.sdkName ?: "", ecpm?.slotId ?: "", "YOUR_FEED_AD_SLOT_ID", "xinxiliu", ecpm?.ecpm ?: "", "iapp", "0", "0")
    }
}
