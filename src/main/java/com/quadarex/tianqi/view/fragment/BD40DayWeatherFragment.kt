/*
 * Shows the 40-day forecast for whichever city the activity-scoped CitySelectionViewModel names.
 * setupViews observes that name, resolves it to a saved City through CityRepository, and showCity
 * requests that city's forecast by cityId. A successful reply rebuilds the list through showDays;
 * a failure shows a toast and keeps the old rows. With no selection yet, the first saved city is
 * shown.
 */
package com.quadarex.tianqi.view.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.toast.ToastUtil
import app.weather.core.city.CityRepository
import app.weather.core.city.model.City
import app.weather.core.net.ApiClient
import com.quadarex.tianqi.R
import com.quadarex.tianqi.base.BaseFragment
import com.quadarex.tianqi.bean.BD40DayWeatherBean
import com.quadarex.tianqi.viewmodel.CitySelectionViewModel
import com.quadarex.tianqi.widget.plugin.PluginImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The 40-day tab: the current city's forecast, a row a day. */
class BD40DayWeatherFragment : BaseFragment() {

    override fun getLayoutId() = R.layout.fragment_day_weather

    override fun setupViews() {
        (findCachedViewById(R.id.rv_40_days) as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
        // Scoped to the activity, so the fragment shares the selection of its host: the main
        // screen or DayWeatherActivity.
        val selection = ViewModelProvider(requireActivity()).get(CitySelectionViewModel::class.java)
        // The name is matched against both displayName and cityName. A name with no saved city
        // shows nothing new, and the previous forecast stays.
        selection.city.observe(viewLifecycleOwner) { name ->
            CityRepository.getInstance().getCityList().firstOrNull { it.displayName == name || it.cityName == name }
                ?.let { showCity(it) }
        }
        // With no selection yet, the first saved city is shown. An empty city list leaves the page
        // blank.
        if (selection.city.value == null) CityRepository.getInstance().getCityList().firstOrNull()?.let { showCity(it) }
    }

    private fun showCity(city: City) {
        (findCachedViewById(R.id.tv_40_city) as TextView).text = city.displayName ?: city.cityName
        // apiService!! throws if the client has no service.
        ApiClient.Holder.instance.apiService!!.get40DayWeather(hashMapOf("cityId" to city.cityId))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ reply ->
                if (reply.code == 200) showDays(reply.data?.list.orEmpty()) else ToastUtil.show(getString(R.string.weather_failed))
            }, { ToastUtil.show(getString(R.string.weather_failed)) })
    }

    private fun showDays(days: List<BD40DayWeatherBean.DayDTO>) {
        (findCachedViewById(R.id.rv_40_days) as RecyclerView).adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = days.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_day_weather, parent, false)
            ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val day = days[position]
                val row: View = holder.itemView
                row.findViewById<TextView>(R.id.tv_day_date).text = day.date
                // A day without an icon name passes "unknown" to PluginImageView.
                row.findViewById<PluginImageView>(R.id.iv_day_icon).setImageResourceName(day.weaImg ?: "unknown")
                row.findViewById<TextView>(R.id.tv_day_wea).text = day.wea
                // Prints low before high; for example, temLow 3 and temHigh 12 give "3° ~ 12°".
                row.findViewById<TextView>(R.id.tv_day_tem).text = "${day.temLow}° ~ ${day.temHigh}°"
            }
        }
    }
}
