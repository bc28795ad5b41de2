/*
 * An Application that publishes itself in App.instance when it is created, then starts a daemon
 * timer that runs CountdownResetTask at once and every minute after that.
 */
package com.quadarex.tianqi

import android.app.Application
import app.ads.callback.CountdownResetTask
import java.util.Timer

class App : Application() {

    companion object {
        @JvmField
        var instance: App? = null
    }

    override fun onCreate() {
        super.onCreate()
        // Set before anything else, so code that reads App.instance, such as
        // SessionManager.getContext, sees a value from here on.
        instance = this
        // The daily ad-counter reset checks the date once a minute.
        Timer("CountdownResetTask", true).schedule(CountdownResetTask(), 0L, 60_000L)
    }
}
