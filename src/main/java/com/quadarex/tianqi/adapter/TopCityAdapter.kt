/*
 * Lists plain city-name strings, one TextView per row, and reports a tapped name through
 * onChecked. The list is fixed at construction, and getItemCount reads its size directly.
 */
package com.quadarex.tianqi.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quadarex.tianqi.R

class TopCityAdapter(
    val mData: List<String>,
    val onChecked: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return mData.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_top_city, parent, false)
        return ViewHolder(view);
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myViewHolder = holder as ViewHolder

        val city = mData[position]

        myViewHolder.cityText.text = city

        // The listener captures the string bound here, not the position, so the click reports the
        // name shown.
        myViewHolder.itemView.setOnClickListener {
            onChecked(city)
        }

    }

    /**
     * cityName is looked up once per inflated view and then reused on each rebind.
     */
    class ViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val cityText: TextView = rootView.findViewById(R.id.cityName)
    }
}
