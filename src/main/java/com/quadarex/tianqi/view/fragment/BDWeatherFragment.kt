/*
 * Shows the weather for one city at a time. setupViews wires the add-city and 40-day buttons,
 * follows city picks made in an activity-scoped CitySelectionViewModel, shows the first saved city
 * and starts a public-IP lookup. showCity puts the city name on screen and starts two requests
 * with the same cityId. Their results come back on the main thread to showWeather (current
 * conditions and hourly chart) and to showLife (air, sun arc and life index). Each new city
 * overwrites the same views, and a failed request leaves the earlier values in place.
 */
package com.quadarex.tianqi.view.fragment

import ads.mediation.callbacks.ReportTracker
import ads.mediation.callbacks.AppConfig
import ads.mediation.callbacks.IpLookupCallback
import ads.mediation.callbacks.WeatherLifeObserver
import ads.mediation.callbacks.WeatherSubscriber
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.common.toast.ToastUtil
import app.weather.core.city.CityRepository
import app.weather.core.city.model.City
import app.weather.core.net.ApiClient
import com.quadarex.tianqi.R
import com.quadarex.tianqi.base.BaseFragment
import com.quadarex.tianqi.bean.BDLifrProBean
import com.quadarex.tianqi.bean.BDWeatherBean
import com.quadarex.tianqi.view.activity.BDAddCityActivity
import com.quadarex.tianqi.view.activity.DayWeatherActivity
import com.quadarex.tianqi.viewmodel.CitySelectionViewModel
import com.quadarex.tianqi.widget.AirConditionView
import com.quadarex.tianqi.widget.horizonview.HourlyForecastView
import com.quadarex.tianqi.widget.plugin.PluginImageView
import com.quadarex.tianqi.widget.skyview.SunView
import com.quadarex.tianqi.widget.titanic.TitanicTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The weather tab: the current city's weather, its hours, air quality, sun times and life index. */
class BDWeatherFragment : BaseFragment() {

    override fun getLayoutId() = R.layout.fragment_weather

    override fun setupViews() {
        findCachedViewById(R.id.tv_add_city)?.setOnClickListener { BDAddCityActivity.startActivity(requireContext(), false) }
        findCachedViewById(R.id.tv_40_days)?.setOnClickListener {
            // The 40-day screen gets whatever name tv_city shows at the moment of the tap, so it
            // follows the last showCity call.
            DayWeatherActivity.startActivity(requireContext(), (findCachedViewById(R.id.tv_city) as TextView).text.toString())
        }
        // A city chosen on the Add City screen arrives through the main screen's selection.
        ViewModelProvider(requireActivity()).get(CitySelectionViewModel::class.java).city.observe(viewLifecycleOwner) { name ->
            CityRepository.getInstance().getCityList().firstOrNull { it.displayName == name || it.cityName == name }
                ?.let { showCity(it) }
        }
        // With no saved cities nothing is shown and no weather request is made.
        CityRepository.getInstance().getCityList().firstOrNull()?.let { showCity(it) }
        // The public IP, then its region (IpLookupCallback hands on to IpRegionCallback).
        OkHttpClient().newCall(Request.Builder().url(AppConfig.apiBaseUrl + "ip").build()).enqueue(IpLookupCallback())
    }

    private fun showCity(city: City) {
        (findCachedViewById(R.id.tv_city) as TextView).text = city.displayName ?: city.cityName
        val params = hashMapOf("cityId" to city.cityId)
        // The !! throws if the API service has not been created yet.
        val api = ApiClient.Holder.instance.apiService!!
        // The request runs on the IO scheduler and the result comes back on the main thread, so
        // the callbacks can touch views.
        api.getBDWeather(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(WeatherSubscriber(object : ReportTracker.Callback {
                // The cast assumes WeatherSubscriber hands over a BDWeatherBean; any other type
                // throws ClassCastException.
                override fun onSuccess(data: Any?) = showWeather(data as BDWeatherBean)
                override fun onFailure() = ToastUtil.show(getString(R.string.weather_failed))
            }))
        api.getLifePro(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(WeatherLifeObserver(object : ReportTracker.Callback {
                override fun onSuccess(data: Any?) = showLife(data as BDLifrProBean)
                // A failed life-index request is silent, and the previous air, sun and life views
                // stay as they were.
                override fun onFailure() = Unit
            }))
    }

    private fun showWeather(bean: BDWeatherBean) {
        // Without a day block nothing on the screen changes.
        val day = bean.day ?: return
        (findCachedViewById(R.id.iv_weather) as PluginImageView).setImageResourceName(day.weaImg ?: "unknown")
        (findCachedViewById(R.id.tv_tem) as TitanicTextView).apply {
            text = "${day.tem}°"
            // start() animates the temperature text after it has been set.
            start()
        }
        (findCachedViewById(R.id.tv_wea) as TextView).text = day.wea
        (findCachedViewById(R.id.tv_detail) as TextView).text =
            "湿度 ${day.humidity}  ${day.win} ${day.winSpeed}  气压 ${day.pressure}"
        val hours = day.hours.orEmpty()
        // Hours whose temperature is missing or not an integer are left out of the range, but they
        // are still passed to the chart.
        val temps = hours.mapNotNull { it.tem?.toIntOrNull() }
        val hourly = findCachedViewById(R.id.hourly_view) as HourlyForecastView
        // When no temperature parses, the hourly chart keeps its old data, while the
        // current-weather views above have already been updated.
        if (temps.isEmpty()) return
        // The icon segments run between the hours where the weather changes, and to the last hour.
        hourly.keyIndexes = (hours.indices.filter { it == 0 || hours[it].weaImg != hours[it - 1].weaImg } + hours.lastIndex).distinct()
        hourly.setHighestTemp(temps.max())
        // When every hour has the same temperature, say 20, the lowest becomes 19, so the two
        // bounds always differ by at least one.
        hourly.setLowestTemp(if (temps.min() == temps.max()) temps.min() - 1 else temps.min())
        hourly.hourlyData = hours
        // The data is set before invalidate, so the redraw uses the new hours.
        hourly.invalidate()
    }

    private fun showLife(bean: BDLifrProBean) {
        (findCachedViewById(R.id.air_view) as AirConditionView).updateAqi(bean.aqi, bean.air ?: "")
        if (bean.sunrise != null && bean.sunset != null) {
            // The current time is formatted as local "HH:mm". When either sun time is missing the
            // sun view keeps its previous times.
            val now = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
            (findCachedViewById(R.id.sun_view) as SunView).setSunTimes(bean.sunrise, bean.sunset, now)
        }
        (findCachedViewById(R.id.tv_life) as TextView).text =
            bean.list.orEmpty().joinToString("\n") { "${it.name}：${it.level}  ${it.desc}" }
    }
}
