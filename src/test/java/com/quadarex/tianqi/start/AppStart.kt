/*
 * Starts the app end to end on a 360x640dp xhdpi screen with native graphics, which real
 * screenshots need. AppConfig is pointed at the server and every route group is registered first.
 * Control then runs from the splash activity, built from the manifest's launch intent, to
 * whichever activity the splash starts, and on through the main screen's tabs in a fixed order.
 * After each step, settle and then show are called, so every screenshot and text dump reflects the
 * settled screen.
 */
package com.quadarex.tianqi.start

import ads.mediation.callbacks.AppConfig
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quadarex.tianqi.R
import com.quadarex.tianqi.view.BDMainActivity
import com.quadarex.tianqi.view.activity.BDSplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.CalendarRoutes
import standin.server.CustomerRoutes
import standin.server.StandInServer
import standin.server.WeatherPagesRoutes
import standin.server.WeatherRoutes
import java.io.File
import java.time.Duration

/**
 * The app's start under Robolectric, as a user starts it: the launcher activity from the manifest,
 * the splash countdown with its ads, then the main screen and each of its six tabs. Saves a
 * screenshot of each screen under target/screens and prints the texts shown.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        // The setup matches startServer: the API and web bases share the one server address, and
        // the whois URL is ip.jsp under it.
        AppConfig.apiBaseUrl = StandInServer.start()
        AppConfig.webBaseUrl = AppConfig.apiBaseUrl
        AppConfig.whoisUrl = AppConfig.apiBaseUrl + "ip.jsp"
        WeatherRoutes.register()
        WeatherPagesRoutes.register()
        CalendarRoutes.register()
        CustomerRoutes.register()

        val app = RuntimeEnvironment.getApplication()
        // The intent is non-null only if the manifest declares a launcher activity for the
        // package, and it is handed to the splash just as a launcher would.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(BDSplashActivity::class.java, launcher).setup().get()
        show("01-splash", splash)
        var next = shadowOf(splash).nextStartedActivity
        var seconds = 0
        // The looper advances one second at a time until the splash starts its next activity, for
        // at most 30 seconds of looper time.
        while (next == null && seconds++ < 30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            next = shadowOf(splash).nextStartedActivity
        }
        val main = Robolectric.buildActivity(BDMainActivity::class.java, next).setup().get()
        settle()
        show("03-main", main)
        // Tabs are clicked in this order and numbered from 04, after the 01 splash and 03 main
        // screenshots.
        val tabs = listOf(R.id.rl_tab_five to "40day", R.id.rl_tab_six to "pk", R.id.rl_tab_two to "calendar",
            R.id.rl_tab_three to "fortune", R.id.rl_tab_four to "my", R.id.rl_tab_one to "weather")
        tabs.forEachIndexed { i, (id, name) ->
            main.findViewById<View>(id).performClick()
            settle()
            show("%02d-tab-%s".format(i + 4, name), main)
        }
    }

    /**
     * Runs twenty rounds of 100 ms looper time with 20 ms real sleeps, so replies from background
     * threads can be posted and then run.
     */
    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun show(name: String, activity: Activity) {
        val root = activity.window.decorView
        // coerceAtLeast(1) keeps createBitmap from failing when the decor view has not been laid
        // out and has zero size.
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        // Files go under target/screens relative to the working directory and overwrite those from
        // earlier runs.
        val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = ArrayList<String>()
        collect(root, texts)
        println("== $name (${activity.javaClass.simpleName}) -> $file")
        println(texts.joinToString(" | "))
    }

    private fun collect(view: View, into: MutableList<String>) {
        // Skips views that are hidden or have no on-screen area, so only texts a user could see
        // are printed.
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        if (view is TextView && view.text.isNotBlank()) into.add(view.text.toString().replace('\n', ' '))
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }
}
