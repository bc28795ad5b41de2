/*
 * Binds history entries in a BaseQuickAdapter. The part of the date up to and including the first
 * "年" goes in tv_festival, and the title goes in tv_date. When showAd is set, only the row at
 * position 2 shows the ad container, and the shared FeedAdState is pointed at it before show().
 */
package com.quadarex.tianqi.adapter

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadarex.tianqi.R
import com.quadarex.tianqi.bean.BDTodayHistoryBean
import app.click.FeedAdRenderer
import ads.mediation.callbacks.AppConfig
import ads.feed.mediation.FeedAdState

class TodayHistoryAdapter(
    layoutResId: Int,
    data: List<BDTodayHistoryBean.ResultDTO>?,
    val activity: Activity,
    showAd: Boolean = false
) : BaseQuickAdapter<BDTodayHistoryBean.ResultDTO, BaseViewHolder>(
    layoutResId,
    data as MutableList<BDTodayHistoryBean.ResultDTO>?
) {

    private var showAd = false

    init {
        // The constructor argument is copied into the private field that convert reads.
        this.showAd = showAd
    }

    override fun convert(baseViewHolder: BaseViewHolder, item: BDTodayHistoryBean.ResultDTO) {
        val dateStr = item.date
        // Input such as "X年Y" splits into ["X", "Y"], and the row shows "X年". A date with no "年",
        // or a null date, is shown unchanged.
        val dateSplit = dateStr?.split("年")
        if (dateSplit != null && dateSplit.size > 1) {
            val tvFestival = baseViewHolder.getView<TextView>(R.id.tv_festival)
            tvFestival.text = dateSplit[0] + "年"
        } else {
            baseViewHolder.getView<TextView>(R.id.tv_festival).text = dateStr
        }
        if (showAd) {
            val adLl = baseViewHolder.getView<FrameLayout>(R.id.ad_ll)
            // Position 2 is the third row.
            val position = baseViewHolder.position
            if (position == 2) {
                adLl.visibility = View.VISIBLE
                // When ads are disabled the container is visible but empty. Each bind of
                // row 2 replaces the shared renderer and activity before show().
                if (AppConfig.adsEnabled) {
                    FeedAdState.listener = FeedAdRenderer(adLl, activity)
                    FeedAdState.activity = activity
                    FeedAdState.show()
                }
            } else {
                // Other rows hide the container, so a recycled view that last showed the ad slot
                // does not carry it over.
                adLl.visibility = View.GONE
            }
        }
        baseViewHolder.getView<TextView>(R.id.tv_date).text = item.title

    }
}
