/*
 * Renders a list of RealtimePkItem cards through ListAdapter. DiffUtil finds changed rows when a
 * new list is submitted. Each bind maps the item's type string to a colour, a title character, a
 * fallback icon and a support label. Unknown types such as "breezy" get the breezy colour, "风",
 * the rain icon and the rainy label. Tapping the card passes the bound item to onSupportClick.
 */
package com.quadarex.tianqi.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quadarex.tianqi.R
import app.click.RealtimePkItem

class RealtimePkAdapter(
    val onSupportClick: (RealtimePkItem) -> Unit
) : ListAdapter<RealtimePkItem, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Rows are matched by id and then redrawn only when equals reports a change.
         */
        val diffCallback = object : DiffUtil.ItemCallback<RealtimePkItem>() {
            override fun areItemsTheSame(oldItem: RealtimePkItem, newItem: RealtimePkItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: RealtimePkItem, newItem: RealtimePkItem) = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_realtime_pk, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        // getItem reads from the list last given to submitList, so the position must be within
        // that list.
        val item = getItem(position)

        vh.userName.text = item.nickname
        // The "MM-dd HH:mm" pattern gives text such as 03-07 14:05, with no year.
        vh.timeText.text = android.text.format.DateFormat.format("MM-dd HH:mm", item.timestamp)

        val context = vh.itemView.context
        //据展示样式 type 判断展示：item颜色、item样式、图标、底部字样

        val colorInt = when (item.type) {
            "sunny" -> context.getColor(R.color.item_sunny_bg)
            "rainy" -> context.getColor(R.color.item_rainy_bg)
            else -> context.getColor(R.color.item_breezy_bg)
        }

        // 标题
         //晴：title="晴"   雨：title="雨"   风：title="风"
        val typeTitle = when (item.type) {
            "sunny" -> "晴"
            "rainy" -> "雨"
            else -> "风"
        }
        // 设置type 顶部的圆圈颜色和字
        (vh.typeOval.background?.mutate() as? GradientDrawable)?.setColor(colorInt)
        vh.typeTag.text = typeTitle

        // 背景
        (vh.supportCard.background?.mutate() as? GradientDrawable)?.apply {
            // This runs only when the background is a GradientDrawable. The mutate() call gives
            // this view its own drawable state, so recolouring one card does not recolour others
            // that share the same background resource. The 1-pixel stroke uses the fill colour, so
            // no separate border shows.
            setColor(colorInt)
            setStroke(1, colorInt)
        }

        // 图标
        //晴：晴图标  其他：雨图标
        val iconRes = when (item.type) {
            "sunny" -> R.drawable.ic_weather_sun
            else -> R.drawable.ic_weather_rain
        }

        // 图片
        if (item.iconUrl.isNullOrEmpty()) {
            // With a null or empty URL the local type icon is shown directly, without Glide.
            vh.icon.setImageResource(iconRes)
        } else {
            // The type icon is both the placeholder and the error fallback, so a failed load still
            // shows the matching weather icon. dontAnimate skips the fade-in.
            Glide.with(context)
                .load(item.iconUrl)
                .placeholder(iconRes)
                .error(iconRes)
                .dontAnimate()
                .into(vh.icon)
        }

        // Only "sunny" gets support_sunny; every other type, including unknown ones, gets
        // support_rainy.
        vh.supportText.text = context.getString(if (item.type == "sunny") R.string.support_sunny else R.string.support_rainy)
        vh.supportCard.setOnClickListener {
           // The lambda captures the item from this bind, so a recycled view reports whatever it
           // was last bound to.
           onSupportClick(item)
        }
    }

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val typeOval: FrameLayout = itemView.findViewById(R.id.fl_type_oval)
        val typeTag: TextView = itemView.findViewById(R.id.tv_type_tag)
        val userName: TextView = itemView.findViewById(R.id.tv_user)
        val timeText: TextView = itemView.findViewById(R.id.tv_time)
        val supportCard: FrameLayout = itemView.findViewById(R.id.card_support)
        val icon: ImageView = itemView.findViewById(R.id.iv_icon)
        val supportText: TextView = itemView.findViewById(R.id.tv_support)
    }
}
