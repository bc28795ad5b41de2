/*
 * A ViewHolder whose getView finds a child by id, cast to the type the caller asks for, and whose
 * setImageResource sets an ImageView's drawable. Lookups are not cached; each call searches the
 * row again.
 */
package com.quadarex.tianqi.adapter.base

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun <T : View> getView(id: Int): T = itemView.findViewById(id)

    fun setImageResource(id: Int, res: Int) = getView<ImageView>(id).setImageResource(res)
}
