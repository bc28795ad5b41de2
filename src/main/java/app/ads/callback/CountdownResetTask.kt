/*
 * Timer task that, once past the first-time state, refreshes the report tracker and starts a new
 * daily period whenever the stored day stamp is no longer today.
 */
package app.ads.callback

import ads.mediation.callbacks.AppSettings
import ads.mediation.callbacks.DateUtils
import ads.mediation.callbacks.ReportTracker
import ads.mediation.callbacks.SharedPrefs
import android.util.Log
import java.util.TimerTask

class CountdownResetTask:TimerTask(){

    override fun run() {
        Log.e("TimerLog", "CountdownTimeTask调用了")
        // While isFirstTime() returns true the run does nothing, so neither the tracker nor the
        // stored counters change.
        if (!AppSettings.isFirstTime()) {
            ReportTracker.instance.refresh()
            // Start a new day: store today's time and reset the daily show count
            if (!DateUtils.isToday(
                    SharedPrefs.getInstance().getLong("to_day_time")
                )
            ) {
                SharedPrefs.getInstance().putLong(
                    "to_day_time",
                    System.currentTimeMillis()
                )
                SharedPrefs.getInstance().putLong("is_to_day_ad_show_total", 0L)
            }
        }

    }

}
