/*
 * Follows the forty-day entry of the weather fragment. With two cities stored, the test switches
 * the page to 北京 through CitySelectionViewModel and taps the entry. It then builds
 * DayWeatherActivity from the intent the fragment started. The new screen must show the same city
 * and a list of exactly forty days, whose first row is today with the server's weather.
 */
package com.quadarex.tianqi.screens

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.weather.core.city.CityRepository
import app.weather.core.city.model.City
import com.quadarex.tianqi.R
import com.quadarex.tianqi.view.activity.DayWeatherActivity
import com.quadarex.tianqi.view.fragment.BDWeatherFragment
import com.quadarex.tianqi.viewmodel.CitySelectionViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class DayWeatherScreenTest {
    @Test
    fun weatherPageFortyDayEntryOpensFortyDaysOfTheCityItShowsFromToday() {
        startServer()
        // Two cities are stored so that the switch below can be seen: the page is expected to
        // follow the view model, not the first stored city.
        CityRepository.getInstance().addCity(City("101020100", "上海"))
        CityRepository.getInstance().addCity(City("101010100", "北京"))
        val page = host(BDWeatherFragment())
        ViewModelProvider(page.requireActivity()).get(CitySelectionViewModel::class.java).updateCity(null, "北京")
        // The tap waits until the title shows 北京, so the intent is built for that city.
        waitUntil { page.requireView().findViewById<TextView>(R.id.tv_city).text.toString() == "北京" }
        page.requireView().findViewById<View>(R.id.tv_40_days).performClick()
        val intent = shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(DayWeatherActivity::class.java.name, intent.component?.className)
        // The started intent is passed on unchanged, so the screen gets everything it needs
        // through that intent.
        val screen = Robolectric.buildActivity(DayWeatherActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_40_days)
        waitUntil { list.adapter?.itemCount == 40 && list.childCount > 0 }
        assertEquals("北京", screen.findViewById<TextView>(R.id.tv_40_city).text.toString())
        val first = list.getChildAt(0)
        // The first date is compared with LocalDate.now() in ISO form, which shows the list starts
        // today.
        assertEquals(LocalDate.now().toString(), first.findViewById<TextView>(R.id.tv_day_date).text.toString())
        assertEquals("晴", first.findViewById<TextView>(R.id.tv_day_wea).text.toString())
        assertEquals("-3° ~ 8°", first.findViewById<TextView>(R.id.tv_day_tem).text.toString())
    }
}
