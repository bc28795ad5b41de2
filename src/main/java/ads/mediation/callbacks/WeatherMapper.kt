/*
 * Turns a day's weather record into display strings for the weather cards, adding units where they
 * are missing.
 */
package ads.mediation.callbacks

import com.quadarex.tianqi.bean.BDWeatherBean

object WeatherMapper {

    /**
     * 将 BDWeatherBean.DayDTO 映射为 WeatherCardsData
     */
    @JvmStatic
    fun toWeatherInfo(dto: BDWeatherBean.DayDTO?): WeatherCardsData {
        if (dto == null) return WeatherCardsData(null, null, null, null)

        // "65" becomes "65%", and "65%" is kept as it is.
        val humidity = dto.humidity?.let { h ->
            if (h.endsWith("%")) h else "$h%"
        }

        val windSpeed = dto.winSpeed ?: dto.winMeter ?: dto.win

        val tempWithDegree = "${dto.tem}°"

        val pressure = dto.pressure?.let { p ->
            val s = p.trim()
            val regex = Regex("^\\d+(\\.\\d+)?$")
            // Only a plain number gets a unit. " 1013.5 " becomes "1013.5 hPa", while "1013hPa" is
            // returned trimmed but otherwise unchanged.
            if (regex.matches(s)) "$s hPa" else s
        }

        return WeatherCardsData(
            humidity = humidity,
            windSpeed = windSpeed,
            temperatureWithDegree = tempWithDegree,
            pressure = pressure
        )
    }
}
