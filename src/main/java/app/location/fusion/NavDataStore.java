/*
 * Holds, in one shared instance, the GNSS navigation message words gathered per key "svid_type",
 * plus a lastSent map. NavRecord converts a week and time of week into GnssTime. Both maps are
 * plain HashMaps, and NavMessageCollector writes entries while holding its own lock.
 */
package app.location.fusion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** GNSS navigation messages per satellite and type, and the last record sent for each. */
public class NavDataStore {
    public static class Holder {
        public static final NavDataStore INSTANCE = new NavDataStore();
    }

    public static final int SECONDS_PER_WEEK = 604800;

    public final Map<String, NavRecord> entries = new HashMap<>();
    public final Map<String, String> lastSent = new HashMap<>();

    /** GNSS time: whole seconds since the GPS epoch and the fraction. */
    public static class GnssTime {
        public long seconds;
        public double subSeconds;

        public GnssTime(long seconds, double subSeconds) {
            this.seconds = seconds;
            this.subSeconds = subSeconds;
        }
    }

    /** The words of one satellite's navigation message with its week and times of week. */
    public static class NavRecord {
        public boolean complete = false;
        public int type;
        public int week;
        public double firstTow;
        public double lastTow;
        public double refTow;
        public GnssTime time;
        public List<String> words = new ArrayList<>();
        public boolean sent = false;

        public GnssTime toTime(int week, double tow) {
            // Splits whole seconds from the fraction. For example, week 2 and tow 10.25 give
            // 2*604800+10 = 1209610 s and 0.25.
            long whole = (long) Math.floor(tow);
            return new GnssTime((long) week * SECONDS_PER_WEEK + whole, tow - whole);
        }
    }
}
