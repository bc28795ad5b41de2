/*
 * Inflates the one layout for every row, passes the item to the subclass's convert, and wires a
 * click that reports the row's position.
 */
package com.quadarex.tianqi.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** One row layout for every item; subclasses bind an item in convert. A row click reports its position. */
abstract class BaseAdapter(private val context: Context, private val layoutId: Int, private val data: List<*>) :
    RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Can be set or replaced at any time; each click reads the current value, and nothing happens
     * while it is null.
     */
    var onItemClick: ((Int) -> Unit)? = null

    fun getContext(): Context = context

    abstract fun convert(holder: BaseViewHolder, data: Any)

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The !! makes a null item in data throw here, so convert always receives a non-null item.
        convert(holder, data[position]!!)
        // The position is read at click time, so it reflects moves after binding.
        holder.itemView.setOnClickListener { onItemClick?.invoke(holder.adapterPosition) }
    }
}
