package weather.network.client

import com.quadarex.tianqi.bean.BDCalendarDataBean
import com.quadarex.tianqi.bean.BDFestivalsBean
import com.quadarex.tianqi.bean.BDTodayHistoryBean
import com.quadarex.tianqi.bean.ResponseBase
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** The calendar endpoints of the app's API. */
interface CalendarApi {
    /** One month's days: year, month. */
    @GET("calendar/month")
    fun fetchCalendarData(@QueryMap params: MutableMap<String?, String>): Observable<ResponseBase<BDCalendarDataBean>>

    /** The coming festivals from date (yyyy-MM-dd). */
    @GET("calendar/festivals")
    fun fetchFestivals(@QueryMap params: MutableMap<String?, String>): Observable<ResponseBase<BDFestivalsBean>>

    /** Events of this day in history: month, day. */
    @GET("calendar/todayHistory")
    fun fetchTodayHistory(@QueryMap params: MutableMap<String?, String>): Observable<ResponseBase<BDTodayHistoryBean>>
}
