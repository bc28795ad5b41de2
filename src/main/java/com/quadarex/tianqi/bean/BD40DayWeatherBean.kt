/*
 * A data holder that Gson fills from the 40-day response; every field defaults to null and stays
 * null when the response leaves it out.
 */
package com.quadarex.tianqi.bean

/** The 40-day API's data: a city's forecast, one entry a day from today. */
class BD40DayWeatherBean {
    var cityId: String? = null
    var list: List<DayDTO>? = null

    class DayDTO(var date: String? = null, var wea: String? = null, var weaImg: String? = null,
                 var temHigh: String? = null, var temLow: String? = null)
}
