/*
 * Shows the customer service center screen and requests the feedback list for this app. onCreate
 * first makes the status bar transparent and pads the content below it, then wires the back
 * button. Last, it builds a request from the app key and channel id, runs it on an IO thread, and
 * delivers the results on the main thread. The results go to a CustomerResultSubscriber that wraps
 * a CustomerCenterCallback bound to this activity.
 */
package com.zalsalin.customer.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.context.AppContextHolder
import com.zalsalin.customer.R
import com.zalsalin.customer.bean.CustomerResult
import com.zalsalin.customer.bean.ResponseBase
import customer.network.CustomerResultSubscriber
import customer.ui.CustomerCenterCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.location.fusion.AppUtils
import com.customer.core.api.ApiProvider
import com.gyf.immersionbar.ImmersionBar

class CustomerServiceCenterActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_service_center)
        val bar = ImmersionBar.with(this)
        bar.transparentStatusBar()
        bar.init()
        // The status bar is transparent, so the layout would draw under it; top padding equal to
        // the bar's height pushes the content down.
        findViewById<LinearLayout>(R.id.rest).setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0)
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener(View.OnClickListener { view: View? ->
            onBackClicked(
                this,
                view
            )
        })
        val feedbackListCallback = CustomerCenterCallback(this)
        val params = HashMap<String, String?>()
        params["appId"] = AppContextHolder.appKey
        params["djId"] = AppContextHolder.channelId
        val customerApi = ApiProvider.Holder.instance.customerApi
        // If customerApi is null, the !! throws NullPointerException and onCreate fails before any
        // request is made.
        val observable: Observable<ResponseBase<ArrayList<CustomerResult>>> =
            customerApi?.getFeedbackList(params)!!
        val subscriber = CustomerResultSubscriber(feedbackListCallback)
        // retry(0) resubscribes zero times, so a failed request goes straight to the subscriber's
        // error path with no second attempt.
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).retry(0).subscribe(subscriber)
    }

    companion object {
        fun onBackClicked(customerServiceCenterActivity: CustomerServiceCenterActivity, view: View?) {
            customerServiceCenterActivity.finish()
        }
    }
}
