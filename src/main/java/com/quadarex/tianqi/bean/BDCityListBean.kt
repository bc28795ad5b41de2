/*
 * Holds the city list reply. BDAddCityActivity matches each hot name to a city by cityName.
 */
package com.quadarex.tianqi.bean

/** The city list API's data: the hot cities' names and the cities matching the keyword. */
class BDCityListBean {
    var hot: List<String>? = null
    var cities: List<CityBean>? = null
}
