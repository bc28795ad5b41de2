/*
 * Holds one month of the calendar API's reply. BDCalendarFragment finds the selected day in it by
 * matching the day's date string to LocalDate.toString(), which is yyyy-MM-dd.
 */
package com.quadarex.tianqi.bean

/** One month of the calendar API: each day with its holiday mark ("休" rest day, "班" workday, "" none). */
class BDCalendarDataBean {
    var year: Int = 0
    var month: Int = 0
    var days: List<DayDTO> = ArrayList()

    class DayDTO {
        var date: String? = null
        var holiday: String? = null
    }
}
