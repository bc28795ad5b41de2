/*
 * Binds a list of CustomerResult feedback records to RecyclerView rows, one item_customer_center
 * row per record. onCreateViewHolder inflates a row, and MyViewHolder looks up its four TextViews
 * once. onBindViewHolder then fills them with the status, type, content and formatted creation
 * time. The adapter keeps a reference to the list it was given rather than a copy.
 */
package com.zalsalin.customer.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalsalin.customer.R
import com.zalsalin.customer.bean.CustomerResult

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ItemCustomerCenterAdapter(context: Context, feedbackList: List<CustomerResult>) : RecyclerView.Adapter<ItemCustomerCenterAdapter.MyViewHolder>() {

    private val results = feedbackList

    override fun getItemCount(): Int {
        return results.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val feedback = results[position]
        // A status of 0 shows as pending in orange; any other value, including null, shows as
        // processed in blue.
        if (feedback.status == 0) {
            holder.statusView.text = "待处理"
            holder.statusView.setTextColor(Color.parseColor("#FFAA41"))
        } else {
            holder.statusView.text = "已处理"
            holder.statusView.setTextColor(Color.parseColor("#1C97FF"))
        }
        // Issue id 20 marks an ad complaint; anything else is product feedback.
        if (feedback.issuesId == 20L) {
            holder.type.text = "广告投诉"
        } else {
            holder.type.text = "产品反馈"
        }
        // StringBuilder.append adds the text "null" when content is missing.
        holder.contentView.text = StringBuilder("反馈内容：").append(feedback.content).toString()
        // createTime is read as epoch milliseconds and formatted in the default locale and time
        // zone; a null createTime throws NullPointerException here.
        holder.timeView.text = StringBuilder("反馈时间：")
            .append(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            .format(Date(feedback.createTime!!)))
            .toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_customer_center,parent,false)
        return MyViewHolder(view)
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentView: TextView
        val timeView: TextView
        val statusView: TextView
        private val typeView: TextView

        init {
            contentView = itemView.findViewById(R.id.item_content)
            timeView = itemView.findViewById(R.id.item_time)
            statusView = itemView.findViewById(R.id.item_deal)
            typeView = itemView.findViewById(R.id.item_type)
        }

        /**
         * Read-only access to the type label, which onBindViewHolder uses instead of the private
         * field.
         */
        val type: TextView
            get() = typeView
    }
}
