/*
 * Creates one ApiClient on first use of instance. Its Services checks AppConfig.apiBaseUrl on
 * every read of calendarApi and builds a new Retrofit CalendarApi, with Gson conversion and
 * RxJava2 call adapters, only when the URL differs from the one last used.
 */
package weather.network.client

import ads.mediation.callbacks.AppConfig
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit client of the app's API; its base URL is the setting AppConfig.apiBaseUrl (the services
 * are rebuilt when it changes).
 */
class ApiClient private constructor() {
    val services = Services()

    class Services {
        private var baseUrl: String? = null
        private var api: CalendarApi? = null

        val calendarApi: CalendarApi?
            get() {
                // != compares by equals, so an equal URL string keeps the cached api. If
                // apiBaseUrl is null, it matches the initial null baseUrl and null is returned
                // without building. Retrofit rejects a base URL whose path does not end in a
                // slash.
                if (baseUrl != AppConfig.apiBaseUrl) {
                    baseUrl = AppConfig.apiBaseUrl
                    api = Retrofit.Builder()
                        .baseUrl(AppConfig.apiBaseUrl)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build()
                        .create(CalendarApi::class.java)
                }
                return api
            }
    }

    companion object {
        val instance: ApiClient by lazy { ApiClient() }
    }
}
