/*
 * Keeps offline location records in a static in-memory queue of at most LIMIT entries and sends
 * them over HTTP. saveOffline builds one query-string record and moves the oldest records past the
 * limit to RecordBackup, while readRecord hands records out oldest first. The two post methods are
 * the HTTP client shared by the requesters and uploaders. UploadTask holds one batch, whose
 * records list its caller fills, and empties it only after a 200 answer, so a failed batch stays
 * for the next run.
 */
package app.location.fusion;

import android.location.Location;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;

import location.scan.wifi.ScanSnapshot;
import location.scan.wifi.WifiCellCollector;

/**
 * Offline location records waiting for upload. Records past the limit go to the backup store.
 * The upload task keeps a failed batch and sends it again before reading new records.
 */
public class LocationCache {
    public static final int LIMIT = 200;
    private static final LocationCache INSTANCE = new LocationCache();
    private static final ConcurrentLinkedQueue<String> RECORDS = new ConcurrentLinkedQueue<>();

    public final UploadTask uploadTask = new UploadTask();

    public static LocationCache getInstance() {
        return INSTANCE;
    }

    /** Stores one record of a position with the wifi seen there; nothing without a position or wifi. */
    public static void saveOffline(LocationData data, ScanSnapshot snapshot, Location location, String version, String extra) {
        // A position at 39.9, 116.4 with 25 m accuracy adds "&ll=39.900000|116.400000|25".
        // Locale.US keeps the dot as the decimal separator.
        StringBuilder record = new StringBuilder("t=").append(System.currentTimeMillis());
        if (location != null) {
            record.append(String.format(Locale.US, "&ll=%.6f|%.6f|%.0f",
                    location.getLatitude(), location.getLongitude(), location.getAccuracy()));
        }
        String wifi = snapshot == null ? null
                : WifiCellCollector.InstanceHolder.INSTANCE.buildScanTimeString(snapshot, 15, null, false, 30);
        if (wifi != null) {
            record.append(wifi);
        }
        // Checked once the wifi part is built, so a record holding only a version, data or extra
        // is never stored.
        if (location == null && wifi == null) {
            return;
        }
        if (version != null) {
            record.append("&v=").append(version);
        }
        if (data != null && data.enabled && data.value != null) {
            record.append("&ld=").append(data.value);
        }
        if (extra != null) {
            record.append(extra);
        }
        RECORDS.add(record.toString());
        // For example, the 201st record pushes the oldest one into RecordBackup, leaving 200 in
        // the cache.
        while (RECORDS.size() > LIMIT) {
            RecordBackup.save(RECORDS.poll());
        }
    }

    /** Takes the oldest cached record, or null. */
    public static String readRecord() {
        return RECORDS.poll();
    }

    /** POSTs a text body; true on HTTP 200. */
    static boolean post(String url, String body) {
        // Returns true only when the three-argument post returns non-null, which happens only for
        // HTTP 200.
        return post(url, "text/plain; charset=utf-8", body) != null;
    }

    /** POSTs a body of the given type; the answer's text on HTTP 200, else null. */
    static String post(String url, String contentType, String body) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Any other status, even another 2xx, gives null. Exceptions, such as hitting the 10 s
            // connect or read timeout, also give null.
            if (conn.getResponseCode() != 200) {
                conn.disconnect();
                return null;
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) > 0) {
                    buf.write(chunk, 0, n);
                }
            }
            return buf.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /** Sends one batch of records, one per line; clears it only once the server took it. */
    public static class UploadTask implements Runnable {
        /**
         * run sets this back to false when it finishes, whatever the result.
         */
        public boolean running = false;
        public int skipCount = 0;
        /** 1: the batch came from the cache, 2: from the backup store. */
        public int source = 0;
        public ArrayList<String> records = null;
        public boolean useBackup = true;
        private String url;

        /**
         * Runs the upload on the calling thread, blocking it for up to the connect and read
         * timeouts.
         */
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
            String body;
            // Joins under the task lock so the batch cannot change while it is turned into text.
            // The post itself runs without holding the lock.
            synchronized (this) {
                body = String.join("\n", records);
            }
            boolean sent = post(url, body);
            synchronized (this) {
                // A failed post leaves the records in place, so they are sent again on the next
                // run.
                if (sent) {
                    records.clear();
                }
                running = false;
            }
        }
    }
}
