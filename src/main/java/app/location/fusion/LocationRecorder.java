/*
 * Turns a GNSS location into an offline record with the app version and no wifi, data or extra. A
 * null location stores nothing.
 */
package app.location.fusion;

import android.location.Location;

/** Keeps GNSS fixes as offline records. */
public class LocationRecorder {
    public static LocationRecorder instance;

    public void record(Location location) {
        LocationCache.saveOffline(null, null, location, VersionInfo.Holder.INSTANCE.getVersion(), null);
    }
}
