/*
 * Shows a fixed list of CityBean search results and marks the first case-sensitive match of
 * searchText in each city name with the lines colour. A row displays "city-parent" when the two
 * names differ. When a match is found, the text is replaced by just the coloured city name.
 * Tapping a row passes its bean to onCityChecked.
 */
package com.quadarex.tianqi.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quadarex.tianqi.R
import com.quadarex.tianqi.bean.CityBean

class SearchAdapter(
    val mContext: Context,
    val data: List<CityBean>,
    val searchText: String,
    val onCityChecked: (CityBean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        var cityText: TextView = rootView.findViewById(R.id.tvCity)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_searching, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myViewHolder: ViewHolder = holder as ViewHolder

        val cityBean = data[position]

        // A null name becomes "", and the whole text block below is skipped.
        val cityName = cityBean.cityName ?: ""
        val parentName = cityBean.parentCity

        if (!TextUtils.isEmpty(cityName)) {
            // For city "A" and parent "B" the row reads "A-B". When both are "A" it reads just
            // "A".
            if (cityName != parentName) {
                myViewHolder.cityText.text = "$cityName-$parentName"
            } else {
                myViewHolder.cityText.text = cityName
            }

            // For cityName "Hangzhou" and search "zhou", start is 4 and the span covers 4 to 8. An
            // empty searchText matches at 0 with a zero-length span.
            if (cityName.contains(searchText)) {
                val start = cityName.indexOf(searchText, 0, false)
                val spannableString = SpannableString(cityName)
                val span: ForegroundColorSpan =
                    ForegroundColorSpan(mContext.resources.getColor(R.color.lines))
                spannableString.setSpan(
                    span,
                    start,
                    start + searchText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                myViewHolder.cityText.text = spannableString
            }
        }

        myViewHolder.itemView.setOnClickListener {
            // position is captured at bind time and used to index data when the row is clicked.
            onCityChecked(data[position])
        }
    }

}
