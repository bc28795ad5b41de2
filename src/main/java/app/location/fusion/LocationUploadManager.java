/*
 * A process-wide upload manager that moves offline-location saving, periodic upload checks and
 * GNSS navigation-message handling onto one background HandlerThread, so all of this work runs in
 * the order it was queued. start() builds the thread and its handler once. It then queues an
 * immediate time tick, which tries to upload cached location records, and the first state check,
 * which requeues itself every UploadCondition.upStateInterval. Callers on other threads only post
 * messages: sendGnssNavigationMessage parcels raw events so NavMessageCollector is fed on the
 * worker thread. Upload state lives outside this class, in NavDataStore plus the Uploader's
 * running flag for navigation data, and in LocationCache.UploadTask, guarded by its own monitor,
 * for cached records.
 */
package app.location.fusion;

import android.annotation.TargetApi;
import android.location.GnssNavigationMessage;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import app.location.common.UploadCondition;
import app.location.common.UploadConfig;
import app.location.common.UploadUrls;
import location.scan.wifi.WifiCellCollector;

public class LocationUploadManager {
    /**
     * Lazily created under lock by getInstance; the constructor is public, so getInstance is the
     * only path that guarantees a single shared instance.
     */
    public static LocationUploadManager instance;
    public static Object lock = new Object();

    /**
     * Bound to handlerThread's looper and null until start() runs; every sender checks it for
     * null, so messages sent before start() are silently dropped.
     */
    public Handler handler;
    public HandlerThread handlerThread;
    /**
     * Set by start() and never cleared in this class, so a second start() returns at once and
     * sendGnssNavigationMessage forwards events only after the first start().
     */
    public boolean started;

    /**
     * The last network fix and its data, which messages 2 and 3 save as offline records: the
     * requester's RequestHandler sets them, and sLastTime, when it delivers a fix (type 161).
     */
    public static long sLastTime;
    public static LocationData sLocationData;
    public static Location sLastLocation;
    public static String sVersion;
    public static String sExtraValue;

    /**
     * Message codes dispatched by the handler built in start(); codes 1, 2 and 7 are public so
     * other classes can post them to handler directly.
     */
    public static final int MSG_GPS_OFFLINE_LOC = 1;
    public static final int MSG_WLAN_OFFLINE_LOC = 2;
    private static final int MSG_OFFLINE_LOC_NO_SCAN = 3;
    private static final int MSG_UP_STATE = 4;
    private static final int MSG_TIMETICK = 5;
    public static final int MSG_CACHEFILE = 7;
    private static final int MSG_UPLOADALL = 8;
    private static final int MSG_UPLOAD = 9;
    private static final int MSG_GNSS_NAV = 11;

    public LocationUploadManager() {
        this.started = false;
    }

    /**
     * Synchronizing on lock ensures that concurrent first calls create one instance through this
     * method.
     */
    public static LocationUploadManager getInstance() {
        synchronized (LocationUploadManager.lock) {
            if(LocationUploadManager.instance == null) {
                LocationUploadManager.instance = new LocationUploadManager();
            }

            return LocationUploadManager.instance;
        }
    }


    /**
     * GnssNavigationMessage exists only from API level 24 (N), so callers must be on that level or
     * higher.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public void sendGnssNavigationMessage(GnssNavigationMessage event, long gpsTime) {
        // Null events and events arriving before start() are dropped; the event and its GPS time
        // travel in a Bundle so the collector runs on the worker thread, not on the thread
        // delivering GNSS callbacks.
        if (started && event != null) {
            try {
                if (handler != null) {

                    Message message = handler.obtainMessage(MSG_GNSS_NAV);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("gnss_navigation_message", event);
                    bundle.putLong("gps_time", gpsTime);
                    message.setData(bundle);
                    message.sendToTarget();


                }
            } catch (Exception exception) {
                // A failure while building or posting the message is only printed, and that event
                // is lost.
                exception.printStackTrace();
            }
        }
    }

    public void start() {
        if (this.started) {
            return;
        }

        this.started = true;
        // Runs once per instance, because the started guard above stops any second pass.
        if(this.handlerThread == null) {
            this.handlerThread = new HandlerThread("LocUploadThreadManager");
            this.handlerThread.start();
            if(this.handlerThread != null) {
                this.handler = new Handler(this.handlerThread.getLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        int what = msg.what;
                        // Expects a Location under the key "loc"; the recorder singleton is
                        // created on first use and then given each fix.
                        if (what == MSG_GPS_OFFLINE_LOC) {
                            Bundle data = msg.getData();
                            try {
                                Location loc = data.getParcelable("loc");
                                if (loc != null) {
                                    if (LocationRecorder.instance == null)
                                        LocationRecorder.instance = new LocationRecorder();
                                    LocationRecorder.instance.record(loc);
                                }
                            } catch (Exception e_error) {
                                e_error.printStackTrace();
                            }
                        } else if (what == MSG_WLAN_OFFLINE_LOC) {
                            // Saves the last fix together with the current Wi-Fi/cell scan set and
                            // the sVersion field.
                            LocationCache.saveOffline(sLocationData, WifiCellCollector.InstanceHolder.INSTANCE.getScanResultSet(),
                                    sLastLocation, sVersion, sExtraValue);
                        } else if (what == MSG_OFFLINE_LOC_NO_SCAN) {
                            // Same save with no scan data, and with the version taken from
                            // VersionInfo instead of sVersion.
                            LocationCache.saveOffline(sLocationData, null,
                                    sLastLocation, VersionInfo.Holder.INSTANCE.getVersion(), sExtraValue);
                        } else if (what == MSG_UP_STATE) {
                            // The periodic state check: refresh upload conditions, flush the
                            // packer only on Wi-Fi, requeue itself, then try a navigation-data
                            // upload.
                            boolean wifiConnected = WifiCellCollector.InstanceHolder.INSTANCE.isWifiConnected();
                            UploadCondition.refresh();
                            if (wifiConnected) {
                                DataPacker.getInstance().flush();
                            }
                            try {
                                if (LocationUploadManager.this.handler != null) {
                                    // Requeueing comes before the navigation step, so the next
                                    // check is already queued even when that step exits early or
                                    // finds nothing to send.
                                    LocationUploadManager.this.handler.sendEmptyMessageDelayed(MSG_UP_STATE, UploadCondition.upStateInterval); //10 sec
                                }
                            } catch (Exception e_error) {
                                e_error.printStackTrace();
                            }
                            NavMessageCollector navCollector = NavMessageCollector.Holder.INSTANCE;
                            // Navigation data is only sent while the collector was updated within the
                            // last 20 s. A lastUpdateTime of 0 counts as never updated.
                            if (navCollector.lastUpdateTime != 0L
                                    && Math.abs(System.currentTimeMillis() - navCollector.lastUpdateTime) < 20000L) {
                                // The Uploader is created on first use; a new upload starts only
                                // while the previous one is not marked running.
                                if (navCollector.uploader == null) {
                                    navCollector.uploader = navCollector.new Uploader();
                                }
                                NavMessageCollector.Uploader uploader = navCollector.uploader;
                                if (uploader != null && !uploader.running) {
                                    NavDataStore store = NavDataStore.Holder.INSTANCE;
                                    ArrayList<String> list = new ArrayList<>();
                                    // Each complete record becomes "seconds|w1,w2,..." from its
                                    // time and words; an incomplete record leaves the builder
                                    // empty and is skipped by the length check below.
                                    for (Map.Entry<String, NavDataStore.NavRecord> entry : store.entries.entrySet()) {
                                        String key = entry.getKey();
                                        NavDataStore.NavRecord value = entry.getValue();
                                        StringBuilder builder = new StringBuilder();
                                        if (value.complete) {
                                            // 1537: Galileo I/NAV message type
                                            if (value.type == 1537) {
                                                NavDataStore.GnssTime firstTime = value.toTime(value.week, value.firstTow);
                                                NavDataStore.GnssTime lastTime = value.toTime(value.week, value.lastTow);
                                                // Seconds between the first and last time-of-week.
                                                // For example, times of 10 s and 400000 s give
                                                // 399990, above 302400, so week drops by one before
                                                // time is recomputed from refTow.
                                                double diff = lastTime.seconds - firstTime.seconds
                                                        + lastTime.subSeconds - firstTime.subSeconds;
                                                // Half a week in seconds: the week number is off by one
                                                if (diff > 302400.0) {
                                                    value.week = value.week - 1;
                                                } else if (diff < -302400.0) {
                                                    value.week = value.week + 1;
                                                }
                                                // Only this type has its time recomputed; every
                                                // other type uses value.time exactly as the store
                                                // already holds it.
                                                value.time = value.toTime(value.week, value.refTow);
                                            }
                                            builder.append(value.time.seconds);
                                            builder.append('|');
                                            boolean first = true;
                                            for (int i = 0; i < value.words.size(); i++) {
                                                if (first) {
                                                    first = false;
                                                } else {
                                                    builder.append(',');
                                                }
                                                builder.append(value.words.get(i));
                                            }
                                            // Marked sent as soon as the text is built, before the
                                            // duplicate check and before any upload result is
                                            // known.
                                            value.sent = true;
                                        }
                                        String record = builder.toString();
                                        if (record != null && record.length() != 0) {
                                            // lastSent is written only the first time a key
                                            // appears, and that first record is still uploaded.
                                            // Later records are compared against that stored first
                                            // record, not against the most recent one.
                                            if (!store.lastSent.containsKey(key)) {
                                                store.lastSent.put(key, record);
                                            } else {
                                                String previous = store.lastSent.get(key);
                                                // Only the first 100 characters are compared, so two
                                                // records that match in that prefix count as
                                                // duplicates even if their tails differ.
                                                if (record.substring(0, Math.min(100, record.length()))
                                                        .equals(previous.substring(0, Math.min(100, previous.length())))) {
                                                    continue;
                                                }
                                            }
                                            list.add(key + "|" + record);
                                        }
                                    }
                                    if (list.size() > 0) {
                                        // Joins entries as "key|seconds|words;key|seconds|words",
                                        // with no trailing separator.
                                        StringBuffer buffer = new StringBuffer();
                                        int count = 0;
                                        for (String item : list) {
                                            buffer.append(item);
                                            count++;
                                            if (count != list.size()) {
                                                buffer.append(";");
                                            }
                                        }
                                        String payload = buffer.toString();
                                        long navTime = navCollector.navTime;
                                        // running is set before the upload is launched, so later
                                        // state checks skip the upload until running is cleared.
                                        if (!uploader.running) {
                                            uploader.running = true;
                                            uploader.payload = payload;
                                            uploader.payloadTime = navTime;
                                            ExecutorService service = ThreadPool.Holder.INSTANCE.getExecutor();
                                            if (service != null) {
                                                // The task goes to the shared executor when one
                                                // exists; otherwise it falls back to execute with
                                                // the same URL.
                                                uploader.executeAsync(service, UploadUrls.navUrl);
                                            } else {
                                                uploader.execute(UploadUrls.navUrl);
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (what == MSG_CACHEFILE || what == MSG_TIMETICK) {
                            // Tick and cache-file messages try a cached-record upload, but only
                            // while Wi-Fi is connected; otherwise the message does nothing.
                            LocationCache cache = LocationCache.getInstance();
                            if (WifiCellCollector.InstanceHolder.INSTANCE.isWifiConnected()) {
                                LocationCache.UploadTask task = cache.uploadTask;
                                // The task monitor guards running, skipCount, source and records
                                // against upload code touching them on other threads.
                                synchronized (task) {
                                    if (task.running) {
                                        // A busy task makes this message return; nothing is
                                        // requeued here, so the next attempt waits for the next
                                        // tick or cache-file message.
                                        return;
                                    }
                                    // Throttling applies only when skipLimit is above 4. With
                                    // skipLimit 6, skipCount goes 0 to 6 over six skipped calls,
                                    // and the seventh passes and resets the count to 0.
                                    if (UploadConfig.skipLimit > 4 && task.skipCount < UploadConfig.skipLimit) {
                                        task.skipCount++;
                                        return;
                                    }
                                    task.skipCount = 0;
                                    task.running = true;
                                    task.source = 0;
                                    try {
                                        // A non-empty list left from an earlier run is reused as
                                        // is; new records are read only when the list is empty.
                                        if (task.records == null || task.records.size() < 1) {
                                            if (task.records == null) {
                                                task.records = new ArrayList<>();
                                            }
                                            task.source = 0;
                                            int totalLength = 0;
                                            // Collect cached records, falling back to the backup store, up to about 5 KB
                                            while (true) {
                                                String record;
                                                if (task.source < 2) {
                                                    record = LocationCache.readRecord();
                                                } else {
                                                    record = null;
                                                }
                                                // The backup is used only if the very first cache
                                                // read is empty and useBackup is set. From then on
                                                // source stays 2, and every further record comes
                                                // from RecordBackup.
                                                if (record == null && task.source != 1 && task.useBackup) {
                                                    task.source = 2;
                                                    record = null;
                                                    try {
                                                        // An exception from the backup leaves record null,
                                                        // so the loop ends as if the backup were empty.
                                                        record = RecordBackup.next();
                                                    } catch (Exception e_error) {
                                                    }
                                                } else {
                                                    task.source = 1;
                                                }
                                                if (record == null) {
                                                    break;
                                                }
                                                // Records containing "err!" are discarded without
                                                // counting toward the size limit.
                                                if (!record.contains("err!")) {
                                                    task.records.add(record);
                                                    totalLength += record.length();
                                                    // The record that crosses the limit is kept, so a
                                                    // batch can exceed it; for example, 5000 + 400
                                                    // characters gives 5400.
                                                    if (totalLength >= 5120) {
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        // An empty batch clears running so the next message can
                                        // try again.
                                        if (task.records == null || task.records.size() < 1) {
                                            if (task.records != null) {
                                                task.records.clear();
                                            }
                                            task.running = false;
                                            return;
                                        }
                                    } catch (Exception e_error) {
                                        // Any failure while collecting drops the whole batch and
                                        // frees the task for the next attempt.
                                        if (task.records != null) {
                                            task.records.clear();
                                        }
                                        task.running = false;
                                        return;
                                    }
                                    ExecutorService service = ThreadPool.Holder.INSTANCE.getExecutor();
                                    // A cache batch (source 1) goes to the primary URL. Backup
                                    // batches (source 2) and reused lists (source still 0 from
                                    // above) go to the secondary URL.
                                    String url = task.source != 1 ? UploadUrls.secondaryUrl : UploadUrls.primaryUrl;
                                    if (service == null) {
                                        task.execute(url);
                                    } else {
                                        task.executeAsync(service, url);
                                    }
                                }
                            }
                        } else if (what == MSG_UPLOADALL || what == MSG_UPLOAD) {
                            msg.getData();
                        } else if (what == MSG_GNSS_NAV) {
                            // Unpacks what sendGnssNavigationMessage packed and feeds it to the
                            // collector on this thread; any failure drops the event.
                            Bundle data = msg.getData();
                            try {
                                GnssNavigationMessage gnssNavigationMessage = data.getParcelable("gnss_navigation_message");
                                long gpsTime = data.getLong("gps_time");
                                NavMessageCollector.Holder.INSTANCE.onGnssNavigationMessage(gnssNavigationMessage, gpsTime);
                            } catch (Exception err) {
                            }
                        }
                    }

                };
            }
        }

        try {
            if(handler != null) {
                // The first tick is queued at once, so a cache upload is tried right after start;
                // nothing here requeues the tick.
                handler.obtainMessage(MSG_TIMETICK).sendToTarget();
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        try {
            if(handler != null) {
                // Starts the periodic state check, which from then on requeues itself.
                handler.sendEmptyMessageDelayed(MSG_UP_STATE, UploadCondition.upStateInterval); //10 sec
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

    }
}
