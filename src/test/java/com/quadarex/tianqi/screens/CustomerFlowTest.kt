/*
 * Exercises the customer-service API directly with two feedback posts, one without and one with an
 * image part. It then binds the feedback list into the customer-centre layout hosted in a
 * TestHostActivity. Each Rx call subscribes on the io scheduler and delivers on the main thread,
 * so waitUntil pumps the main looper until the callback has fired. The list step expects a row of
 * the posted issue type marked pending.
 */
package com.quadarex.tianqi.screens

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContextHolder
import com.customer.core.api.ApiProvider
import com.quadarex.tianqi.TestHostActivity
import com.zalsalin.customer.R
import com.zalsalin.customer.bean.ResponseBase
import customer.network.CustomerResultSubscriber
import customer.network.GenericResultSubscriber
import customer.network.ResultCallback
import customer.ui.CustomerCenterCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomerFlowTest {
    @Test
    fun postedFeedbackWithScreenshotIsListedAsPending() {
        startServer()
        val api = ApiProvider.Holder.instance.customerApi!!
        // Builds the multipart form. The two posts differ only in the optional "file" part, which
        // holds three bytes typed image/jpeg.
        fun form(withFile: Boolean) = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("appId", AppContextHolder.appKey).addFormDataPart("djId", AppContextHolder.channelId)
            .addFormDataPart("issuesId", "20").addFormDataPart("content", "广告扣费")
            .apply { if (withFile) addFormDataPart("file", "1.jpg", byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaTypeOrNull())) }
            .build()
        // Outcomes are recorded in call order: true for onSuccess and false for onFailure.
        val results = mutableListOf<Boolean>()
        val callback = object : ResultCallback {
            override fun onFailure() { results.add(false) }
            override fun onSuccess(data: Any) { results.add(true) }
        }
        for (withFile in listOf(false, true)) {
            api.postFeedback(form(withFile)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(GenericResultSubscriber<ResponseBase<Any>>(callback))
            // The loop waits for one more outcome per pass, so the second post starts only after
            // the first has answered.
            waitUntil { results.size == (if (withFile) 2 else 1) }
        }
        // The post without a file is expected to fail and the post with a file to succeed.
        assertEquals(listOf(false, true), results)

        val activity = Robolectric.buildActivity(TestHostActivity::class.java).setup().get()
        // Only the layout is set on the host; CustomerCenterCallback fills its views from the list
        // reply.
        activity.setContentView(R.layout.activity_customer_service_center)
        api.getFeedbackList(hashMapOf("appId" to AppContextHolder.appKey, "djId" to AppContextHolder.channelId))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(CustomerResultSubscriber(CustomerCenterCallback(activity)))
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.childCount >= 1 }
        // A non-empty reply hides the no_data view.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.no_data).visibility)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertTrue(rows.any {
            it.findViewById<TextView>(R.id.item_type).text.toString() == "广告投诉" &&
                it.findViewById<TextView>(R.id.item_deal).text.toString() == "待处理"
        })
    }
}
