/*
 * Checks the rows of the personal-centre fragment in order. It covers the eye toggle, the
 * customer-service hub, the privacy page loaded in WebViewActivity and the confirm dialog that
 * finishes the activity; the row at index 3 is not used. The privacy URL must equal
 * AppConfig.privacyUrl and begin with the base that startServer returns.
 */
package com.quadarex.tianqi.screens

import ads.mediation.callbacks.AppConfig
import android.os.Looper
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quadarex.tianqi.R
import com.quadarex.tianqi.view.activity.WebViewActivity
import com.quadarex.tianqi.view.fragment.BDMyFragment
import com.quadarex.tianqi.widget.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyPageTest {
    @Test
    fun rowsToggleAndLeadToServicePagesAndRevokeConfirm() {
        val base = startServer()
        val fragment = host(BDMyFragment())
        val activity = fragment.requireActivity()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_personal_center)
        assertEquals(5, list.childCount)
        val eye = list.getChildAt(0).findViewById<ImageView>(R.id.isShowReal)
        // The eye starts selected, and one click clears it.
        assertTrue(eye.isSelected)
        eye.performClick()
        assertFalse(eye.isSelected)

        list.getChildAt(1).performClick()
        assertEquals("com.zalsalin.customer.ui.activity.SpecialCustomerServiceActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)

        list.getChildAt(2).performClick()
        // The intent that the row started is replayed into a real WebViewActivity, so its title
        // and the URL it loaded can be read.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("隐私政策", page.findViewById<TextView>(R.id.tv_web_title).text.toString())
        val url = shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        assertEquals(AppConfig.privacyUrl, url)
        assertTrue(url.startsWith(base))

        list.getChildAt(4).performClick()
        // The dialog fragment is committed asynchronously, so the looper is idled before the
        // dialog is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fragment.childFragmentManager.findFragmentByTag("AlertDialog") as AlertDialog
        dialog.requireView().findViewById<TextView>(R.id.tv_yes).performClick()
        // Confirming in the dialog finishes the host activity.
        assertTrue(activity.isFinishing)
    }
}
