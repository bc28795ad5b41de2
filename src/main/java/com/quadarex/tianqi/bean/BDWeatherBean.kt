/*
 * Holds the weather reply in three levels: the city, its day and the day's hours. Every weather
 * value is a nullable String, so numbers such as temperature or pressure arrive as text and
 * nothing here parses them.
 */
package com.quadarex.tianqi.bean

/** The weather of one city: `data` of the weather API's reply. */
class BDWeatherBean {
    var cityId: String? = null
    var city: String? = null
    var day: DayDTO? = null

    /** The day's weather; its text (toString) names the weather, e.g. wea=小雨. */
    data class DayDTO(
        var wea: String? = null,
        var weaImg: String? = null,
        var tem: String? = null,
        var humidity: String? = null,
        var win: String? = null,
        var winSpeed: String? = null,
        var winMeter: String? = null,
        var pressure: String? = null,
        var hours: List<HoursDTO>? = null
    ) {
        /**
         * One hourly entry. As a data class, two entries with the same four fields compare equal.
         */
        data class HoursDTO(
            var hours: String? = null,
            var wea: String? = null,
            var weaImg: String? = null,
            var tem: String? = null
        )
    }
}
