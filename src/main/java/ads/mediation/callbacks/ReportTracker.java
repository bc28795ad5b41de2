/*
 * Logs ad events under an event name and keeps today's show total both in the shared instance and
 * in the prefs.
 */
package ads.mediation.callbacks;

import android.util.Log;

/**
 * Ad-event reporter. report(type, sdkName, adnSlotId, codeId, position, ecpm, source, ...) logs the
 * event under its analytics name (0 show, 1 click, 2 request, 3 loaded) and counts the day's shows in
 * pref is_to_day_ad_show_total, which CountdownResetTask clears each day.
 */
public class ReportTracker {
    public static final ReportTracker instance = new ReportTracker();
    private static final String SHOW_TOTAL = "is_to_day_ad_show_total";
    public long todayShows;

    /** Result of an API call: onSuccess gets the response data. */
    public interface Callback {
        void onFailure();

        void onSuccess(Object data);
    }

    public static void report(int type, String... fields) {
        // Types 0, 1 and 2 map to EventType names, and every other type logs as loaded. So
        // report(3, ...) prints loaded followed by the comma-joined fields.
        String event = type == 0 ? EventType.click_ADExposure.eventName
                : type == 1 ? EventType.click_ADClick.eventName
                : type == 2 ? EventType.click_ADSuc.eventName : "loaded";
        Log.i("ReportTracker", event + " " + String.join(",", fields));
        if (type == 0) {
            // Reloading first picks up the stored total. For example, with 4 stored, todayShows
            // becomes 4 and then 5 is written back.
            instance.refresh();
            SharedPrefs.getInstance().putLong(SHOW_TOTAL, ++instance.todayShows);
        }
    }

    /** Re-reads the day's show count from the prefs. */
    public void refresh() {
        todayShows = SharedPrefs.getInstance().getLong(SHOW_TOTAL);
    }
}
