/*
 * Holds shared helpers for the screen tests. startServer registers the route groups and points
 * AppConfig at the server, and waitUntil pumps the main looper until a condition holds. host
 * attaches a fragment to a fresh TestHostActivity.
 */
package com.quadarex.tianqi.screens

import ads.mediation.callbacks.AppConfig
import android.os.Looper
import androidx.fragment.app.Fragment
import com.quadarex.tianqi.TestHostActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.server.CalendarRoutes
import standin.server.CustomerRoutes
import standin.server.StandInServer
import standin.server.WeatherPagesRoutes
import standin.server.WeatherRoutes

/** Points the app at the stand-in server with the screens' routes. */
fun startServer(): String {
    CalendarRoutes.register()
    WeatherRoutes.register()
    WeatherPagesRoutes.register()
    CustomerRoutes.register()
    // The API base and the web base share the server's address, and the whois URL is ip.jsp under
    // that address.
    return StandInServer.start().also { AppConfig.apiBaseUrl = it; AppConfig.webBaseUrl = it; AppConfig.whoisUrl = it + "ip.jsp" }
}

/** Runs the main looper until the condition holds (replies arrive from Rx's io threads). */
fun waitUntil(condition: () -> Boolean) {
    // Gives up after ten seconds of wall-clock time, polling every 20 ms.
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        // The looper is idled before the check, so even waitUntil { true } runs the queued
        // main-thread work once.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

fun <F : Fragment> host(fragment: F): F {
    val activity = Robolectric.buildActivity(TestHostActivity::class.java).setup().get()
    // commitNow attaches the fragment synchronously, and the idle below runs whatever its views
    // posted.
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    shadowOf(Looper.getMainLooper()).idle()
    return fragment
}
