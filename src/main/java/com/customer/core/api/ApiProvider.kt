/*
 * Creates the CustomerApi Retrofit client lazily and again whenever AppConfig.apiBaseUrl differs
 * from the URL it was built with. Holder.instance is the single shared provider.
 */
package com.customer.core.api

import ads.mediation.callbacks.AppConfig
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** The customer-service API client, on the server at AppConfig.apiBaseUrl. */
class ApiProvider private constructor() {
    private var baseUrl: String? = null
    private var api: CustomerApi? = null

    /** Built again when the base URL setting has changed. */
    val customerApi: CustomerApi?
        @Synchronized get() {
            // For example, built for A with the setting now B: the condition is true, so baseUrl
            // becomes B and a new client is created.
            if (api == null || baseUrl != AppConfig.apiBaseUrl) {
                baseUrl = AppConfig.apiBaseUrl
                api = Retrofit.Builder().baseUrl(AppConfig.apiBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(CustomerApi::class.java)
            }
            return api
        }

    object Holder {
        val instance = ApiProvider()
    }
}
