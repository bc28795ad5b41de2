/*
 * Holds the city and date for a city-selection screen as LiveData. The date starts as tomorrow's
 * date in the device's default zone and is never changed afterwards; the city is set through
 * updateCity, which prefers a selected city over a location and falls back to a fixed label.
 */
package com.quadarex.tianqi.viewmodel

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale

class CitySelectionViewModel : ViewModel() {

    internal val mutableCity = MutableLiveData<String>()
    @JvmField
    val city: LiveData<String> = mutableCity

    internal val mutableDate = MutableLiveData<String>()
    @JvmField
    val date: LiveData<String> = mutableDate

    init {
        mutableDate.value = tomorrowDate()
    }


    /**
     * Both branches produce yyyy-MM-dd. java.time is used on API 26 and above, Calendar on older
     * devices. On the last day of a month the result rolls over to the first day of the next
     * month.
     */
    fun tomorrowDate(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 使用 Java 8 的日期和时间API
            val today: ZonedDateTime = ZonedDateTime.now(ZoneId.systemDefault())
            val tomorrow = today.plusDays(1)
            val dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            tomorrow.format(dateFormat)
        } else {
            // 使用 SimpleDateFormat
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            val dateFormat =
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            dateFormat.format(calendar.time)
        }
    }

    fun updateCity(location: String?, selectedCity: String?) {
        // A null or blank selectedCity, such as "  ", falls through to location. If that is also
        // blank, the fixed label is used.
        val city = if (selectedCity.isNullOrBlank()) {
            if (location.isNullOrBlank()) "当前城市" else location
        } else selectedCity
        // postValue may be called off the main thread, and observers receive the value after it is
        // dispatched to the main thread.
        mutableCity.postValue(city)
    }

}
