/*
 * Binds each BDPersonalCenterBean row of a BaseAdapter list: convert sets the icon and the name
 * text, then sets up the toggle image. The row whose name resolves to the same text as
 * R.string.post gets a selected show icon that reacts to clicks, and every other row gets the
 * bt_open image.
 */
package com.quadarex.tianqi.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.quadarex.tianqi.R
import com.quadarex.tianqi.adapter.base.BaseAdapter
import com.quadarex.tianqi.adapter.base.BaseViewHolder
import com.quadarex.tianqi.bean.BDPersonalCenterBean
import app.click.ToggleSelectListener

class PersonalCenterAdapter(context: Context, layoutId: Int, data: List<*>) :
    BaseAdapter(context, layoutId, data) {
    override fun convert(holder: BaseViewHolder, data: Any) {
        // The cast throws ClassCastException if the list holds anything else. getName() is passed
        // to getString below, so it must be a string resource id.
        data as BDPersonalCenterBean
        holder.setImageResource(R.id.iv_icon, data.getIcon())
        val name = data.getName()
        holder.getView<TextView>(R.id.tv_name).setText(name)
        val toggleIcon = holder.getView<ImageView>(R.id.isShowReal)
        // This compares resolved strings, not ids, so any entry whose name resource has the same
        // text as R.string.post takes this branch.
        if (getContext().getString(data.getName()) == getContext().getString(R.string.post)) {
            holder.setImageResource(R.id.isShowReal, data.getIcon())
            toggleIcon.setImageResource(R.drawable.ic_show)
            toggleIcon.setSelected(true)
            toggleIcon.setOnClickListener(ToggleSelectListener(toggleIcon))
        } else {
            toggleIcon.setImageResource(R.mipmap.bt_open)
        }
    }
}
