/*
 * Collects a feedback report (a description, a phone number and/or email, and one picked image)
 * and posts it as a multipart form, with the screen's mode taken from the "type" intent extra.
 * onCreate reads that mode, builds the colored instruction texts and, for any type other than 0,
 * shows a confirmation dialog whose countdown timer is cancelled when the dialog is dismissed.
 * Picking an image goes through the GetContent launcher into onImagePicked, which stores the Uri
 * in imageUri. onSubmitClick validates the fields, copies that image into a cache file and sends
 * it through the customer API. The request is tracked in requests so onDestroy can dispose it, and
 * the callback reports the outcome with a toast, closing the screen on success.
 */
package com.zalsalin.customer.ui.activity

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.location.fusion.AppUtils
import app.context.AppContextHolder
import customer.ui.ConfirmCountDownTimer
import customer.ui.TextCounterWatcher
import customer.network.ResultCallback
import customer.network.GenericResultSubscriber
import com.customer.core.api.ApiProvider
import com.zalsalin.customer.R
import com.zalsalin.customer.bean.ResponseBase
import lib.screen.core.FullScreenAdHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.FileOutputStream

class CustomerDetailActivity : AppCompatActivity() {

    /**
     * Screen mode from the "type" extra, 0 when absent; readable from outside but set only in
     * onCreate. 0 shows the is_adv layout and sends issuesId "20"; any other value shows the
     * confirmation dialog, hides the course link and sends "21".
     */
    var type = 0
        private set
    /**
     * Content Uri of the picked image; it stays null until onImagePicked gets a non-null result,
     * and onSubmitClick refuses to send while it is null. A later pick replaces it.
     */
    private var imageUri: Uri? = null
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started; the result, null when nothing is chosen, goes to
     * onImagePicked.
     */
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        onImagePicked(uri)
    }
    /** The pending feedback requests; disposed when the screen is destroyed. */
    private val requests = CompositeDisposable()
    /**
     * Validates the form and shows a toast for the first failing check only, so each tap reports
     * at most one problem; when every check passes it copies the image and sends the upload.
     */
    private fun onSubmitClick(view: View) {
        val activity = this
        val desc = findViewById<EditText>(R.id.edit_desc).text.toString().trim()
        val phone = findViewById<EditText>(R.id.edit_phonenum).text.toString().trim()
        val email = findViewById<EditText>(R.id.edit_email).text.toString().trim()
        val isReadyToSubmit = if (desc.isEmpty()) {
            Toast.makeText(activity, "请输入描述！", Toast.LENGTH_SHORT).show()
            false
        } else if (phone.isEmpty() && email.isEmpty()) {
            Toast.makeText(activity, "手机号或电子邮箱至少填写一个！", Toast.LENGTH_SHORT).show()
            false
        } else if (phone.isNotEmpty() && !Regex("^1[3-9]\\d{9}$").matches(phone)) {
            Toast.makeText(activity, "手机号格式非法~", Toast.LENGTH_SHORT).show()
            false
        } else if (email.isNotEmpty() && !Regex("^(?!.*\\.\\.)[A-Za-z0-9+_.-]+(?<!\\.)@([A-Za-z0-9-]+\\.)+[A-Za-z]{2,}$").matches(email)) {
            Toast.makeText(activity, "电子邮箱格式非法~", Toast.LENGTH_SHORT).show()
            false
        } else if (imageUri == null) {
            Toast.makeText(activity, "请上传凭证~", Toast.LENGTH_SHORT).show()
            false
        } else {
            true
        }
        if (isReadyToSubmit) {
            val issuesId = if (type == 0)  "20" else  "21"
            // Non-null here, because isReadyToSubmit is false whenever imageUri is null.
            val uri = imageUri!!
            // The millisecond timestamp names the copy inside cacheDir, and the same name is sent
            // as the file part's filename in the form.
            val file = File(cacheDir, System.currentTimeMillis().toString() + ".jpg")
            val inputStream = contentResolver.openInputStream(uri)
            // Copy the picked image into a cache file for the upload
            inputStream.use { input ->
                FileOutputStream(file).use { fos ->
                    if (input != null) {
                        // read returns how many bytes it filled, or -1 at the end, and only that
                        // count is written; a 2500-byte image is copied as 1024, 1024 and 452
                        // bytes.
                        val buffer = ByteArray(1024)
                        while (true) {
                            val bytes = input.read(buffer)
                            if (bytes == -1) {
                                break
                            }
                            fos.write(buffer, 0, bytes)
                        }
                    }
                }
            }
            // Both outcomes go through runOnUiThread, which runs the block at once when already on
            // the UI thread, because they show toasts and may finish the activity.
            val callback: ResultCallback =
                object : ResultCallback {
                    override fun onFailure() {
                        runOnUiThread { ->
                            onSubmitFailed(activity)
                        }
                    }

                    override fun onSuccess(data: Any) {
                        runOnUiThread { ->
                            onSubmitSuccess(activity)
                        }
                    }
                }
            // appId and djId come from the shared AppContextHolder values, not from anything the
            // user typed.
            val appKey = AppContextHolder.appKey
            val channelId = AppContextHolder.channelId
            // "image/jpeg" parses to a valid media type, so the file part is labelled image/jpeg.
            val mediaType = "image/jpeg".toMediaTypeOrNull()
            val fileBody: RequestBody = file.asRequestBody(mediaType)
            val requestBodyBuilder =
                MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("appId", appKey)
                    .addFormDataPart("djId", channelId)
                    .addFormDataPart("issuesId", issuesId)
                    .addFormDataPart("content", desc)
                    .addFormDataPart("file", file.name, fileBody)
            // The contact and email parts are added only when filled in; validation guarantees at
            // least one of them is present.
            if (phone.length > 0) {
                requestBodyBuilder.addFormDataPart("contact", phone)
            }
            if (email.length > 0) {
                requestBodyBuilder.addFormDataPart("email", email)
            }
            val body: MultipartBody = requestBodyBuilder.build()
            // The network call runs on the io scheduler and results arrive on the main thread.
            // retry(0) means one attempt only, so any error goes straight to onFailure. The cache
            // copy is deleted once the request has ended or been disposed.
            ApiProvider.Holder
                .instance.customerApi!!.postFeedback(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(0L)
                .doFinally { file.delete() }
                .doOnSubscribe { requests.add(it) }
                .subscribe(
                    GenericResultSubscriber<ResponseBase<Any>>(
                        callback
                    )
                )
        }
    }

    /**
     * Failure leaves the screen open with the fields as entered, so the user can tap submit again.
     */
    private fun onSubmitFailed(activity: CustomerDetailActivity) {
        Toast.makeText(activity, "提交失败~", Toast.LENGTH_SHORT).show()
    }

    /**
     * Finishes the activity after the toast, returning to the previous screen.
     */
    private fun onSubmitSuccess(activity: CustomerDetailActivity) {
        Toast.makeText(activity, "提交成功~", Toast.LENGTH_SHORT).show()
        activity.finish()
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    /**
     * The to_course link that triggers this is hidden when type is not 0, so this runs only in
     * mode 0.
     */
    private fun onCourseClick(view: View) {
        AppUtils.startActivityWithExtras(this, CourseBackActivity::class.java, false, null)
    }

    private fun onPickImageClick(view: View) {
        pickImageLauncher.launch("image/*")
    }

    /**
     * A null uri means nothing was chosen: the earlier imageUri and its preview are kept, and only
     * a toast is shown.
     */
    private fun onImagePicked(uri: Uri?) {
        if (uri != null) {
            imageUri = uri
            findViewById<ImageView>(R.id.upload_pic).apply {
                setImageURI(imageUri)
                setScaleType(ImageView.ScaleType.CENTER_CROP)
            }
        } else {
            Toast.makeText(this, "请选择图片！", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Matches the click listener signature; the view argument is ignored.
     */
    private fun dismissDialog(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Runs on any dismissal of the dialog, including the one from dismissDialog, so the timer
     * started in onCreate is cancelled however the dialog closes.
     */
    private fun cancelTimerOnDismiss(timer: ConfirmCountDownTimer, di: DialogInterface) {
        timer.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_detail)
        FullScreenAdHolder.from(this).apply {
            setup()
            preload()
        }

        // Pushes the root content down by the status bar height, as CourseBackActivity does.
        findViewById<LinearLayout>(R.id.rest).setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0)
        // Read once here; the default 0 selects the is_adv layout and its title.
        type = getIntent().getIntExtra("type", 0)
        val advLayout: LinearLayout = findViewById(R.id.is_adv)
        val titleView: TextView = findViewById(R.id.title)
        if (type == 0) {
            advLayout.setVisibility(View.VISIBLE)
            titleView.setText("广告投诉")
        } else {
            advLayout.setVisibility(View.GONE)
            val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_advise_app, null)
            val dialog =
                AlertDialog.Builder(this).setView(contentView).setCancelable(false).create()
            val confirmButton: TextView = contentView.findViewById(R.id.button_1)
            val dialogTips: TextView = contentView.findViewById(R.id.dialog_tips)
            // Built from the confirm button and its current label. It is started only after
            // dialog.show() and is cancelled in the dismiss listener.
            val timer = ConfirmCountDownTimer(
                confirmButton,
                confirmButton.text.toString()
            )
            confirmButton.setOnClickListener { view -> dismissDialog(dialog, view) }
            val darkGray = Color.parseColor("#333333")
            val gray = Color.parseColor("#666666")
            val red = Color.parseColor("#FC5A5A")
            val spanBuilder =
                SpannableStringBuilder()
            // Each segment records its start offset, appends its text, then spans from that start
            // to the new length. The exclusive end stops the span from growing over the next
            // appended segment, so each color covers only its own text.
            val foregroundColorSpan = ForegroundColorSpan(darkGray)
            val spanStart = spanBuilder.length
            spanBuilder.append("尊敬的用户您好：\n\n")
            spanBuilder.setSpan(
                foregroundColorSpan,
                spanStart,
                spanBuilder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            val foregroundColorSpan2 = ForegroundColorSpan(gray)
            val spanStart2 = spanBuilder.length
            spanBuilder.append("该“产品反馈”入口，仅限反馈本app相关问题!广告相关投诉请在“广告投诉”入口反馈，在该入口提交广告投诉会被系统遗漏\n\n")
            spanBuilder.setSpan(
                foregroundColorSpan2,
                spanStart2,
                spanBuilder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            val foregroundColorSpan3 = ForegroundColorSpan(red)
            val spanStart3 = spanBuilder.length
            spanBuilder.append("备注:请勿重复提交以免影响解决效率")
            spanBuilder.setSpan(
                foregroundColorSpan3,
                spanStart3,
                spanBuilder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // SpannedString copies the builder into fixed text before it is set on the view.
            dialogTips.setText(SpannedString(spanBuilder))
            dialog.setOnDismissListener { di -> cancelTimerOnDismiss(timer, di) }
            dialog.show()
            timer.start()
            val window = dialog.getWindow()
            if (window != null) {
                // ColorDrawable(0) is fully transparent, so no window background shows behind the
                // custom layout.
                window.setBackgroundDrawable(ColorDrawable(0))
                val resources = getResources()
                // The width is 320dp converted to pixels (density 3.0 gives 960 px), and the
                // height follows the content.
                window.setLayout(
                    (resources.displayMetrics.density * 320f).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            titleView.setText("产品反馈")
            findViewById<TextView>(R.id.to_course).setVisibility(View.GONE)
        }
        val lightGray = Color.parseColor("#999999")
        val black = Color.parseColor("#000000")
        // Starting counter text before any typing; the TextCounterWatcher attached below is given
        // this same counter view.
        findViewById<TextView>(R.id.edit_desc_num).setText("0/100")
        // The two payment instruction texts use the same append-and-span pattern: light gray for
        // the running text and black for the words the user must tap.
        val spanBuilder3 = SpannableStringBuilder()
        val foregroundColorSpan4 = ForegroundColorSpan(lightGray)
        val spanStart4 = spanBuilder3.length
        spanBuilder3.append("打开微信点击“")
        spanBuilder3.setSpan(
            foregroundColorSpan4,
            spanStart4,
            spanBuilder3.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val foregroundColorSpan5 = ForegroundColorSpan(black)
        val spanStart5 = spanBuilder3.length
        spanBuilder3.append("我")
        spanBuilder3.setSpan(
            foregroundColorSpan5,
            spanStart5,
            spanBuilder3.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val foregroundColorSpan6 = ForegroundColorSpan(lightGray)
        val spanStart6 = spanBuilder3.length
        spanBuilder3.append("”-点击“")
        spanBuilder3.setSpan(
            foregroundColorSpan6,
            spanStart6,
            spanBuilder3.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val foregroundColorSpan7 = ForegroundColorSpan(black)
        val spanStart7 = spanBuilder3.length
        spanBuilder3.append("服务")
        spanBuilder3.setSpan(
            foregroundColorSpan7,
            spanStart7,
            spanBuilder3.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val foregroundColorSpan8 = ForegroundColorSpan(lightGray)
        val spanStart8 = spanBuilder3.length
        spanBuilder3.append("”-点击右上角“")
        spanBuilder3.setSpan(
            foregroundColorSpan8,
            spanStart8,
            spanBuilder3.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val foregroundColorSpan9 = ForegroundColorSpan(black)
        val spanStart9 = spanBuilder3.length
        spanBuilder3.append("账单")
        spanBuilder3.setSpan(
            foregroundColorSpan9,
            spanStart9,
            spanBuilder3.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val foregroundColorSpan10 = ForegroundColorSpan(lightGray)
        val spanStart10 = spanBuilder3.length
        spanBuilder3.append("”-找到相应的订单点击进去截图包含“商户单号”的页面上传即可")
        spanBuilder3.setSpan(
            foregroundColorSpan10,
            spanStart10,
            spanBuilder3.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.tips_wx).setText(SpannedString(spanBuilder3))
        val spanBuilder5 = SpannableStringBuilder()
        val foregroundColorSpan12 = ForegroundColorSpan(lightGray)
        val spanStart12 = spanBuilder5.length
        spanBuilder5.append("打开支付宝点击“")
        spanBuilder5.setSpan(
            foregroundColorSpan12,
            spanStart12,
            spanBuilder5.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val foregroundColorSpan13 = ForegroundColorSpan(black)
        val spanStart13 = spanBuilder5.length
        spanBuilder5.append("我的")
        spanBuilder5.setSpan(
            foregroundColorSpan13,
            spanStart13,
            spanBuilder5.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val foregroundColorSpan14 = ForegroundColorSpan(lightGray)
        val spanStart14 = spanBuilder5.length
        spanBuilder5.append("”-点击“")
        spanBuilder5.setSpan(
            foregroundColorSpan14,
            spanStart14,
            spanBuilder5.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val foregroundColorSpan15 = ForegroundColorSpan(black)
        val spanStart15 = spanBuilder5.length
        spanBuilder5.append("账单")
        spanBuilder5.setSpan(
            foregroundColorSpan15,
            spanStart15,
            spanBuilder5.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val foregroundColorSpan16 = ForegroundColorSpan(lightGray)
        val spanStart16 = spanBuilder5.length
        spanBuilder5.append("”找到相应的订单点击进去截图包含“商户单号”的页面上传即可")
        spanBuilder5.setSpan(
            foregroundColorSpan16,
            spanStart16,
            spanBuilder5.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.tip_ali).setText(SpannedString(spanBuilder5))
        // Listeners are attached last, after every view's text and visibility has been set for the
        // current type.
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener(this::onCloseClick)
        findViewById<EditText>(R.id.edit_desc).addTextChangedListener(
            TextCounterWatcher(
                findViewById(R.id.edit_desc_num)
            )
        )
        findViewById<TextView>(R.id.to_course).setOnClickListener(this::onCourseClick)
        findViewById<ImageView>(R.id.upload_pic).setOnClickListener(this::onPickImageClick)
        findViewById<TextView>(R.id.submit).setOnClickListener(this::onSubmitClick)
    }

    /**
     * Disposing cancels any feedback request still in flight, so no callback shows a toast for or
     * finishes a destroyed activity.
     */
    override fun onDestroy() {
        requests.dispose()
        super.onDestroy()
    }
}
