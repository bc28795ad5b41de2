/*
 * Singleton that drives Wi-Fi scans and keeps the latest sorted result set. requestScan starts a
 * worker thread whose task calls runScan; that asks the system to scan, then blocks on scanLock
 * for up to waitTime ms. When the results broadcast arrives, the receiver posts work to handler.
 * That work builds a ScanSnapshot, replaces lastSnapshot under snapshotLock unless the BSSID order
 * matches, and notifies scanLock so the worker wakes early. The handler must be set before a
 * broadcast arrives.
 */
package wifi.scan.task;

import location.scan.wifi.ScanController;
import location.scan.wifi.ScanSnapshot;

import wifi.scan.config.ScanDebugFlags;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public class WifiScanner extends ScanRunner implements ScanDebugFlags {
    public static class InstanceHolder {
        /**
         * Built on the first getInstance call, because the holder class loads only then; class
         * initialization makes it a single instance.
         */
        public static WifiScanner instance = new WifiScanner();
    }

    public static WifiScanner getInstance() {
        return InstanceHolder.instance;
    }

    public Context context;
    public boolean running = false;
    public WifiManager wifiManager = null;
    public ScanResultReceiver receiver = null;
    public ScanSnapshot lastSnapshot = null;
    /**
     * Upper bound in ms for the wait after a scan request; 0 skips the wait entirely.
     */
    public AtomicInteger waitTime = new AtomicInteger(0);
    /**
     * Set by the broadcast in whole seconds, unlike the millisecond times beside it.
     */
    public long lastScanTime = 0L;
    public long lastScanRequest = 0L;
    public long lastCheckTime = 0L;
    public long lastBssidTime = 0L;
    public String lastBssid = null;
    public final Object scanLock = new Object();
    public final Object snapshotLock = new Object();
    public Handler handler = null;
    public String lastWifiList = null;
    /** When results last arrived, ms. */
    public long lastResultTime = 0L;
    /** The result age the last caller asked for, ms. */
    public long requestedInterval = 0L;
    /**
     * Volatile so the worker's reset in runScan is seen by the thread calling requestScan.
     */
    private volatile boolean scanPending = false;

    /** Starts a scan on a worker thread unless one is still waiting for results. */
    public void requestScan() {
        if (scanPending) {
            return;
        }
        scanPending = true;
        new Thread(new ScanWaitTask(this), "WifiScan").start();
    }

    @Override
    public void runScan() {
        try {
            scanAndWait();
        } finally {
            // Cleared in finally so a scan that throws still lets the next requestScan start a
            // thread.
            scanPending = false;
        }
    }

    public final String getGatewayIp() {
        String gatewayIp = null;
        String formatted = null;
        if (this.wifiManager != null) {
            DhcpInfo dhcpInfo = this.wifiManager.getDhcpInfo();
            if (dhcpInfo != null) {
                // The gateway address holds the first octet in its lowest byte
                long gateway = dhcpInfo.gateway;
                // Example: a gateway of 0x0101A8C0 gives 192.168.1.1. Widening a negative int
                // sign-extends, but each 255 mask keeps only its own byte, so octets above 127
                // still print correctly. The result is null when wifiManager or its DHCP info is
                // null.
                formatted = (new StringBuffer()).append(String.valueOf((int)(gateway & 255L))).append('.').append(String.valueOf((int)(gateway >> 8 & 255L))).append('.').append(String.valueOf((int)(gateway >> 16 & 255L))).append('.').append(String.valueOf((int)(gateway >> 24 & 255L))).toString();
            }

            gatewayIp = formatted;
        }

        return gatewayIp;
    }

    public final void scanAndWait() {
        try {
            // A scan is also requested with Wi-Fi off when background scanning is allowed. A null
            // wifiManager throws here and is caught, and the method still goes on to wait.
            if (this.wifiManager.isWifiEnabled() || this.wifiManager.isScanAlwaysAvailable()) {
                this.wifiManager.startScan();
                if (ScanDebugFlags.debugEnabled) {
                    if (ScanDebugFlags.logEnabled) {
                        ScanController.logger.log("wifimanager start scan ...");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.lastScanRequest = System.currentTimeMillis();
        synchronized(this.scanLock) {
            try {
                int waitTimeValue = this.waitTime.get();
                // Object.wait(0) would block with no time limit until a notify, so a zero waitTime
                // skips waiting instead.
                if (waitTimeValue != 0) {
                    this.scanLock.wait(waitTimeValue);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Counts entries of first whose BSSID appears anywhere in second, and passes when that count
     * reaches ratio times first's size. Example: 4 entries, 3 found, ratio 0.7 gives 3 >= 2.8,
     * true. The same list object, or two empty lists, match at once. A null first, or only one
     * empty list, gives false.
     */
    public static boolean isSimilar(ScanSnapshot first, ScanSnapshot second, float ratio) {
        if (first != null) {
            List<ScanResult> firstResults;
            if ((firstResults = first.results) == second.results) {
                return true;
            }

            if (firstResults != null && second.results != null) {
                int firstSize = firstResults.size();
                int secondSize = second.results.size();
                if (firstSize == 0 && secondSize == 0) {
                    return true;
                }

                if (firstSize != 0 && secondSize != 0) {
                    int matches = 0;

                    for(int i = 0; i < firstSize; ++i) {
                        String bssid = firstResults.get(i) != null ? firstResults.get(i).BSSID : null;
                        if (bssid != null) {
                            int j = 0;

                            while(true) {
                                if (j >= secondSize) {
                                    break;
                                }

                                String otherBssid = second.results.get(j) != null ? second.results.get(j).BSSID : null;
                                if (otherBssid != null && bssid.equals(otherBssid)) {
                                    ++matches;
                                    break;
                                }

                                ++j;
                            }
                        }
                    }

                    if (matches >= firstSize * ratio) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Refreshes the cached BSSID at most once per 1000 ms and otherwise returns the cache,
     * ignoring the arguments. Synchronized so the value and its time change together. The first
     * call always refreshes, because lastBssidTime starts at 0.
     */
    public synchronized String updateBssid(WifiInfo info, String fallbackBssid) {
        if (info == null && fallbackBssid == null) {
            return null;
        } else {
            long now = System.currentTimeMillis();
            if (now - this.lastBssidTime > 1000L) {
                if (info != null) {
                    this.lastBssid = info.getBSSID();
                } else {
                    this.lastBssid = fallbackBssid;
                }

                this.lastBssidTime = now;
            }

            return this.lastBssid;
        }
    }

    /**
     * True when BSSIDs match position by position over the shorter list. A new snapshot with the
     * same strongest-first order therefore leaves the old snapshot in place. An empty previous list
     * matches only an empty current one.
     */
    public boolean matchesPrefix(ScanSnapshot current, ScanSnapshot previous) {
        if (current.results != null && previous != null && previous.results != null) {
            int count = Math.min(current.results.size(), previous.results.size());

            for(int i = 0; i < count; ++i) {
                try {
                    // Null or empty BSSIDs in current are skipped. A null entry in previous
                    // throws, and the catch turns that into a mismatch.
                    if (current.results.get(i) != null) {
                        String bssid = current.results.get(i).BSSID;
                        String previousBssid = previous.results.get(i).BSSID;
                        if (!TextUtils.isEmpty(bssid) && !bssid.equals(previousBssid)) {
                            return false;
                        }
                    }
                } catch (Exception e) {
                    return false;
                }
            }

            return count > 0 || current.results.isEmpty();
        } else {
            return false;
        }
    }

    public final String sanitize(String value) {
        // Example: "a&b;c" becomes "a_b_c". Null, and strings with neither character, come back
        // unchanged.
        return value != null && (value.contains("&") || value.contains(";")) ? value.replace("&", "_").replace(";", "_") : value;
    }

    public final boolean isEncrypted(String capabilities) {
        // Case-insensitive, so "WPA2-PSK" and "[WEP]" both match. Null or empty gives false.
        return TextUtils.isEmpty(capabilities) ? false : Pattern.compile("wpa|wep", Pattern.CASE_INSENSITIVE).matcher(capabilities).find();
    }

    public WifiInfo getActiveConnection() {
        try {
            if (this.wifiManager == null) {
                return null;
            } else {
                WifiInfo info = this.wifiManager.getConnectionInfo();
                String bssid;
                // The BSSID goes through updateBssid, so it may be up to a second older than info.
                // A signal at or below -100 counts as no connection.
                if ((bssid = this.updateBssid(info, null)) != null && info != null && info.getRssi() > -100) {
                    String plainBssid = bssid.replace(":", "");
                    // With colons removed, the BSSID must be neither empty nor either of the
                    // listed fixed values.
                    if (!"000000000000".equals(plainBssid) && !"".equals(plainBssid) && !"020000000000".equals(plainBssid)) {
                        return info;
                    }
                }
            }
        } catch (Exception e) {
            ;
        } catch (Error e) {
            ;
        }

        // Reached on every failed check and after any Exception or Error, which are both
        // swallowed.
        return null;
    }

    public class ScanResultReceiver extends BroadcastReceiver {
        public ScanResultReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            if (context == null) {
                return;
            }

            // When logging is on, intents the logger rejects are dropped before any state changes.
            if (logEnabled && !ScanController.logger.isValidIntent(intent)) {
                return;
            }

            if (intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                WifiScanner.this.lastScanTime = System.currentTimeMillis() / 1000L;
                // Reading the results and replacing the snapshot run on the handler's thread, not
                // the broadcast thread.
                WifiScanner.this.handler.post(new Runnable() {
                    public void run() {
                        if (WifiScanner.this.wifiManager != null) {
                            try {
                                List<ScanResult> scanResults;
                                if ((scanResults = WifiScanner.this.wifiManager.getScanResults()) != null) {
                                    ScanSnapshot snapshot = new ScanSnapshot(scanResults, System.currentTimeMillis());
                                    WifiScanner.this.lastResultTime = System.currentTimeMillis();
                                    synchronized(WifiScanner.this.snapshotLock) {
                                        // Keeping the older snapshot when the order matches also
                                        // keeps its createdAt, so isRecent on lastSnapshot can
                                        // turn false while fresh results keep arriving.
                                        if (WifiScanner.this.lastSnapshot == null || !WifiScanner.this.matchesPrefix(snapshot, WifiScanner.this.lastSnapshot)) {
                                            WifiScanner.this.lastSnapshot = snapshot;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                ;
                            }
                        }

                        // Notifies even when no results were read or reading failed, so a worker
                        // blocked in scanAndWait wakes instead of waiting out its full time.
                        synchronized(WifiScanner.this.scanLock) {
                            WifiScanner.this.scanLock.notifyAll();
                            if (ScanDebugFlags.debugEnabled) {
                            }

                        }
                    }
                });
            }

        }
    }
}
