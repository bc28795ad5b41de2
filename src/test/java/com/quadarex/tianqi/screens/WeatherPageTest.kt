/*
 * Loads BDWeatherFragment for one stored city and checks that the server's replies reach the
 * temperature, the air-quality, sun and hourly widgets, and AppConfig's IP fields. It then gives
 * the hourly view three hours, one of them with an empty temperature, and draws it onto a bitmap.
 * That part passes as long as drawing does not throw.
 */
package com.quadarex.tianqi.screens

import ads.mediation.callbacks.AppConfig
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import app.weather.core.city.CityRepository
import app.weather.core.city.model.City
import com.quadarex.tianqi.R
import com.quadarex.tianqi.bean.BDWeatherBean.DayDTO.HoursDTO
import com.quadarex.tianqi.view.fragment.BDWeatherFragment
import com.quadarex.tianqi.widget.AirConditionView
import com.quadarex.tianqi.widget.horizonview.HourlyForecastView
import com.quadarex.tianqi.widget.skyview.SunView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeatherPageTest {
    @Test
    fun currentCityWeatherThroughTheWidgetsAndThePublicIpRegion() {
        startServer()
        CityRepository.getInstance().addCity(City("101010100", "北京"))
        val view = host(BDWeatherFragment()).requireView()
        fun text(id: Int) = view.findViewById<TextView>(id).text.toString()
        // The weather, the life text and the public-IP region come from separate replies, so the
        // wait covers all three.
        waitUntil { text(R.id.tv_wea).isNotEmpty() && text(R.id.tv_life).isNotEmpty() && AppConfig.outNetIp.isNotEmpty() }
        assertEquals("26°", text(R.id.tv_tem))
        assertEquals(50, view.findViewById<AirConditionView>(R.id.air_view).mAqi)
        assertEquals("07:28", view.findViewById<SunView>(R.id.sun_view).sunrise)
        // ipAddress is expected to be the loopback address, and outNetIp to name 北京市.
        assertEquals("127.0.0.1", AppConfig.ipAddress)
        assertTrue(AppConfig.outNetIp.contains("北京市"))
        val hourly = view.findViewById<HourlyForecastView>(R.id.hourly_view)
        assertEquals(2, hourly.hourlyData.size)
        // An hour without a temperature is left out of the curve; the others still draw.
        hourly.hourlyData = listOf(HoursDTO("08:00", "晴", "qing", "22"), HoursDTO("09:00", "晴", "qing", ""), HoursDTO("10:00", "阴", "yin", "25"))
        // Indexes 0 and 2 are the key hours, which skips the middle hour that has no temperature.
        hourly.keyIndexes = listOf(0, 2)
        // The scroll position is set before drawing, so the draw pass uses a known offset.
        hourly.setScrollPosition(0, 300)
        hourly.draw(Canvas(Bitmap.createBitmap(900, 400, Bitmap.Config.ARGB_8888)))
    }
}
