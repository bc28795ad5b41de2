/*
 * Holds the life index reply. Every field starts as zero or null, so a reader must handle a value
 * the reply left out.
 */
package com.quadarex.tianqi.bean

/** The life index API's data: a city's air quality, sunrise and sunset ("HH:mm") and life-index entries. */
class BDLifrProBean {
    var aqi: Int = 0
    var air: String? = null
    var sunrise: String? = null
    var sunset: String? = null
    var list: List<Item>? = null

    class Item(var name: String? = null, var level: String? = null, var desc: String? = null)
}
