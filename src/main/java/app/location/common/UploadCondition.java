/*
 * Caches in the static onWifi whether the device is on a connected wifi network. checkCondition
 * queries ConnectivityManager, stores the context it was given, and returns the new flag. refresh
 * repeats that check with the stored context and does nothing until checkCondition has run once.
 * Any failure counts as not on wifi.
 */
package app.location.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Upload conditions: the network in use, refreshed on each up-state tick. */
public class UploadCondition {
    /** Period of the up-state check, ms. */
    public static int upStateInterval = 10000;
    public static boolean onWifi = false;
    public static Context context = null;

    public static void refresh() {
        if (context != null) {
            onWifi = checkCondition(context);
        }
    }

    /** Cached records are uploaded on wifi only. */
    public static boolean checkCondition(Context ctx) {
        // The context is stored first, so refresh can reuse it even when the query below throws.
        context = ctx;
        try {
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // The network must be active, connected and of wifi type; a mobile network or no
            // network gives false.
            onWifi = info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Exception e) {
            onWifi = false;
        }
        return onWifi;
    }
}
