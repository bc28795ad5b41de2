/*
 * Shows BD40DayWeatherFragment on a screen of its own. The city name in the extra is written into
 * this activity's own CitySelectionViewModel before the fragment is added, so the fragment shows
 * that city rather than the main screen's.
 */
package com.quadarex.tianqi.view.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.quadarex.tianqi.R
import com.quadarex.tianqi.base.BaseActivity
import com.quadarex.tianqi.view.fragment.BD40DayWeatherFragment
import com.quadarex.tianqi.viewmodel.CitySelectionViewModel

/** The 40-day forecast on its own screen, opened from the weather page. */
class DayWeatherActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_day_weather

    override fun initView() {
        // The page shows the selection of its screen: here, the city the weather page shows.
        intent.getStringExtra(EXTRA_CITY)?.let { ViewModelProvider(this).get(CitySelectionViewModel::class.java).mutableCity.value = it }
        // replace clears any fragment already in fl_day_weather, so the container holds one
        // forecast page. If the extra is missing, the page falls back to the first saved city.
        supportFragmentManager.beginTransaction().replace(R.id.fl_day_weather, BD40DayWeatherFragment()).commit()
    }

    companion object {
        private const val EXTRA_CITY = "city"

        /** city: the name the weather page shows. */
        fun startActivity(context: Context, city: String) {
            // The name must match a saved city's displayName or cityName, or the page shows
            // nothing.
            context.startActivity(Intent(context, DayWeatherActivity::class.java).putExtra(EXTRA_CITY, city))
        }
    }
}
