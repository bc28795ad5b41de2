/*
 * Binds each festival item to one row of the holiday layout: its name and date as given, and its
 * day count formatted through the festival_days string.
 */
package com.quadarex.tianqi.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadarex.tianqi.R
import com.quadarex.tianqi.bean.BDFestivalsBean

/** The coming festivals: name, date and the days until it. */
class FestivalAdapter : BaseQuickAdapter<BDFestivalsBean.FestivalVO, BaseViewHolder>(R.layout.common_remind_list_item_holiday) {
    override fun convert(holder: BaseViewHolder, item: BDFestivalsBean.FestivalVO) {
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_date, item.date)
        // item.days is the format argument, so its type must match the placeholder in
        // festival_days, or formatting throws.
        holder.setText(R.id.tv_days, context.getString(R.string.festival_days, item.days))
    }
}
