/*
 * Creates the Retrofit service lazily and creates it again whenever the configured base URL
 * changes. Each endpoint takes its query parameters as a map and returns an RxJava Observable of
 * the typed response. Holder.instance is the single shared client.
 */
package app.weather.core.net

import ads.mediation.callbacks.AppConfig
import com.quadarex.tianqi.bean.BD40DayWeatherBean
import com.quadarex.tianqi.bean.BDCityListBean
import com.quadarex.tianqi.bean.BDLifrProBean
import com.quadarex.tianqi.bean.BDWeatherBean
import com.quadarex.tianqi.bean.ResponseBase
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** The weather API (Retrofit + RxJava2); its base URL is the setting AppConfig.apiBaseUrl. */
class ApiClient private constructor() {

    interface ApiService {
        @GET("weather/day")
        fun getBDWeather(@QueryMap params: Map<String, String>): Observable<ResponseBase<BDWeatherBean>>

        @GET("city/list")
        fun getCityList(@QueryMap params: Map<String, String>): Observable<ResponseBase<BDCityListBean>>

        @GET("weather/life")
        fun getLifePro(@QueryMap params: Map<String, String>): Observable<ResponseBase<BDLifrProBean>>

        @GET("weather/days")
        fun get40DayWeather(@QueryMap params: Map<String, String>): Observable<ResponseBase<BD40DayWeatherBean>>
    }

    /**
     * The base URL the current service was built with; null until the first read.
     */
    private var builtFor: String? = null

    /** Built for the current base URL, rebuilt when the setting changes. */
    var apiService: ApiService? = null
        get() {
            // Read once, so the check and the build use the same value.
            val base = AppConfig.apiBaseUrl
            // The comparison with builtFor makes a settings change take effect on the next read.
            // For example, with a service built for URL A and the setting now B, it rebuilds and
            // records B.
            if (field == null || builtFor != base) {
                field = Retrofit.Builder()
                    .baseUrl(base)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService::class.java)
                builtFor = base
            }
            return field
        }
        /**
         * Only the getter assigns the service, so callers always get one that matches the current
         * base URL.
         */
        private set

    object Holder {
        @JvmField
        val instance = ApiClient()
    }
}
