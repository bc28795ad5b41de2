/*
 * Shares one optional value that saveOffline adds as &ld= only while enabled is true and the value
 * is set.
 */
package app.location.fusion;

/** Extra location data that is attached to reused results while enabled. */
public class LocationData {
    public static class Holder {
        public static final LocationData INSTANCE = new LocationData();
    }

    public boolean enabled = false;
    public Object value = null;
}
