/*
 * Inflates the given row layout for each sign, shows its des text, and marks the selected item
 * with the selected state and a background colour. The adapter never changes the selection itself:
 * a tap only reports the position and item to the listener, which must update isSelected and then
 * notify the adapter.
 */
package com.quadarex.tianqi.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.weather.core.click.callback.IndexedCallback
import com.quadarex.tianqi.R
import com.quadarex.tianqi.bean.BDFortuneDesInfoBean

/**
 * The zodiac signs of the fortune picker; the selected one is highlighted and a tap reports the
 * sign to the listener.
 */
class FortuneConstellationAdapter(
    private val context: Context,
    private val layoutId: Int,
    private val list: ArrayList<BDFortuneDesInfoBean>
) : RecyclerView.Adapter<FortuneConstellationAdapter.Holder>() {

    /**
     * Null until it is set; taps before then do nothing.
     */
    private var listener: IndexedCallback<BDFortuneDesInfoBean>? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_constellation)
    }

    fun setOnItemChangedListener(listener: IndexedCallback<BDFortuneDesInfoBean>) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        holder.name.text = item.des
        // Both the selected state and the colour are set on every bind, so a recycled row never
        // keeps the previous item's look.
        holder.itemView.isSelected = item.isSelected
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context, if (item.isSelected) R.color.sign_selected_bg else R.color.sign_normal_bg))
        // The position is read when the tap happens, not at bind time, so it follows items that
        // have moved since the row was bound.
        holder.itemView.setOnClickListener { listener?.onItemChanged(holder.adapterPosition, list[holder.adapterPosition]) }
    }

    override fun getItemCount() = list.size
}
