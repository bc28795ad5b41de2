/*
 * A Retrofit interface: two GET calls take their query parameters as a map and return lists
 * wrapped in ResponseBase, and feedback is posted as a multipart body.
 */
package com.customer.core.api

import com.zalsalin.customer.bean.CommonConfigBean
import com.zalsalin.customer.bean.CustomerResult
import com.zalsalin.customer.bean.ResponseBase
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/** The customer-service endpoints. */
interface CustomerApi {
    @GET("customer/getFeedbackList")
    fun getFeedbackList(@QueryMap params: HashMap<String, String?>): Observable<ResponseBase<ArrayList<CustomerResult>>>

    @GET("customer/getCommonConfig")
    fun getCommonConfig(@QueryMap params: HashMap<String, String?>): Observable<ResponseBase<ArrayList<CommonConfigBean>>>

    @POST("customer/postFeedback")
    fun postFeedback(@Body body: MultipartBody): Observable<ResponseBase<Any>>
}
