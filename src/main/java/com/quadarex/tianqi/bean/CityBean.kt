package com.quadarex.tianqi.bean

/** A city of the city list: its API id, its name and the city or province it belongs to. */
data class CityBean(var cityId: String? = null, var cityName: String? = null, var parentCity: String? = null)
