/*
 * Turns each GNSS navigation message into hex words appended to a NavRecord in NavDataStore, one
 * record per satellite and message type, and keeps the time of the latest one. A record marked
 * sent is replaced by a new one, so words that arrive after an upload start a fresh record.
 * Uploader posts one prepared payload with its time through LocationCache.post.
 */
package app.location.fusion;

import android.location.GnssNavigationMessage;

import java.util.concurrent.ExecutorService;

/** Collects GNSS navigation messages into NavDataStore and uploads them. */
public class NavMessageCollector {
    public static class Holder {
        public static final NavMessageCollector INSTANCE = new NavMessageCollector();
    }

    public long lastUpdateTime = 0L;
    public long navTime = 0L;
    public Uploader uploader = null;

    /** gpsTime: ms since the GPS epoch when the message came. */
    public synchronized void onGnssNavigationMessage(GnssNavigationMessage message, long gpsTime) {
        if (message == null || message.getStatus() == GnssNavigationMessage.STATUS_UNKNOWN) {
            return;
        }
        NavDataStore store = NavDataStore.Holder.INSTANCE;
        String key = message.getSvid() + "_" + message.getType();
        NavDataStore.NavRecord record = store.entries.get(key);
        if (record == null || record.sent) {
            record = new NavDataStore.NavRecord();
            store.entries.put(key, record);
        }
        // For example, gpsTime 1209610250 ms gives week 2 (1209610 s / 604800) and tow 1209610.25
        // - 1209600 = 10.25 s.
        int week = (int) (gpsTime / 1000L / NavDataStore.SECONDS_PER_WEEK);
        double tow = (gpsTime / 1000.0) - (double) week * NavDataStore.SECONDS_PER_WEEK;
        // The week and first time of week come from the record's first word only.
        if (record.words.isEmpty()) {
            record.firstTow = tow;
            record.week = week;
        }
        record.type = message.getType();
        record.lastTow = tow;
        record.refTow = tow;
        record.time = record.toTime(record.week, tow);
        StringBuilder hex = new StringBuilder();
        // Each data byte becomes two lowercase hex digits. %02x prints a byte as unsigned, so -1
        // gives "ff".
        for (byte b : message.getData()) {
            hex.append(String.format("%02x", b));
        }
        record.words.add(hex.toString());
        record.complete = true;
        lastUpdateTime = System.currentTimeMillis();
        navTime = gpsTime;
    }

    /** Sends one payload of navigation records. */
    public class Uploader implements Runnable {
        public boolean running = false;
        public String payload;
        public long payloadTime;
        private String url;

        public void execute(String url) {
            this.url = url;
            run();
        }

        public void executeAsync(ExecutorService service, String url) {
            this.url = url;
            service.execute(this);
        }

        @Override
        public void run() {
            // The post result is ignored, and running drops back to false either way.
            LocationCache.post(url, "nav=" + payload + "&navtime=" + payloadTime);
            running = false;
        }
    }
}
