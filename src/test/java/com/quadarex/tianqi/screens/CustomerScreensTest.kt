/*
 * Walks the customer-service screens the way a user would. It covers the hub with its phone number
 * and complaint dialog, the feedback form with its checks and screenshot upload, and the refund
 * tutorial's back button. The form test then opens CustomerServiceCenterActivity to confirm that
 * the submitted record is listed, so it depends on the server keeping the post. Dialog countdowns
 * are advanced on the main looper's clock rather than by real waiting.
 */
package com.quadarex.tianqi.screens

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.zalsalin.customer.R
import com.zalsalin.customer.ui.activity.CourseBackActivity
import com.zalsalin.customer.ui.activity.CustomerDetailActivity
import com.zalsalin.customer.ui.activity.CustomerServiceCenterActivity
import com.zalsalin.customer.ui.activity.SpecialCustomerServiceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CustomerScreensTest {
    @Test
    fun hubShowsConfigAndTheComplaintDialogCountsDownBeforeTheForm() {
        startServer()
        val hub = Robolectric.buildActivity(SpecialCustomerServiceActivity::class.java).setup().get()
        // The phone number arrives with the server's config reply, so the wait ends once the label
        // is non-empty.
        waitUntil { hub.findViewById<TextView>(R.id.custom_phone).text.isNotEmpty() }
        assertEquals("客服电话：400-000-0000", hub.findViewById<TextView>(R.id.custom_phone).text.toString())
        hub.findViewById<TextView>(R.id.advise_adv).performClick()
        waitUntil { true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val complain = dialog.findViewById<TextView>(R.id.button_2)!!
        // The complaint button stays disabled while the dialog counts down, and the other button
        // shows the seconds left, starting at 5.
        assertFalse(complain.isEnabled)
        assertEquals("查看退款教程(5s)", dialog.findViewById<TextView>(R.id.button_1)!!.text.toString())
        // Six seconds of looper time run past the five-second countdown with a second to spare,
        // after which the complaint button is enabled.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6))
        assertTrue(complain.isEnabled)
        complain.performClick()
        val form = shadowOf(hub).nextStartedActivity
        // The complaint opens the form with the "type" extra set to 0; the default of -1 would
        // expose a missing extra.
        assertEquals(CustomerDetailActivity::class.java.name to 0, form.component!!.className to form.getIntExtra("type", -1))
        hub.findViewById<TextView>(R.id.to_record_center).performClick()
        assertEquals(CustomerServiceCenterActivity::class.java.name, shadowOf(hub).nextStartedActivity.component!!.className)
    }

    @Test
    fun formChecksContactAndScreenshotThenSubmitsAndTheRecordIsListed() {
        startServer()
        val form = Robolectric.buildActivity(CustomerDetailActivity::class.java, Intent().putExtra("type", 0)).setup().get()
        // Fills the three fields, taps submit and returns the latest toast, which carries the
        // validation message.
        fun submit(desc: String, phone: String, email: String): String? {
            form.findViewById<EditText>(R.id.edit_desc).setText(desc)
            form.findViewById<EditText>(R.id.edit_phonenum).setText(phone)
            form.findViewById<EditText>(R.id.edit_email).setText(email)
            form.findViewById<TextView>(R.id.submit).performClick()
            return ShadowToast.getTextOfLatestToast()
        }
        // The counter shows the description's length out of 100: "扣费了" is three characters, which
        // gives "3/100".
        assertEquals("3/100", form.findViewById<EditText>(R.id.edit_desc).run { setText("扣费了"); form.findViewById<TextView>(R.id.edit_desc_num).text.toString() })
        // The checks are tried one at a time: a bad phone number, then a bad email, then valid
        // contact details with no screenshot.
        assertEquals("手机号格式非法~", submit("扣费了", "12345678901", ""))
        assertEquals("电子邮箱格式非法~", submit("扣费了", "", "a..b@x.com"))
        assertEquals("请上传凭证~", submit("扣费了", "13800138000", "a@b.com"))
        // The Uri only identifies the image; its content comes from the supplier registered below,
        // which returns two bytes.
        val shot = Uri.parse("android.resource://com.quadarex.tianqi/" + com.quadarex.tianqi.R.drawable.weather_qing)
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(shot) { byteArrayOf(9, 9).inputStream() }
        form.findViewById<ImageView>(R.id.upload_pic).performClick()
        // The picker is started for a result, and the Uri comes back as the result data with
        // RESULT_OK.
        val pick = shadowOf(form).nextStartedActivityForResult
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(shot))
        submit("扣费了", "13800138000", "a@b.com")
        // A successful submit finishes the form and shows the success toast.
        waitUntil { form.isFinishing }
        assertEquals("提交成功~", ShadowToast.getTextOfLatestToast())

        val center = Robolectric.buildActivity(CustomerServiceCenterActivity::class.java).setup().get()
        val list = center.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.childCount > 0 }
        // The newest record is expected in the last row of the list.
        assertEquals("反馈内容：扣费了", list.getChildAt(list.childCount - 1).findViewById<TextView>(R.id.item_content).text.toString())
    }

    @Test
    fun refundTutorialClosesOnBack() {
        val course = Robolectric.buildActivity(CourseBackActivity::class.java).setup().get()
        // The toolbar back icon alone finishes the tutorial, and this test starts no server.
        course.findViewById<ImageView>(R.id.toolbar_back).performClick()
        assertTrue(course.isFinishing)
    }
}
