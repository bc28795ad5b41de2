package com.quadarex.tianqi.screens

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.weather.core.city.CityRepository
import app.weather.core.city.model.City
import com.quadarex.tianqi.R
import com.quadarex.tianqi.view.fragment.BD40DayWeatherFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class DayWeatherTest {
    @Test
    fun fortyDaysOfTheCurrentCityFromToday() {
        startServer()
        CityRepository.getInstance().addCity(City("101020100", "上海"))
        val fragment = host(BD40DayWeatherFragment())
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_40_days)
        waitUntil { list.adapter?.itemCount == 40 && list.childCount > 0 }
        val first = list.getChildAt(0)
        assertEquals(LocalDate.now().toString(), first.findViewById<TextView>(R.id.tv_day_date).text.toString())
        assertEquals("小雨", first.findViewById<TextView>(R.id.tv_day_wea).text.toString())
        assertEquals("6° ~ 12°", first.findViewById<TextView>(R.id.tv_day_tem).text.toString())
    }
}
