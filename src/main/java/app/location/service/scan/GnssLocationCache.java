/*
 * Shared holder for the most recent GNSS and fused fixes, which LocationHolder's listener fills
 * with each fix and its arrival wall-clock time.
 */
package app.location.service.scan;

import android.location.Location;

/** The latest GNSS and fused fixes and when they came. */
public class GnssLocationCache {
    public static class Holder {
        public static final GnssLocationCache INSTANCE = new GnssLocationCache();
    }

    public long gnssTime = 0L;
    public Location gnssLocation = null;
    public long fusedTime = 0L;
    public Location fusedLocation = null;
}
