/*
 * Checks small shared helpers. DesCipher must decrypt its own output back to the same text, and
 * DateUtils.isToday must accept now and reject two days back. RoundCornerImageLoader must put a
 * drawable on its ImageView once Picasso delivers it. AlertDialog must show its title argument,
 * report a confirm tap and dismiss itself.
 */
package com.quadarex.tianqi

import ads.mediation.callbacks.DateUtils
import ads.mediation.callbacks.DesCipher
import ads.mediation.callbacks.RoundCornerImageLoader
import android.content.ContentProvider
import android.os.Bundle
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import com.quadarex.tianqi.screens.waitUntil
import com.quadarex.tianqi.widget.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UtilitiesTest {
    @Test
    fun cipherRoundTripsAndDatesAreJudgedByDay() {
        val cipher = DesCipher("a-long-key-cut-to-8")
        // toByteArray and String(bytes) both use UTF-8 by default in Kotlin, so the round trip
        // compares the same text.
        val secret = cipher.encryptCipher.doFinal("天气".toByteArray())
        assertEquals("天气", String(cipher.decryptCipher.doFinal(secret)))
        assertTrue(DateUtils.isToday(System.currentTimeMillis()))
        // The check is by calendar day, so two days back is false at any time of day.
        assertFalse(DateUtils.isToday(System.currentTimeMillis() - 2 * 86_400_000L))
    }

    @Test
    fun roundCornerLoaderPutsTheImageOnItsView() {
        val app = RuntimeEnvironment.getApplication()
        // The provider the manifest declares, created as the system does at start-up.
        val info = app.packageManager.resolveContentProvider("${app.packageName}.com.squareup.picasso", 0)!!
        // Creating the declared provider runs its start-up, which the loader's Picasso instance
        // needs before it can load anything.
        Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider::class.java)).create(info)
        val view = ImageView(app)
        RoundCornerImageLoader.getInstance().loadRoundCorner(R.drawable.weather_qing, view, 12f)
        // Picasso hands its results over in batches 200 ms apart on the looper clock.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); view.drawable != null }
    }

    @Test
    fun alertDialogShowsItsTextsAndReportsConfirm() {
        val activity = Robolectric.buildActivity(TestHostActivity::class.java).setup().get()
        var confirmed = false
        val dialog = AlertDialog().apply {
            // The title and positive texts arrive through arguments and are read when the dialog's
            // view is made.
            arguments = Bundle().apply { putString("title", "提示"); putString("positive", "好") }
            listener = object : AlertDialog.ButtonListener {
                override fun onCancel() {}
                override fun onConfirm() { confirmed = true }
            }
        }
        // show() commits asynchronously, so the looper is idled before the view is read.
        dialog.show(activity.supportFragmentManager, "alert")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("提示", dialog.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        dialog.requireView().findViewById<TextView>(R.id.tv_yes).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(confirmed)
        // Confirm also dismisses, so no fragment remains under the alert tag.
        assertNull(activity.supportFragmentManager.findFragmentByTag("alert"))
    }
}
