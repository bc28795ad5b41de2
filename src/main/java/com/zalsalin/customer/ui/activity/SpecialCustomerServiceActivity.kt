/*
 * Shows a special customer service screen and loads common config when it starts. Its buttons open
 * the customer service center, an ad-advice dialog, or a detail screen for app advice. onCreate
 * applies a transparent status bar, wires four click handlers, and subscribes a
 * ConfigListSubscriber wrapping a CustomerServiceInfoCallback to getCommonConfig, with the network
 * call on an IO thread and delivery on the main thread. The handlers live in the companion object
 * and receive the activity explicitly. The ad-advice dialog is paired with a RefundCountDownTimer:
 * the timer starts after the dialog shows, and the dialog's dismiss listener cancels it, so both
 * dismissing buttons also stop the timer.
 */
package com.zalsalin.customer.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.zalsalin.customer.R
import com.zalsalin.customer.bean.CommonConfigBean
import com.zalsalin.customer.bean.ResponseBase
import customer.network.ConfigListSubscriber
import customer.ui.CustomerServiceInfoCallback
import customer.ui.RefundCountDownTimer
import app.location.fusion.AppUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.customer.core.api.ApiProvider
import com.gyf.immersionbar.ImmersionBar

class SpecialCustomerServiceActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_special_customer_service)
        val bar = ImmersionBar.with(this)
        bar.transparentStatusBar()
        bar.init()
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener(View.OnClickListener { view: View? ->
            onBackClicked(
                this,
                view
            )
        })
        findViewById<TextView>(R.id.to_record_center).setOnClickListener(View.OnClickListener { view: View? ->
            onRecordCenterClicked(
                this,
                view
            )
        })
        findViewById<TextView>(R.id.advise_adv).setOnClickListener(View.OnClickListener { view: View? ->
            showAdviseAdvDialog(
                this,
                view
            )
        })
        findViewById<TextView>(R.id.advise_app).setOnClickListener(View.OnClickListener { view: View? ->
            onAdviseAppClicked(
                this,
                view
            )
        })
        val customerServiceInfo = CustomerServiceInfoCallback(this)
        // The config request is sent with an empty parameter map.
        val params = HashMap<String, String?>()
        val customerApi = ApiProvider.Holder.instance.customerApi
        // If customerApi is null, the !! throws and onCreate stops here without subscribing.
        val observable: Observable<ResponseBase<ArrayList<CommonConfigBean>>> =
            customerApi?.getCommonConfig(params)!!
        val subscriber = ConfigListSubscriber(customerServiceInfo)
        // Only the network work runs on Schedulers.io(); the callback receives results on the main
        // thread, and retry(0) means a failure is delivered once with no resubscription.
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).retry(0).subscribe(subscriber)
    }

    companion object {
        fun onBackClicked(specialCustomerServiceActivity: SpecialCustomerServiceActivity, view: View?) {
            specialCustomerServiceActivity.finish()
        }

        fun onRecordCenterClicked(
            specialCustomerServiceActivity: SpecialCustomerServiceActivity,
            view: View?
        ) {
            // This activity does not call finish(), so it stays on the back stack beneath the
            // service center screen.
            AppUtils.startActivityWithExtras(
                specialCustomerServiceActivity,
                CustomerServiceCenterActivity::class.java,
                false,
                null
            )
        }

        /**
         * The dialog is built non-cancelable, so back presses and outside taps leave it open. It
         * closes only through its two buttons, which both call dismiss().
         */
        fun showAdviseAdvDialog(specialCustomerServiceActivity: SpecialCustomerServiceActivity, view: View?) {
            val contentView =
                LayoutInflater.from(specialCustomerServiceActivity).inflate(R.layout.dialog_advise_adv, null)
            val dialog =
                AlertDialog.Builder(specialCustomerServiceActivity).setView(contentView).setCancelable(false).create()
            val tutorialButton = contentView.findViewById<TextView>(R.id.button_1)
            val complaintButton = contentView.findViewById<TextView>(R.id.button_2)
            val dialogTips = contentView.findViewById<TextView>(R.id.dialog_tips)
            // The label is read here, before the timer starts, so the timer receives the
            // layout's original text.
            val refundCountDownTimer = RefundCountDownTimer(tutorialButton, tutorialButton.text.toString(), complaintButton)
            tutorialButton.setOnClickListener(View.OnClickListener { view1: View? ->
                onCourseBackClicked(
                    specialCustomerServiceActivity,
                    dialog,
                    view1
                )
            })
            complaintButton.setOnClickListener(View.OnClickListener { view2: View? ->
                onAdviseDetailClicked(
                    specialCustomerServiceActivity,
                    dialog,
                    view2
                )
            })
            val gray = Color.parseColor("#666666")
            val orange = Color.parseColor("#FA8322")
            // Each segment records start = sb.length, appends its text, then colors start through
            // the new length. Example: the greeting (9 chars) plus the first sentence (18 chars)
            // end at 27, so the first gray span covers 0 to 27 and the next orange phrase (7
            // chars) covers 27 to 34.
            val sb = SpannableStringBuilder()
            var span = ForegroundColorSpan(
                gray
            )
            var start = sb.length
            sb.append("尊敬的用户您好：\n")
            sb.append("应用内广告均来自于各大公司广告推送，")
            // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at a span's start join it, but text
            // appended at its end does not, so each later append stays uncolored until its own
            // setSpan.
            sb.setSpan(span, start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // A new ForegroundColorSpan is created for every range because calling setSpan again
            // with a span object already attached moves that span instead of adding a second
            // range.
            span = ForegroundColorSpan(orange)
            start = sb.length
            sb.append("我司无收费业务")
            sb.setSpan(span, start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            span = ForegroundColorSpan(gray)
            start = sb.length
            sb.append("。")
            sb.setSpan(span, start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // The paragraph breaks get no span, since newlines draw nothing visible.
            sb.append("\n\n")
            span = ForegroundColorSpan(gray)
            start = sb.length
            sb.append("如有订单疑问或退款需求，可在对应广告页或支付宝/微信")
            sb.setSpan(span, start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            span = ForegroundColorSpan(orange)
            start = sb.length
            sb.append("账单详情页")
            sb.setSpan(span, start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            span = ForegroundColorSpan(gray)
            start = sb.length
            sb.append("找到商家联系方式，")
            sb.setSpan(span, start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            span = ForegroundColorSpan(orange)
            start = sb.length
            sb.append("直接向商家要求退款")
            sb.setSpan(span, start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            sb.append("\n\n")
            span = ForegroundColorSpan(gray)
            start = sb.length
            sb.append("如需协助，请")
            sb.setSpan(span, start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            span = ForegroundColorSpan(orange)
            start = sb.length
            sb.append("上传订单截图")
            sb.setSpan(span, start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            span = ForegroundColorSpan(gray)
            start = sb.length
            sb.append("，方便我们联系商家为您解决!感谢您的支持与理解!")
            sb.setSpan(span, start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // The TextView receives the finished text with gray on the connecting phrases and
            // orange on the highlighted ones.
            dialogTips.text = SpannedString.valueOf(sb)
            // The listener is attached before show(), so a dismissal from either button reaches
            // onDialogDismissed and cancels the timer.
            dialog.setOnDismissListener { dialogInterface: DialogInterface? ->
                onDialogDismissed(
                    refundCountDownTimer,
                    dialogInterface
                )
            }
            dialog.show()
            // The timer is started only after the dialog is shown; the dismiss listener above is
            // where this code cancels it.
            refundCountDownTimer.start()
            val window = dialog.window
            if (window != null) {
                // A ColorDrawable of color 0 is fully transparent, which removes the default
                // dialog background so only the inflated layout's own drawing shows.
                window.setBackgroundDrawable(ColorDrawable(0))
                val density = specialCustomerServiceActivity.resources.displayMetrics.density
                // The width is 320 dp converted to pixels; for example, density 2.75 gives
                // (880.0).toInt() = 880 px. The height wraps the content.
                window.setLayout((320 * density).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }

        /**
         * This runs on every dismissal of the ad-advice dialog; cancel() stops the timer so it
         * does not keep running after the dialog is gone.
         */
        fun onDialogDismissed(refundCountDownTimer: RefundCountDownTimer, dialogInterface: DialogInterface?) {
            refundCountDownTimer.cancel()
        }

        fun onCourseBackClicked(
            specialCustomerServiceActivity: SpecialCustomerServiceActivity,
            alertDialog: AlertDialog,
            view: View?
        ) {
            // Opens CourseBackActivity, then dismisses the dialog, which fires onDialogDismissed
            // and cancels the timer.
            AppUtils.startActivityWithExtras(
                specialCustomerServiceActivity,
                CourseBackActivity::class.java,
                false,
                null
            )
            alertDialog.dismiss()
        }

        fun onAdviseDetailClicked(
            specialCustomerServiceActivity: SpecialCustomerServiceActivity,
            dialog: AlertDialog,
            view: View?
        ) {
            // The extra "type" is 0 for entry from the ad-advice dialog; onAdviseAppClicked opens
            // the same CustomerDetailActivity with 1, which is the only difference between the two
            // paths here.
            val intent = Intent(specialCustomerServiceActivity, CustomerDetailActivity::class.java)
            intent.putExtra("type", 0)
            specialCustomerServiceActivity.startActivity(intent)
            // Dismissing after startActivity also cancels the timer through the dismiss listener.
            dialog.dismiss()
        }


        /**
         * Opens the detail screen directly, without the dialog or timer, passing type 1.
         */
        fun onAdviseAppClicked(specialCustomerServiceActivity: SpecialCustomerServiceActivity, view: View?) {
            val intent = Intent(specialCustomerServiceActivity, CustomerDetailActivity::class.java)
            intent.putExtra("type", 1)
            specialCustomerServiceActivity.startActivity(intent)
        }
    }
}
