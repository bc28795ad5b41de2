/*
 * Collects Wi‑Fi scan results and cell tower data and turns them into the query fragments and
 * Base64 protobuf batch that location requests carry. The collector is used through
 * InstanceHolder.INSTANCE: createController must run first and initServices second, since almost
 * every method returns null, false or an empty result while controller is null. scan() reads all
 * cells from TelephonyManager into cellInfoString under the object lock, and buildCellReport later
 * reads that string under the same lock. The Wi‑Fi builders read snapshots held by the WifiScanner
 * singleton, shouldScanNow and shouldScanLater throttle new scan requests, and WifiScanReceiver
 * records when results arrive. stopScanning and resetScanState undo the setup.
 */
package location.scan.wifi;

import location.common.util.text.StringHelper;
import location.scan.engine.proto.CellRecordProto;
import app.location.service.proto.LocationBatchProto;
import app.location.service.proto.NrCellProto;
import app.location.service.proto.LocationEnvelopeProto;
import app.location.service.proto.CellInfoProto;
import location.scan.engine.service.Defaults;
import app.location.fusion.LocationRequester;
import app.location.fusion.LocationUploadManager;
import location.scan.engine.util.CellScanUtil;
import wifi.scan.config.ConfigHelper;
import location.scan.engine.wifi.debug.DebugConfig;
import location.scan.engine.wifi.scanner.ScanManager;
import wifi.scan.task.WifiScanner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityTdscdma;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.google.protobuf.micro.ByteStringMicro;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * State lives in public fields that the methods here read and write directly; only cellInfoString
 * is guarded, by this object's monitor, while the Wi‑Fi state lives in the WifiScanner and
 * ScanManager singletons.
 */
public class WifiCellCollector {

    /**
     * Created by createController and never cleared here; a null value makes almost every method
     * return early with null, false or an empty snapshot.
     */
    public ScanController controller;
    /**
     * Replaced by createController, which also installs it as ScanController.logReceiver;
     * resetScanState drops this reference only.
     */
    public WifiCellCollector.WifiScanReceiver scanReceiver;
    /**
     * Set by initServices and cleared by resetScanState; scan() skips the cell refresh while it is
     * null, and the LTE RSSNR fallback reads from it.
     */
    public TelephonyManager telephonyManager;
    public ConnectivityManager connManager = null;
    public WifiManager wifiManager = null;
    public Handler handler = null;
    /**
     * Base64 text from buildCellInfoString, written by scan() and read by buildCellReport, both
     * under this object's lock; it keeps its previous value when a refresh fails.
     */
    public String cellInfoString = null;
    /**
     * Latches to true once a scan broadcast reports updated results; nothing in this class sets it
     * back to false.
     */
    public boolean isScanResultsUpdated = false;
    /**
     * Wall-clock milliseconds of the last call to shouldScanNow that got past its 5 second gate.
     */
    public long lastScanTime = 0L;
    /**
     * Unlike the millisecond fields, this is in seconds (currentTimeMillis / 1000), set when a
     * scan-results broadcast arrives; shouldScanLater multiplies it by 1000 before comparing.
     */
    public long lastResultTime = 0L;
    /**
     * Wall-clock milliseconds of the last scan request made by shouldScanLater, used to allow at
     * most one request every 2000 ms.
     */
    public long lastScanRequest = 0L;
    /**
     * Mirrors the last value applied by setScanEnabled so that repeated calls with the same value
     * do nothing.
     */
    public boolean started = false;
    /**
     * Extra milliseconds added to shouldScanLater's freshness thresholds; shouldScanNow resets it
     * to 0, so the base thresholds are 5000 and 10000 ms.
     */
    public long lastCellTime = 0L;

    /**
     * Joins ScanManager's request string for the given cell snapshot with the cell list produced
     * by the last scan(); returns null while no controller exists.
     */
    public String buildCellReport(CellSnapshot cell) {
        ScanController ctrl = this.controller;
        String cells = null;
        if (ctrl != null) {
            StringBuilder builder = new StringBuilder()
                    .append(ScanManager.getInstance().buildRequest(cell))
                    .append("&cl_list=");
            // The lock is the same one scan() holds while it replaces cellInfoString, so a
            // half-refreshed value is never read.
            synchronized (this) {
                if (this.cellInfoString != null && this.cellInfoString.length() != 0) {
                    cells = this.cellInfoString.replace("\n", "");
                }
            }
            return builder.append(cells).toString();
        }
        return null;
    }

    /**
     * Returns WifiScanner's last snapshot and may first ask for a new scan; it returns null when
     * there is no controller, scanning is stopped by stopScanning, or Wi‑Fi is disabled in the
     * controller.
     */
    public ScanSnapshot getScanResults(int maxAge) {
        ScanController ctrl = this.controller;
        ScanSnapshot snapshot = null;
        if (ctrl != null && ctrl.scanActive && ctrl.wifiEnabled) {
            WifiScanner scanner = WifiScanner.getInstance();
            // maxAge is in milliseconds, compared with the wall-clock age of WifiScanner's last
            // result; Integer.MAX_VALUE means never request a scan.
            long interval = maxAge;
            // Trigger a new scan when the requested interval changed or the last result is too old
            if (scanner.wifiManager != null && interval < Integer.MAX_VALUE
                    && (interval != scanner.requestedInterval
                    || System.currentTimeMillis() - scanner.lastResultTime > interval)) {
                // For example, two calls with maxAge 10000 three seconds apart while the last
                // result is 4 s old: the first requests a scan because the interval changed, the
                // second does not because 4000 ≤ 10000.
                scanner.requestScan();
            }
            // Stored after the check, so only a change of interval or a stale result triggers the
            // next request.
            scanner.requestedInterval = interval;
            snapshot = scanner.lastSnapshot;
        }
        return snapshot;
    }

    /**
     * Builds the "&wf=" query section from a scan snapshot, optionally with per-entry ages, and
     * records side effects on the snapshot (connectedEncrypted, hasConnected) and on
     * WifiScanner.lastWifiList. The snapshot must be non-null. The first maxCount results go in
     * "&wf=", later ones up to maxTotal inspected entries in "&wf2=". Returns null when nothing
     * was appended, when there is no controller or the snapshot is empty, and when any Exception
     * or Error is thrown while building.
     */
    public String buildWifiScanString(int maxCount, boolean withScanAge, ScanSnapshot snapshot, int maxTotal) {
        ScanController ctrl = this.controller;
        String gateway = null;
        if (ctrl != null) {
            WifiScanner scanner = WifiScanner.getInstance();
            if (snapshot.size() >= 1) {
                try {
                    // A fresh Random per call decides which SSIDs of networks other than the
                    // connected one are sampled.
                    Random random = new Random();
                    StringBuffer buffer = new StringBuffer(512);
                    StringBuilder visibleBuilder = new StringBuilder();
                    ArrayList<Long> ages = new ArrayList<>();
                    WifiInfo info = scanner.getActiveConnection();
                    // The BSSID of the active connection, if any, is what marks the connected
                    // entry in the list and adds its RSSI and gateway to the output.
                    String bssid = scanner.updateBssid(info, null);
                    String connectedBssid;
                    int rssi;
                    if (info != null && bssid != null) {
                        connectedBssid = bssid.replace(":", "");
                        rssi = info.getRssi();
                        gateway = WifiScanner.InstanceHolder.instance.getGatewayIp();
                        // Levels are reported as positive magnitudes, so -67 dBm becomes 67; -1
                        // marks "no connection" for the wf_rs check below.
                        if (rssi < 0) {
                            rssi = -rssi;
                        }
                    } else {
                        connectedBssid = null;
                        rssi = -1;
                    }

                    long now = 0L;
                    try {
                        // elapsedRealtimeNanos / 1000 gives microseconds since boot, the unit of
                        // ScanResult.timestamp; if the call throws an Error, now stays 0 and ages
                        // are left out.
                        now = SystemClock.elapsedRealtimeNanos() / 1000L;
                    } catch (Error e) {
                    }
                    boolean useAge = now > 0L && withScanAge;

                    int size = snapshot.results.size();
                    boolean hasMore;
                    // For example, 40 results with maxCount 25 and maxTotal 30: the first 25 go in
                    // wf and hasMore is true; with maxTotal 25 or less there is no wf2 section.
                    if (size > maxCount) {
                        size = maxCount;
                        hasMore = maxCount < maxTotal;
                    } else {
                        hasMore = false;
                    }

                    long maxAge = 0L;
                    // connectedIndex is the 1-based position among appended entries, 0 meaning the
                    // connected network was not found; visited counts every index looked at, valid
                    // or not.
                    int connectedIndex = 0;
                    int visited = 0;
                    int ssidSamples = 0;
                    int appended = 0;
                    StringBuffer mcBuffer = null;
                    boolean first = true;
                    for (int i = 0; i < size; i++) {
                        visited++;
                        // Null entries and entries with level 0 are skipped but still count in
                        // visited.
                        if (snapshot.results.get(i) != null && snapshot.results.get(i).level != 0) {
                            if (useAge) {
                                long age;
                                try {
                                    // Microseconds divided by 1,000,000 gives the age in whole
                                    // seconds.
                                    age = (now - snapshot.results.get(i).timestamp) / 1000000L;
                                } catch (Exception e) {
                                    age = 0L;
                                }
                                ages.add(age);
                                if (age > maxAge) {
                                    maxAge = age;
                                }
                            }
                            // is80211mcResponder exists only from API 23; any throwable from it is
                            // printed and the entry is still reported.
                            if (Build.VERSION.SDK_INT >= 23) {
                                try {
                                    if (snapshot.results.get(i).is80211mcResponder()) {
                                        if (mcBuffer == null) {
                                            mcBuffer = new StringBuffer();
                                        }
                                        // The index recorded is i, the position in
                                        // snapshot.results, not the position among appended
                                        // entries, so skipped entries shift the two apart.
                                        mcBuffer.append(i);
                                        mcBuffer.append("|");
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                            // The first valid entry opens the section with "&wf="; later ones are
                            // separated by "|". visibleBuilder gets the same entries without the
                            // prefix.
                            if (first) {
                                buffer.append("&wf=");
                                first = false;
                            } else {
                                buffer.append("|");
                                visibleBuilder.append("|");
                            }
                            String resultBssid = snapshot.results.get(i).BSSID;
                            if (resultBssid != null) {
                                String plainBssid = resultBssid.replace(":", "");
                                buffer.append(plainBssid);
                                visibleBuilder.append(plainBssid);
                                int level = snapshot.results.get(i).level;
                                if (level < 0) {
                                    level = -level;
                                }
                                // Each entry reads "bssid;level;" with colons removed, followed by
                                // an optional SSID, for example "a1b2c3d4e5f6;67;".
                                String levelText = String.format(Locale.CHINA, ";%d;", level);
                                buffer.append(levelText);
                                visibleBuilder.append(levelText);
                                // Counts entries that carried a BSSID, giving the 1-based position
                                // stored in connectedIndex.
                                appended++;
                                boolean isConnected;
                                if (connectedBssid != null && connectedBssid.equals(plainBssid)) {
                                    snapshot.connectedEncrypted = scanner.isEncrypted(snapshot.results.get(i).capabilities);
                                    // The connected network also records whether its capabilities
                                    // string counts as encrypted according to
                                    // WifiScanner.isEncrypted.
                                    connectedIndex = appended;
                                    isConnected = true;
                                } else {
                                    isConnected = false;
                                }
                                if (!isConnected) {
                                    // Only a random sample of other SSIDs is reported
                                    if (ssidSamples == 0) {
                                        try {
                                            if (random.nextInt(10) == 2 && snapshot.results.get(i).SSID != null
                                                    && snapshot.results.get(i).SSID.length() < 30) {
                                                buffer.append(scanner.sanitize(snapshot.results.get(i).SSID));
                                                visibleBuilder.append(scanner.sanitize(snapshot.results.get(i).SSID));
                                                ssidSamples = 1;
                                            }
                                        } catch (Exception e) {
                                        }
                                    } else {
                                        try {
                                            if (ssidSamples == 1 && random.nextInt(20) == 1
                                                    && snapshot.results.get(i).SSID != null
                                                    && snapshot.results.get(i).SSID.length() < 30) {
                                                buffer.append(scanner.sanitize(snapshot.results.get(i).SSID));
                                                visibleBuilder.append(scanner.sanitize(snapshot.results.get(i).SSID));
                                                ssidSamples = 2;
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                } else {
                                    // The connected network's SSID is always added, passed through
                                    // WifiScanner.sanitize like the sampled ones.
                                    buffer.append(scanner.sanitize(snapshot.results.get(i).SSID));
                                    visibleBuilder.append(scanner.sanitize(snapshot.results.get(i).SSID));
                                }
                            }
                        }
                    }
                    // Stores only the first section's entries; the wf2 entries and the other
                    // parameters are not part of this copy.
                    scanner.lastWifiList = visibleBuilder.toString();

                    if (hasMore) {
                        boolean firstExtra = true;
                        // Continues from where the first loop stopped, and visited keeps counting,
                        // so maxTotal caps the total number of indexes inspected; in the 40/25/30
                        // example, indexes 25 to 29 are added.
                        for (; size < snapshot.results.size(); size++) {
                            visited++;
                            if (snapshot.results.get(size) != null && snapshot.results.get(size).level != 0) {
                                if (firstExtra) {
                                    buffer.append("&wf2=");
                                    firstExtra = false;
                                } else {
                                    buffer.append("|");
                                }
                                String extraBssid = snapshot.results.get(size).BSSID;
                                if (extraBssid != null) {
                                    buffer.append(extraBssid.replace(":", ""));
                                    int level = snapshot.results.get(size).level;
                                    if (level < 0) {
                                        level = -level;
                                    }
                                    buffer.append(String.format(Locale.CHINA, ";%d;", level));
                                }
                                // The cap is checked only after a valid entry, so trailing null or
                                // zero-level entries do not end the loop early.
                                if (visited >= maxTotal) {
                                    break;
                                }
                            }
                        }
                    }

                    // When no valid entry was appended, first stays true and the method falls
                    // through to return null.
                    if (!first) {
                        // wf_n is always written once a list exists; 0 means the connected network
                        // was not in the first section.
                        buffer.append("&wf_n=" + connectedIndex);
                        if (mcBuffer != null) {
                            buffer.append("&wf_mc=");
                            buffer.append(mcBuffer.toString());
                        }
                        // wf_rs is sent only when a connection was detected, carrying its positive
                        // RSSI.
                        if (connectedBssid != null && rssi != -1) {
                            buffer.append("&wf_rs=" + rssi);
                        }
                        if (maxAge > 10L && ages.size() > 0 && ages.get(0) > 0L) {
                            // First age absolute, the rest as differences to it
                            StringBuffer ageBuffer = new StringBuffer(128);
                            ageBuffer.append("&wf_ut=");
                            // For example, ages 12, 12 and 15 seconds give "&wf_ut=12||3|": a zero
                            // difference leaves an empty slot between separators. The section is
                            // sent only when the oldest age exceeds 10 s and the first age is
                            // positive.
                            Long firstAge = ages.get(0);
                            boolean isFirstAge = true;
                            for (Long age : ages) {
                                if (isFirstAge) {
                                    ageBuffer.append(age.longValue());
                                    isFirstAge = false;
                                } else {
                                    long diff = age - firstAge;
                                    if (diff != 0L) {
                                        ageBuffer.append("");
                                        ageBuffer.append(diff);
                                    }
                                }
                                ageBuffer.append("|");
                            }
                            buffer.append(ageBuffer.toString());
                        }
                        // wf_st and wf_et come from the snapshot, wf_vt from WifiScanner's last
                        // scan time.
                        buffer.append("&wf_st=");
                        buffer.append(snapshot.scanTime);
                        buffer.append("&wf_et=");
                        buffer.append(snapshot.createdAt);
                        buffer.append("&wf_vt=");
                        buffer.append(scanner.lastScanTime);
                        // hasConnected and wf_en are set only when the connected network appears
                        // in the first section.
                        if (connectedIndex > 0) {
                            snapshot.hasConnected = true;
                            buffer.append("&wf_en=");
                            buffer.append(snapshot.connectedEncrypted ? 1 : 0);
                        }
                        if (gateway != null) {
                            buffer.append("&wf_gw=");
                            buffer.append(gateway);
                        }
                        return buffer.toString();
                    }
                } catch (Error | Exception e) {
                }
            }
            // Reached for an empty snapshot, for a list with no valid entries, or after a caught
            // exception.
            return null;
        }
        return null;
    }

    /**
     * Delegates to WifiScanner.updateBssid, and returns null while no controller exists.
     */
    public String getWifiBssidString(WifiInfo info, String bssid) {
        ScanController ctrl = this.controller;
        if (ctrl != null) {
            return WifiScanner.getInstance().updateBssid(info, bssid);
        }
        return null;
    }

    /**
     * Builds the "&wf=" list with ages taken from the snapshot. connectedBssid must already be
     * without colons to match, since it is compared with the stripped BSSIDs. With skipExtras set,
     * only the wf list is returned, and when it has no valid entries that is the empty buffer
     * rather than null.
     */
    public String buildScanTimeString(ScanSnapshot snapshot, int maxCount, String connectedBssid, boolean skipExtras, int maxTotal) {
        ScanController ctrl = this.controller;
        if (ctrl != null) {
            if (snapshot.size() >= 1) {
                ArrayList<Long> ages = new ArrayList<>();
                long maxAge = 0L;
                long now = 0L;
                try {
                    now = SystemClock.elapsedRealtimeNanos() / 1000L;
                } catch (Error e) {
                }
                // Unlike buildWifiScanString, ages are collected whenever the clock read works;
                // there is no caller switch.
                boolean useAge = now > 0L;
                StringBuffer buffer = new StringBuffer(512);
                int size = snapshot.results.size();
                int position = 0;
                int index = 0;
                boolean first = true;
                int count = 0;
                int connectedIndex = 0;
                // index moves only past skipped entries or at the end of the body, so after the
                // break it still points at the last entry included.
                while (index < size) {
                    if (snapshot.results.get(index) == null || snapshot.results.get(index).level == 0) {
                        index++;
                        continue;
                    }
                    position++;
                    if (first) {
                        buffer.append("&wf=");
                        first = false;
                    } else {
                        buffer.append("|");
                    }
                    // Each entry is "bssid;level;", with no SSID; position is the 1-based place
                    // among appended entries and becomes connectedIndex on a match.
                    String bssid = snapshot.results.get(index).BSSID.replace(":", "");
                    buffer.append(bssid);
                    if (connectedBssid != null && bssid.equals(connectedBssid)) {
                        connectedIndex = position;
                    }
                    int level = snapshot.results.get(index).level;
                    if (level < 0) {
                        level = -level;
                    }
                    buffer.append(String.format(Locale.CHINA, ";%d;", level));
                    count++;
                    if (useAge) {
                        long age;
                        try {
                            age = (now - snapshot.results.get(index).timestamp) / 1000000L;
                        } catch (Throwable e) {
                            if (DebugConfig.debugEnabled) {
                                e.printStackTrace();
                            }
                            age = 0L;
                        }
                        if (DebugConfig.debugEnabled && DebugConfig.logEnabled) {
                            ScanController.logReceiver.onError("wifi noUpdateTime = " + age);
                        }
                        ages.add(age);
                        if (age > maxAge) {
                            if (DebugConfig.debugEnabled && DebugConfig.logEnabled) {
                                ScanController.logReceiver.onError("wifi maxScanTime = " + age);
                            }
                            maxAge = age;
                        }
                    }
                    // The break happens once count exceeds maxCount, so the wf list holds maxCount
                    // + 1 entries; maxCount 2 gives three.
                    if (count > maxCount) {
                        break;
                    }
                    index++;
                }
                if (!skipExtras) {
                    if (connectedIndex > 0) {
                        buffer.append("&wf_n=");
                        buffer.append(connectedIndex);
                    }
                    // wf2 is added only when the loop stopped at the cap and maxTotal exceeds
                    // maxCount + 1.
                    if (count > maxCount && maxTotal > maxCount + 1) {
                        // Starts right after the last entry in wf; unlike the first loop, entries
                        // here are not checked for null or level 0.
                        for (int i = index + 1; i < size; i++) {
                            if (i == index + 1) {
                                buffer.append("&wf2=");
                            } else {
                                buffer.append("|");
                            }
                            buffer.append(snapshot.results.get(i).BSSID.replace(":", ""));
                            int level = snapshot.results.get(i).level;
                            if (level < 0) {
                                level = -level;
                            }
                            buffer.append(String.format(Locale.CHINA, ";%d;", level));
                            // The cap compares the result index with maxTotal, so indexes up to
                            // and including maxTotal are written.
                            if (i >= maxTotal) {
                                break;
                            }
                        }
                    }
                    // With skipExtras unset, an empty wf list gives null.
                    if (first) {
                        return null;
                    }
                    // Ages are encoded as in buildWifiScanString: the first absolute, later ones
                    // as non-zero differences, each followed by "|".
                    if (maxAge > 10L && ages.size() > 0 && ages.get(0) > 0L) {
                        StringBuffer ageBuffer = new StringBuffer(128);
                        ageBuffer.append("&wf_ut=");
                        Long firstAge = ages.get(0);
                        boolean isFirstAge = true;
                        for (Long age : ages) {
                            long value = age;
                            if (isFirstAge) {
                                ageBuffer.append(value);
                                isFirstAge = false;
                            } else {
                                long diff = value - firstAge;
                                if (diff != 0L) {
                                    ageBuffer.append("" + diff);
                                }
                            }
                            ageBuffer.append("|");
                        }
                        if (DebugConfig.debugEnabled && DebugConfig.logEnabled) {
                            ScanController.logReceiver.onError(StringHelper.newBuilder("wifi scantime list str = ")
                                    .append(ageBuffer.toString()).toString());
                        }
                        buffer.append(ageBuffer.toString());
                    }
                }
                return buffer.toString();
            }
            return null;
        }
        return null;
    }

    /**
     * Needs createController to have run, otherwise it returns at once. Fetches the system
     * services, configures the controller and ScanManager for full data, and starts scanning; any
     * Exception aborts the rest quietly.
     */
    public synchronized void initServices(Context context) {
        if (this.controller == null) {
            return;
        }
        try {
            this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            this.connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The Handler binds to the calling thread's Looper; on a thread without one handler
            // stays null and WifiScanReceiver skips its posted work for scan results.
            if (Looper.myLooper() != null) {
                this.handler = new Handler();
            }
            // Mode and enabling come before controller.setup so that setup runs with scanning
            // already on.
            this.controller.setMode(ScanController.DataMode.GET_ALL_DATA);
            this.setScanEnabled(true);
            ScanManager.getInstance().cellScanEnabled = true;
            // Math.max(30, 29) is simply 30, the cell count limit given to ScanManager.
            int max = Math.max(30, 29);
            ScanManager.getInstance().maxCellCount = max;
            ScanManager.getInstance().wifiScanOnly = false;
            ArrayList<String> list = new ArrayList<>();
            // setup receives an empty list.
            this.controller.setup(context, list);
        } catch (Exception e) {
        }
    }

    /**
     * Converts a list of CellInfo into protobuf records and returns the batch as Base64, or null
     * when no record results. It runs only when radioType is 1 or Defaults' cellScanMode is 1.
     * fieldMask is indexed by field: 0 cell id, 1 PCI, 2 TAC, 3 to 10 further LTE fields, 11 to 17
     * further NR fields, so when masked it needs 11 slots for LTE and 18 for NR. maxCount caps how
     * many records are sent.
     */
    public final String buildCellInfoString(List<CellInfo> cellInfos, TelephonyManager manager, int radioType, int[] fieldMask, boolean maskFields, int maxCount) {
        ArrayList<CellInfoRecord> records = new ArrayList<>();
        List<CellInfoRecord> selected = records;
        if (radioType != 1 && Defaults.InstanceHolder.INSTANCE.cellScanMode != 1) {
            return null;
        }
        // Outside cell scan mode 1 only the fields enabled in the mask are sent
        boolean masked = Defaults.InstanceHolder.INSTANCE.cellScanMode != 1 && maskFields;
        // Each CellInfo becomes one record; type codes are 1 GSM, 2 CDMA, 3 LTE, 4 WCDMA, 5
        // TD-SCDMA, 6 NR, and any other kind is dropped.
        for (CellInfo info : cellInfos) {
            int sdk = Build.VERSION.SDK_INT;
            CellInfoRecord record;
            if (info instanceof CellInfoGsm) {
                record = new CellInfoRecord();
                CellIdentityGsm identity = ((CellInfoGsm) info).getCellIdentity();
                record.cellType = 1;
                // registered is set only to 1 here; unregistered cells keep whatever default the
                // record class gives.
                if (info.isRegistered()) {
                    record.registered = 1;
                }
                // From API 28 MCC and MNC come as strings; older levels give ints where
                // Integer.MAX_VALUE means unavailable, which is mapped to null.
                if (sdk >= 28) {
                    record.mcc = identity.getMccString();
                    record.mnc = identity.getMncString();
                    record.connectionStatus = info.getCellConnectionStatus();
                } else {
                    record.mcc = identity.getMcc() == Integer.MAX_VALUE ? null : String.valueOf(identity.getMcc());
                    record.mnc = identity.getMnc() == Integer.MAX_VALUE ? null : String.valueOf(identity.getMnc());
                }
            } else if (info instanceof CellInfoCdma) {
                record = new CellInfoRecord();
                CellIdentityCdma identity = ((CellInfoCdma) info).getCellIdentity();
                record.cellType = 2;
                // CDMA has no MNC, so the system ID is stored in that slot.
                record.mnc = identity.getSystemId() == Integer.MAX_VALUE ? null : String.valueOf(identity.getSystemId());
                if (info.isRegistered()) {
                    record.registered = 1;
                }
                if (sdk >= 28) {
                    record.connectionStatus = info.getCellConnectionStatus();
                }
                try {
                    // CDMA has no MCC either; it is taken from the first three characters of the
                    // network operator code when that code has at least three.
                    String networkOperator = manager.getNetworkOperator();
                    if (!TextUtils.isEmpty(networkOperator) && networkOperator.length() >= 3) {
                        record.mcc = networkOperator.substring(0, 3);
                    }
                } catch (Exception e) {
                }
            } else if (info instanceof CellInfoWcdma) {
                record = new CellInfoRecord();
                CellIdentityWcdma identity = ((CellInfoWcdma) info).getCellIdentity();
                record.cellType = 4;
                if (info.isRegistered()) {
                    record.registered = 1;
                }
                if (sdk >= 28) {
                    record.mcc = identity.getMccString();
                    record.mnc = identity.getMncString();
                    record.connectionStatus = info.getCellConnectionStatus();
                } else {
                    record.mcc = identity.getMcc() == Integer.MAX_VALUE ? null : String.valueOf(identity.getMcc());
                    record.mnc = identity.getMnc() == Integer.MAX_VALUE ? null : String.valueOf(identity.getMnc());
                }
            } else if (sdk >= 29 && info instanceof CellInfoTdscdma) {
                record = new CellInfoRecord();
                CellIdentityTdscdma identity = ((CellInfoTdscdma) info).getCellIdentity();
                record.cellType = 5;
                if (info.isRegistered()) {
                    record.registered = 1;
                }
                record.mcc = identity.getMccString();
                record.mnc = identity.getMncString();
                record.connectionStatus = info.getCellConnectionStatus();
            } else if (info instanceof CellInfoLte) {
                LteCellRecord lteRecord = new LteCellRecord();
                CellInfoLte lte = (CellInfoLte) info;
                CellIdentityLte identity = lte.getCellIdentity();
                CellSignalStrengthLte strength = lte.getCellSignalStrength();
                lteRecord.cellType = 3;
                if (info.isRegistered()) {
                    lteRecord.registered = 1;
                }
                // Raw values are kept as returned; Integer.MAX_VALUE marks unavailable fields, and
                // those are left out when the protobuf is built.
                lteRecord.ci = identity.getCi();
                lteRecord.pci = identity.getPci();
                lteRecord.tac = identity.getTac();
                // Timing advance is read on every SDK level here, unlike the fields guarded below.
                lteRecord.timingAdvance = strength.getTimingAdvance();
                if (sdk >= 28) {
                    lteRecord.mcc = identity.getMccString();
                    lteRecord.mnc = identity.getMncString();
                    lteRecord.connectionStatus = info.getCellConnectionStatus();
                    lteRecord.bandwidth = identity.getBandwidth();
                } else {
                    if (identity.getMcc() != Integer.MAX_VALUE) {
                        lteRecord.mcc = String.valueOf(identity.getMcc());
                    }
                    if (identity.getMnc() != Integer.MAX_VALUE) {
                        lteRecord.mnc = String.valueOf(identity.getMnc());
                    }
                }
                if (sdk >= 24) {
                    lteRecord.earfcn = identity.getEarfcn();
                }
                if (sdk >= 29) {
                    // Signal values are stored as magnitudes through Math.abs; RSRQ, RSSNR and CQI
                    // are kept with their signs.
                    lteRecord.rssi = Math.abs(strength.getRssi());
                }
                if (sdk >= 26) {
                    // signalStrength, the RSRP magnitude, is what CellSignalComparator sorts
                    // neighbours by.
                    lteRecord.rsrp = Math.abs(strength.getRsrp());
                    lteRecord.signalStrength = Math.abs(strength.getRsrp());
                    lteRecord.rsrq = strength.getRsrq();
                    int rssnr = strength.getRssnr();
                    // Only a registered cell with no RSSNR from CellInfo gets the fallback; if the
                    // lookup fails or telephonyManager is null, the value stays Integer.MAX_VALUE
                    // and is left out.
                    if (rssnr == Integer.MAX_VALUE && info.isRegistered()) {
                        // Fall back to the hidden SignalStrength getter for the serving cell
                        int fallback = Integer.MAX_VALUE;
                        try {
                            if (this.telephonyManager != null) {
                                fallback = ConfigHelper.invokeIntMethod(this.telephonyManager.getSignalStrength(), "getLteRssnr");
                            }
                        } catch (Exception e) {
                        }
                        rssnr = fallback;
                    }
                    lteRecord.rssnr = rssnr;
                    lteRecord.cqi = strength.getCqi();
                }
                record = lteRecord;
            } else if (sdk >= 29 && info instanceof CellInfoNr) {
                NrCellRecord nrRecord = new NrCellRecord();
                CellIdentityNr identity;
                try {
                    identity = (CellIdentityNr) ((CellInfoNr) info).getCellIdentity();
                } catch (Throwable e) {
                    e.printStackTrace();
                    identity = null;
                }
                // If reading the identity throws, the record still carries registration, status
                // and signal values but no identity fields.
                CellSignalStrengthNr strength = (CellSignalStrengthNr) ((CellInfoNr) info).getCellSignalStrength();
                if (identity != null) {
                    nrRecord.cellType = 6;
                    nrRecord.mcc = identity.getMccString();
                    nrRecord.mnc = identity.getMncString();
                    nrRecord.nci = identity.getNci();
                    nrRecord.pci = identity.getPci();
                    nrRecord.tac = identity.getTac();
                    // TAC lookup order: getTac, then a method named getHwTac called through
                    // ConfigHelper.invokeIntMethod, then parsing the identity's toString text.
                    int parsedTac = -1;
                    // If the lookup throws, tac becomes -1, which is no longer Integer.MAX_VALUE,
                    // so the text parse below is skipped and -1 is sent.
                    if (nrRecord.tac == Integer.MAX_VALUE) {
                        int hwTac = -1;
                        try {
                            hwTac = ConfigHelper.invokeIntMethod(identity, "getHwTac");
                        } catch (Throwable e) {
                        }
                        nrRecord.tac = hwTac;
                    }
                    if (nrRecord.tac == Integer.MAX_VALUE) {
                        // Last resort: read the TAC from the identity's text form
                        try {
                            // Spaces are removed before matching, and the last match wins; for
                            // example a text ending in "mNrTac=12345}" gives 12345, and a value
                            // that does not parse gives -1. Text without that key also leaves -1.
                            String text = identity.toString();
                            if (text != null && text.contains("mNrTac")) {
                                String compact = text.replace(" ", "");
                                Matcher matcher = Pattern.compile("mNrTac=(.+?)\\}").matcher(compact);
                                parsedTac = -1;
                                while (matcher.find()) {
                                    if (matcher.groupCount() >= 1) {
                                        String group = matcher.group(1);
                                        try {
                                            parsedTac = Integer.parseInt(group);
                                        } catch (Throwable e) {
                                            parsedTac = -1;
                                        }
                                    }
                                }
                            }
                            nrRecord.tac = parsedTac;
                        } catch (Throwable e) {
                        }
                    }
                    // NRARFCN, like the other fields, is kept raw; Integer.MAX_VALUE leaves it out
                    // of the proto.
                    nrRecord.nrarfcn = identity.getNrarfcn();
                }
                if (info.isRegistered()) {
                    nrRecord.registered = 1;
                }
                // These are read whatever happened to the identity; NCI uses Long.MAX_VALUE as its
                // unavailable marker, the other fields Integer.MAX_VALUE.
                nrRecord.connectionStatus = info.getCellConnectionStatus();
                nrRecord.ssRsrp = Math.abs(strength.getSsRsrp());
                nrRecord.signalStrength = Math.abs(strength.getSsRsrp());
                nrRecord.ssRsrq = Math.abs(strength.getSsRsrq());
                nrRecord.ssSinr = strength.getSsSinr();
                nrRecord.csiRsrp = Math.abs(strength.getCsiRsrp());
                nrRecord.csiRsrq = Math.abs(strength.getCsiRsrq());
                nrRecord.csiSinr = strength.getCsiSinr();
                record = nrRecord;
            } else {
                record = null;
            }
            if (record != null) {
                try {
                    // The age of the measurement comes from getTimestampMillis on API 30 and up,
                    // else from the nanosecond timestamp divided to milliseconds; timeMs is wall
                    // clock minus that age. For example, a cell measured 1500 ms ago gets
                    // currentTimeMillis() - 1500.
                    long age = sdk >= 30
                            ? SystemClock.elapsedRealtime() - info.getTimestampMillis()
                            : (SystemClock.elapsedRealtimeNanos() - info.getTimeStamp()) / 1000000L;
                    record.timeMs = System.currentTimeMillis() - age;
                } catch (Error e) {
                    // If the timestamp call throws an Error, the current time is used instead.
                    record.timeMs = System.currentTimeMillis();
                }
            }
            if (record != null) {
                records.add(record);
            }
        }

        // The first (serving) cell stays first, neighbours are ordered by signal
        if (records.size() == 0) {
            // With no records the result is null; with exactly one, it is sent without applying
            // maxCount.
            selected = null;
        } else if (records.size() != 1) {
            // Neighbours from index 1 on are sorted by ascending RSRP magnitude, so an RSRP of -80
            // dBm (80) comes before -110 dBm (110); index 0 keeps its place.
            Collections.sort(records.subList(1, records.size()), new CellSignalComparator());
            // For example, five records with maxCount 3 send the first record and the two
            // strongest neighbours; maxCount 0 gives an empty list and a null result.
            selected = records.subList(0, Math.min(records.size(), maxCount));
        }

        String encoded;
        if (selected != null && selected.size() != 0) {
            LocationBatchProto batch = new LocationBatchProto();
            for (CellInfoRecord record : selected) {
                LocationEnvelopeProto envelope = new LocationEnvelopeProto();
                CellInfoProto common = new CellInfoProto();
                // The common part always carries cell type, registration and timestamp; MCC and
                // MNC only when known, connection status only when not Integer.MAX_VALUE.
                common.hasCellType = true;
                common.cellType = record.cellType;
                String mcc = record.mcc;
                if (mcc != null) {
                    ByteStringMicro micro = ByteStringMicro.copyFromUtf8(mcc);
                    common.hasMcc = true;
                    common.mcc = micro;
                }
                String mnc = record.mnc;
                if (mnc != null) {
                    ByteStringMicro micro = ByteStringMicro.copyFromUtf8(mnc);
                    common.hasMnc = true;
                    common.mnc = micro;
                }
                common.hasRegistered = true;
                common.registered = record.registered;
                common.hasTimeMs = true;
                common.timeMs = record.timeMs;
                if (record.connectionStatus != Integer.MAX_VALUE) {
                    common.hasConnectionStatus = true;
                    common.connectionStatus = record.connectionStatus;
                }
                // When masked, the common part is not attached at all, so MCC, MNC and timestamp
                // are not sent.
                if (!masked) {
                    envelope.hasCellInfo = true;
                    envelope.cellInfo = common;
                }
                if (record instanceof LteCellRecord) {
                    CellRecordProto cell = new CellRecordProto();
                    LteCellRecord lte = (LteCellRecord) record;
                    // Each LTE field is sent only when available and, if masked, when its mask
                    // slot is 1.
                    if (lte.ci != Integer.MAX_VALUE && (!masked || fieldMask[0] == 1)) {
                        cell.hasCi = true;
                        cell.ci = lte.ci;
                    }
                    if (lte.pci != Integer.MAX_VALUE && (!masked || fieldMask[1] == 1)) {
                        cell.hasPci = true;
                        cell.pci = lte.pci;
                    }
                    if (lte.tac != Integer.MAX_VALUE && (!masked || fieldMask[2] == 1)) {
                        cell.hasTac = true;
                        cell.tac = lte.tac;
                    }
                    if (lte.earfcn != Integer.MAX_VALUE && (!masked || fieldMask[3] == 1)) {
                        cell.hasEarfcn = true;
                        cell.earfcn = lte.earfcn;
                    }
                    if (lte.bandwidth != Integer.MAX_VALUE && (!masked || fieldMask[4] == 1)) {
                        cell.hasBandwidth = true;
                        cell.bandwidth = lte.bandwidth;
                    }
                    if (lte.rssi != Integer.MAX_VALUE && (!masked || fieldMask[5] == 1)) {
                        cell.hasRssi = true;
                        cell.rssi = lte.rssi;
                    }
                    if (lte.rsrp != Integer.MAX_VALUE && (!masked || fieldMask[6] == 1)) {
                        cell.hasRsrp = true;
                        cell.rsrp = lte.rsrp;
                    }
                    if (lte.rsrq != Integer.MAX_VALUE && (!masked || fieldMask[7] == 1)) {
                        cell.hasRsrq = true;
                        cell.rsrq = lte.rsrq;
                    }
                    if (lte.rssnr != Integer.MAX_VALUE && (!masked || fieldMask[8] == 1)) {
                        cell.hasRssnr = true;
                        cell.rssnr = lte.rssnr;
                    }
                    if (lte.cqi != Integer.MAX_VALUE && (!masked || fieldMask[9] == 1)) {
                        cell.hasCqi = true;
                        cell.cqi = lte.cqi;
                    }
                    if (lte.timingAdvance != Integer.MAX_VALUE && (!masked || fieldMask[10] == 1)) {
                        cell.hasTimingAdvance = true;
                        cell.timingAdvance = lte.timingAdvance;
                    }
                    envelope.hasLteCell = true;
                    envelope.lteCell = cell;
                } else if (record instanceof NrCellRecord) {
                    NrCellProto cell = new NrCellProto();
                    NrCellRecord nr = (NrCellRecord) record;
                    // NR shares mask slots 0 to 2 with LTE for cell id, PCI and TAC, and uses
                    // slots 11 to 17 for its own fields.
                    if (nr.nci != Long.MAX_VALUE && (!masked || fieldMask[0] == 1)) {
                        cell.hasNci = true;
                        cell.nci = nr.nci;
                    }
                    if (nr.pci != Integer.MAX_VALUE && (!masked || fieldMask[1] == 1)) {
                        cell.hasPci = true;
                        cell.pci = nr.pci;
                    }
                    if (nr.tac != Integer.MAX_VALUE && (!masked || fieldMask[2] == 1)) {
                        cell.hasTac = true;
                        cell.tac = nr.tac;
                    }
                    // A TAC of -1 from the fallback is not Integer.MAX_VALUE, so it is sent.
                    if (nr.nrarfcn != Integer.MAX_VALUE && (!masked || fieldMask[11] == 1)) {
                        cell.hasNrarfcn = true;
                        cell.nrarfcn = nr.nrarfcn;
                    }
                    if (nr.ssRsrp != Integer.MAX_VALUE && (!masked || fieldMask[12] == 1)) {
                        cell.hasSsRsrp = true;
                        cell.ssRsrp = nr.ssRsrp;
                    }
                    if (nr.ssRsrq != Integer.MAX_VALUE && (!masked || fieldMask[13] == 1)) {
                        cell.hasSsRsrq = true;
                        cell.ssRsrq = nr.ssRsrq;
                    }
                    if (nr.ssSinr != Integer.MAX_VALUE && (!masked || fieldMask[14] == 1)) {
                        cell.hasSsSinr = true;
                        cell.ssSinr = nr.ssSinr;
                    }
                    if (nr.csiRsrp != Integer.MAX_VALUE && (!masked || fieldMask[15] == 1)) {
                        cell.hasCsiRsrp = true;
                        cell.csiRsrp = nr.csiRsrp;
                    }
                    if (nr.csiRsrq != Integer.MAX_VALUE && (!masked || fieldMask[16] == 1)) {
                        cell.hasCsiRsrq = true;
                        cell.csiRsrq = nr.csiRsrq;
                    }
                    if (nr.csiSinr != Integer.MAX_VALUE && (!masked || fieldMask[17] == 1)) {
                        cell.hasCsiSinr = true;
                        cell.csiSinr = nr.csiSinr;
                    }
                    envelope.hasNrCell = true;
                    envelope.nrCell = cell;
                }
                // Cells of types other than LTE and NR go in with only the common part, or, when
                // masked, as empty envelopes.
                batch.addEntry(envelope);
            }
            // Base64.DEFAULT breaks lines every 76 characters. buildCellReport strips those
            // newlines before use.
            encoded = Base64.encodeToString(batch.toByteArray(), Base64.DEFAULT);
        } else {
            encoded = null;
        }
        return encoded;
    }

    /**
     * Acts only on a change: enabling sets ScanManager's scan counter to 100 and WifiScanner's
     * wait time to 2000, disabling sets both to 0. Without a controller nothing changes, and
     * started keeps its old value.
     */
    public void setScanEnabled(boolean enabled) {
        if (this.controller != null && this.started != enabled) {
            int waitTime;
            if (enabled) {
                ScanManager.getInstance().scanCounter.set(100);
                waitTime = 2000;
            } else {
                waitTime = 0;
                ScanManager.getInstance().scanCounter.set(0);
            }
            WifiScanner.getInstance().waitTime.set(waitTime);
            this.started = enabled;
        }
    }

    /**
     * Safe to call repeatedly: the controller is created once, but each call makes a new
     * WifiScanReceiver and installs it as the static ScanController.logReceiver, which the debug
     * logging in this class calls.
     */
    public synchronized void createController() {
        if (this.controller == null) {
            this.controller = new ScanController();
        }
        try {
            WifiScanReceiver receiver = this.scanReceiver = new WifiCellCollector.WifiScanReceiver();
            if (this.controller != null) {
                ScanController.logReceiver = receiver;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Tears down the cell listener and the Wi‑Fi receiver if they are running, then marks scanning
     * inactive, which makes getScanResults return null until scanning is restarted elsewhere.
     */
    public void stopScanning() {
        ScanController ctrl = this.controller;
        if (ctrl != null) {
            if (ctrl.cellEnabled) {
                ScanManager manager = ScanManager.getInstance();
                // The cell part runs only while ScanManager reports it is listening; every
                // listener field is cleared, and listening ends false even when an exception
                // interrupts the cleanup.
                if (manager.listening) {
                    try {
                        if (manager.phoneStateListener != null && manager.telephonyManager != null) {
                            // listen with events 0 removes the phone state listener from
                            // TelephonyManager.
                            manager.telephonyManager.listen(manager.phoneStateListener, 0);
                        }
                        manager.phoneStateListener = null;
                        manager.telephonyManager = null;
                        manager.cellState = null;
                        manager.signalState = null;
                        if (manager.cellHistory != null) {
                            manager.cellHistory.clear();
                            manager.cellHistory = null;
                        }
                        // ScanManager releases its own cell scan only when cell scan was enabled,
                        // as initServices does.
                        if (manager.cellScanEnabled) {
                            manager.releaseCellScan();
                        }
                    } catch (Exception e) {
                    }
                    manager.listening = false;
                }
            }
            if (ctrl.wifiEnabled) {
                WifiScanner scanner = WifiScanner.getInstance();
                // The Wi‑Fi part runs only while WifiScanner reports it is running.
                if (scanner.running) {
                    try {
                        scanner.context.unregisterReceiver(scanner.receiver);
                        // lastScanTime is reset only when unregistering succeeds; the fields below
                        // are cleared in both cases.
                        scanner.lastScanTime = 0L;
                    } catch (Exception e) {
                        if (DebugConfig.debugEnabled) {
                            e.printStackTrace();
                        }
                    }
                    scanner.receiver = null;
                    scanner.wifiManager = null;
                    scanner.running = false;
                    if (DebugConfig.debugEnabled && DebugConfig.logEnabled) {
                        ScanController.logReceiver.onError("wifimanager stop ...");
                    }
                }
            }
            // Set whether or not either component was running.
            ctrl.scanActive = false;
        }
    }

    /**
     * Reports ScanManager's scanRunning flag, or false when no controller exists.
     */
    public boolean isScanRunning() {
        return this.controller != null ? ScanManager.getInstance().scanRunning : false;
    }

    /**
     * Refreshes cellInfoString under this object's lock, which buildCellReport also takes. If
     * getAllCellInfo throws, for example without location permission, the previous string is kept.
     */
    public synchronized CellSnapshot scan() {
        if (this.controller != null) {
            TelephonyManager manager = this.telephonyManager;
            int radioType = CellScanUtil.radioType;
            int[] fieldMask = CellScanUtil.cellFieldMask;
            boolean maskFields = CellScanUtil.fieldMaskEnabled;
            int topN = CellScanUtil.cellTopN;
            if (manager != null) {
                try {
                    this.cellInfoString = this.buildCellInfoString(manager.getAllCellInfo(), manager, radioType, fieldMask, maskFields, topN);
                } catch (Throwable e) {
                }
            }
            // The snapshot is built even when the manager is null or the refresh failed; 30000 is
            // passed through to buildCellSnapshot.
            CellSnapshot cell = this.controller.buildCellSnapshot(30000);
            return cell;
        }
        return null;
    }

    /**
     * Throttles scan requests to at most one decision every 5 seconds; a clock that moved
     * backwards (elapsed ≤ 0) counts as due.
     */
    public boolean shouldScanNow() {
        long now = System.currentTimeMillis();
        long elapsed = now - this.lastScanTime;
        // For example, a call 3000 ms after the last accepted one returns false and leaves
        // lastScanTime unchanged.
        if (elapsed > 0L && elapsed <= 5000L) {
            return false;
        }
        this.lastScanTime = now;
        // Clearing lastCellTime makes shouldScanLater use its base thresholds of 5000 and 10000
        // ms.
        this.lastCellTime = 0L;
        return this.shouldScanLater();
    }

    /**
     * Decides from the age of the last Wi‑Fi results whether a new scan is worth it, asks for one
     * at most every 2000 ms, and returns true only when WifiScanner's result time moved forward
     * during this call.
     */
    public boolean shouldScanLater() {
        long now = System.currentTimeMillis();
        long lastResult;
        if (this.controller != null) {
            // WifiScanner's lastResultTime is in milliseconds, unlike this class's lastResultTime
            // in seconds.
            lastResult = WifiScanner.getInstance().lastResultTime;
        } else {
            lastResult = 0L;
        }
        long sinceResult = now - lastResult;
        boolean updated = false;
        // If the last result time is not in the past, all freshness checks are skipped and a
        // request may be made.
        if (sinceResult > 0L) {
            // With lastCellTime 0, any result younger than or equal to 5000 ms blocks the request.
            long threshold = this.lastCellTime + 5000L;
            if (sinceResult <= threshold) {
                return false;
            }
            // The broadcast time stored in seconds is scaled back to milliseconds; when no
            // broadcast has arrived it is 0 and this check never blocks.
            if (now - this.lastResultTime * 1000L <= threshold) {
                return false;
            }
            // On API 28 and up, results younger than 25 s also block a request.
            if (Build.VERSION.SDK_INT >= 28 && sinceResult < 25000L) {
                return false;
            }
            // While Wi‑Fi is connected, results up to lastCellTime + 10000 ms old block a request.
            if (this.isWifiConnected() && sinceResult <= this.lastCellTime + 10000L) {
                return false;
            }
        }
        // A negative difference means the clock went back and also allows a request.
        long sinceRequest = System.currentTimeMillis() - this.lastScanRequest;
        if (sinceRequest < 0L || sinceRequest > 2000L) {
            this.lastScanRequest = System.currentTimeMillis();
            // Scan mode 4 skips requesting new Wi‑Fi results; the method can then still report an
            // update only if the result time changed meanwhile.
            if (CellScanUtil.scanMode != 4) {
                this.getScanResults(0);
            }
            // For example, a result time of T before the call and T + 800 after it returns true;
            // an unchanged time returns false.
            if (this.controller != null && WifiScanner.getInstance().lastResultTime - lastResult > 0L) {
                updated = true;
            }
        }
        return updated;
    }

    /**
     * Returns WifiScanner's active connection, or null in scan mode 4 or without a controller.
     */
    public WifiInfo getConnectedWifiInfo() {
        if (CellScanUtil.scanMode != 4) {
            ScanController ctrl = this.controller;
            if (ctrl != null) {
                return WifiScanner.getInstance().getActiveConnection();
            }
        }
        return null;
    }

    /**
     * Builds a one-entry "&wf=" section for just the connected network, with wf_n fixed at 1 and
     * the gateway when known; returns null when there is no connection, no controller, or scan
     * mode is 4.
     */
    public String buildConnectedWifiString() {
        ScanController ctrl = this.controller;
        String result = null;
        if (ctrl != null && CellScanUtil.scanMode != 4) {
            WifiScanner scanner = WifiScanner.getInstance();
            StringBuffer buffer = new StringBuffer();
            WifiInfo info = WifiScanner.InstanceHolder.instance.getActiveConnection();
            String bssid = scanner.updateBssid(info, null);
            if (info != null && bssid != null) {
                String plainBssid = bssid.replace(":", "");
                int rssi = info.getRssi();
                String gateway = WifiScanner.InstanceHolder.instance.getGatewayIp();
                if (rssi < 0) {
                    rssi = -rssi;
                }
                // The entry is left out when the RSSI magnitude is 100 or more or the BSSID equals
                // the string compared here; the result is then null.
                if (plainBssid != null && rssi < 100 && !"020000000000".equals(plainBssid)) {
                    buffer.append("&wf=");
                    buffer.append(plainBssid);
                    buffer.append(";");
                    buffer.append(rssi + ";");
                    String ssid = info.getSSID();
                    // Unlike buildWifiScanString, the SSID is not passed through sanitize; only
                    // "&" and ";" are replaced with "_" so they cannot break the query or entry
                    // syntax.
                    buffer.append(ssid != null && (ssid.contains("&") || ssid.contains(";"))
                            ? ssid.replace("&", "_").replace(";", "_")
                            : ssid);
                    // wf_n is 1 because the connected network is the only entry.
                    buffer.append("&wf_n=1");
                    if (gateway != null) {
                        buffer.append("&wf_gw=");
                        buffer.append(gateway);
                    }
                    result = buffer.toString();
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Returns a compact list of the strongest networks as "bssid,ssid,level;" repeated, or null
     * when the list feature is off in Defaults or there are no results.
     */
    public String buildWifiListString() {
        if (Defaults.InstanceHolder.INSTANCE.wifiListEnabled == 0) {
            return null;
        }
        // getScanResultSet may return null after a failed read, which the check below covers.
        ScanSnapshot snapshot = this.getScanResultSet();
        if (snapshot != null && snapshot.size() >= 1) {
            ArrayList<ScanResult> results = new ArrayList<>();
            for (ScanResult result : snapshot.results) {
                if (result != null && result.level != 0 && result.BSSID != null) {
                    results.add(result);
                }
            }
            // Sorted by level descending, so -45 dBm comes before -70 dBm.
            Collections.sort(results, new ScanResultLevelComparator());
            int size = results.size();
            // For example, 12 valid results with wifiListMaxCount 8 give 8 entries.
            int count = Math.min(Defaults.InstanceHolder.INSTANCE.wifiListMaxCount, size);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < count; i++) {
                String bssid = results.get(i).BSSID.replace(":", "");
                String ssid = results.get(i).SSID;
                if (ssid != null) {
                    int length = ssid.length();
                    // SSIDs are cut to Defaults' ssidMaxLength before separator characters are
                    // replaced, so a replacement never changes the length.
                    int maxLength = Defaults.InstanceHolder.INSTANCE.ssidMaxLength;
                    if (length > maxLength) {
                        ssid = ssid.substring(0, maxLength);
                    }
                }
                if (ssid != null && (ssid.contains("&") || ssid.contains(";"))) {
                    ssid = ssid.replace("&", "_").replace(";", "_");
                }
                int level = results.get(i).level;
                if (level < 0) {
                    level = -level;
                }
                // Levels are written as magnitudes, so "-60" becomes "60".
                builder.append(bssid + "," + ssid + "," + level);
                builder.append(";");
            }
            return builder.toString();
        }
        return null;
    }

    /**
     * Returns a copy of WifiScanner's last snapshot, reading the platform's current results
     * instead when none is cached or the cached one is not recent. Returns an empty snapshot in
     * scan mode 4 or without a controller, and null if reading fresh results throws while no
     * cached copy existed.
     */
    public ScanSnapshot getScanResultSet() {
        ScanController ctrl = this.controller;
        if (ctrl != null && CellScanUtil.scanMode != 4) {
            WifiScanner scanner = WifiScanner.getInstance();
            ScanSnapshot snapshot;
            // The copy is taken under WifiScanner's snapshotLock so the results and scan time come
            // from the same snapshot.
            synchronized (scanner.snapshotLock) {
                ScanSnapshot last = scanner.lastSnapshot;
                if (last != null) {
                    snapshot = new ScanSnapshot(last.results, last.scanTime);
                } else {
                    snapshot = null;
                }
            }
            // A stale or missing copy is replaced by getScanResults from WifiManager, stamped with
            // WifiScanner's last result time.
            if (snapshot == null || !snapshot.isRecent()) {
                try {
                    if (scanner.wifiManager != null) {
                        snapshot = new ScanSnapshot(scanner.wifiManager.getScanResults(), scanner.lastResultTime);
                    } else {
                        // Without a WifiManager, for example after stopScanning, an empty snapshot
                        // with time 0 is returned.
                        snapshot = new ScanSnapshot(null, 0L);
                    }
                } catch (Exception e) {
                }
            }
            return snapshot;
        }
        return new ScanSnapshot(null, 0L);
    }

    /**
     * Reports whether the first 16 results are too old: true when either the oldest or the average
     * age, converted from seconds to milliseconds, exceeds limitMs. Returns false when the clock
     * cannot be read or there are no results.
     */
    public final boolean isScanOutdated(ScanSnapshot snapshot, long limitMs) {
        long now = 0L;
        try {
            now = SystemClock.elapsedRealtimeNanos() / 1000L;
        } catch (Error | Exception e) {
        }
        boolean hasClock = now > 0L;
        if (!hasClock) {
            return false;
        }
        List<ScanResult> results = snapshot.results;
        if (results != null && results.size() != 0) {
            int size = snapshot.results.size();
            // Only the first 16 entries count; the average still divides by that count even when
            // some entries were skipped, so skipped entries lower it.
            if (size > 16) {
                size = 16;
            }
            long totalAge = 0L;
            long maxAge = 0L;
            for (int i = 0; i < size; i++) {
                if (snapshot.results.get(i) != null && snapshot.results.get(i).level != 0 && hasClock) {
                    long age = 0L;
                    try {
                        age = (now - snapshot.results.get(i).timestamp) / 1000000L;
                    } catch (Exception | Error e) {
                    }
                    totalAge += age;
                    if (age > maxAge) {
                        maxAge = age;
                    }
                }
            }
            long averageAge = totalAge / size;
            // For example, ages of 2, 4 and 30 s with limitMs 20000: the average is 12000 ms, but
            // the oldest is 30000 ms, so the result is true.
            return maxAge * 1000L > limitMs || averageAge * 1000L > limitMs;
        }
        return false;
    }

    /**
     * Returns the average age in seconds of the first 16 valid results, leaving out the oldest
     * one. For example, ages 3, 5 and 20 give (28 - 20) / 2 = 4; a single valid entry returns its
     * own age, and an empty snapshot or an unreadable clock returns 0.
     */
    public long getAverageScanAge(ScanSnapshot snapshot) {
        if (snapshot.size() == 0) {
            return 0L;
        }
        long now = 0L;
        try {
            now = SystemClock.elapsedRealtimeNanos() / 1000L;
        } catch (Error | Exception e) {
        }
        boolean hasClock = now > 0L;
        if (!hasClock) {
            return 0L;
        }
        int size = snapshot.results.size();
        if (size > 16) {
            size = 16;
        }
        long count = 0L;
        long maxAge = 0L;
        long totalAge = 0L;
        for (int i = 0; i < size; i++) {
            if (snapshot.results.get(i) != null && snapshot.results.get(i).level != 0 && hasClock) {
                long age = 0L;
                try {
                    age = (now - snapshot.results.get(i).timestamp) / 1000000L;
                } catch (Exception | Error e) {
                }
                totalAge += age;
                count += 1L;
                if (age > maxAge) {
                    maxAge = age;
                }
            }
        }
        // Average without the oldest entry
        return count > 1L ? (totalAge - maxAge) / (count - 1L) : maxAge;
    }

    /**
     * Stops scanning and drops the system service references; controller stays, so initServices
     * must run again before cell refreshes resume.
     */
    public synchronized void resetScanState() {
        stopScanning();
        this.telephonyManager = null;
        this.wifiManager = null;
        this.scanReceiver = null;
    }

    /**
     * Reports whether ConnectivityManager sees the Wi‑Fi network as connected; false without a
     * manager.
     */
    public boolean isWifiConnected() {
        boolean connected = false;
        try {
            if (this.connManager != null) {
                // Any failure, including missing wifi network info, yields false.
                connected = this.connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
            }
        } catch (Exception | Error e) {
        }
        return connected;
    }

    /**
     * Returns "&wifio=1" when Wi‑Fi is on or scanning stays available with Wi‑Fi off, otherwise an
     * empty flag; the catch also covers platforms lacking isScanAlwaysAvailable.
     */
    @SuppressLint("NewApi")
    public String getWifiOnlineFlag() {
        WifiManager manager = this.wifiManager;
        String flag = "";
        if (manager != null) {
            try {
                if (manager.isWifiEnabled() || this.wifiManager.isScanAlwaysAvailable()) {
                    flag = "&wifio=1";
                }
            } catch (NoSuchMethodError | Exception e) {
            }
        }
        return flag;
    }

    /**
     * Orders cell records by ascending signalStrength; because signalStrength holds RSRP
     * magnitudes, the strongest cells come first.
     */
    public static class CellSignalComparator implements Comparator {
        @Override
        public int compare(Object first, Object second) {
            CellInfoRecord firstRecord = (CellInfoRecord) first;
            CellInfoRecord secondRecord = (CellInfoRecord) second;
            // Plain subtraction: 80 - 110 is negative, so 80 sorts first.
            return firstRecord.signalStrength - secondRecord.signalStrength;
        }
    }

    /**
     * Handles Wi‑Fi broadcasts for the outer collector: scan results update timing and may retry
     * location work on the collector's handler thread, and network state changes are debounced.
     */
    public class WifiScanReceiver extends BroadcastHandler {
        /**
         * Wall-clock milliseconds of the last CONNECTED broadcast that passed the 5 second
         * debounce.
         */
        public long lastConnectTime = 0L;
        /**
         * Makes the first CONNECTED broadcast after creation return false; later ones pass.
         */
        public boolean connectedOnce = false;

        /**
         * Returns true for scan results, for actions other than the two handled, and for a
         * debounced reconnection after the first when a handler exists; false in the other network
         * state cases.
         */
        @Override
        public boolean onReceive(Intent intent) {
            String action = intent.getAction();
            if (action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                // When the extra is missing, the broadcast is treated as carrying updated results.
                final boolean resultsUpdated = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, true);
                // Recorded in seconds before the handler check, so shouldScanLater sees the
                // broadcast even when no handler exists.
                WifiCellCollector.this.lastResultTime = System.currentTimeMillis() / 1000L;
                Handler handler = WifiCellCollector.this.handler;
                if (handler == null) {
                    return true;
                }
                // The follow-up work runs on the thread that created the collector's Handler, not
                // inside the broadcast call.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        WifiCellCollector collector = WifiCellCollector.this;
                        // Once true, the flag is never overwritten by a later false broadcast.
                        if (!collector.isScanResultsUpdated) {
                            collector.isScanResultsUpdated = resultsUpdated;
                        }
                        LocationRequester requester = LocationRequester.getInstance();
                        // A pending location retry is fired once and then cleared.
                        if (requester.pendingRetry) {
                            requester.requestLocation(null);
                            requester.pendingRetry = false;
                        }
                        // The upload manager is only nudged within 5 s of LocationUploadManager.sLastTime.
                        if (System.currentTimeMillis() - LocationUploadManager.sLastTime <= 5000L) {
                            LocationUploadManager uploadManager = LocationUploadManager.getInstance();
                            if (uploadManager.started) {
                                try {
                                    if (uploadManager.handler != null) {
                                        uploadManager.handler.obtainMessage(LocationUploadManager.MSG_WLAN_OFFLINE_LOC).sendToTarget();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            } else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                // Any state other than CONNECTED returns false; the extra is assumed present.
                if (!((NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO)).getState()
                        .equals(NetworkInfo.State.CONNECTED)) {
                    return false;
                }
                // CONNECTED broadcasts less than 5000 ms apart are ignored without updating
                // lastConnectTime.
                if (System.currentTimeMillis() - this.lastConnectTime < 5000L) {
                    return false;
                }
                this.lastConnectTime = System.currentTimeMillis();
                // The first accepted connection only arms connectedOnce.
                if (!this.connectedOnce) {
                    this.connectedOnce = true;
                    return false;
                }
                // Without a Handler there is no thread to act on, so false is returned.
                if (WifiCellCollector.this.handler == null) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Log messages from ScanController.logReceiver calls are discarded here.
         */
        @Override
        public void onError(String message) {
        }

        /**
         * Cell info lists are accepted and ignored.
         */
        @Override
        public boolean onCellInfo(List<CellInfo> list) {
            return true;
        }
    }

    /**
     * Orders scan results by level descending, so stronger signals (closer to 0 dBm) come first.
     */
    public static class ScanResultLevelComparator implements Comparator {
        @Override
        public int compare(Object first, Object second) {
            ScanResult result = (ScanResult) first;
            // For example, levels -70 and -45 give -45 - (-70) = 25, placing -45 first.
            return ((ScanResult) second).level - result.level;
        }
    }

    /**
     * Holds the shared collector; the JVM creates it on first access to this class, and class
     * initialisation keeps that creation single.
     */
    public static class InstanceHolder {
        public static final WifiCellCollector INSTANCE = new WifiCellCollector();
    }
}
