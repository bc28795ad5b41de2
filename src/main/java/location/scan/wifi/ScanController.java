/*
 * Connects the scanners to Android services. setup() configures the shared WifiScanner once per
 * process and registers its scan-result receiver, plus a second receiver that relays scan-result
 * and network-state broadcasts to logReceiver. It then gives the TelephonyManager to CellScanner
 * and, once per process, starts a PhoneStateListener that records cell lists and signal strength
 * in ScanManager. buildCellSnapshot later reads the registered cell through CellScanner and stores
 * it as the current cell. logReceiver is static and is read at each callback, so setting it after
 * setup still takes effect.
 */
package location.scan.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.CellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import app.location.service.scan.helper.CellScanner;
import location.scan.engine.wifi.scanner.ScanManager;
import wifi.scan.task.WifiScanner;

/**
 * Wires the scanners to the system: the wifi scanner's manager and receivers, the cell listener,
 * and the serving-cell snapshot.
 */
public class ScanController {
    public enum DataMode { GET_ALL_DATA }

    /** Extra checks for debug builds; none by default. */
    public interface Logger {
        void log(String line);

        boolean isValidIntent(Intent intent);
    }

    public static BroadcastHandler logReceiver = null;
    public static Logger logger = null;

    /**
     * scanActive becomes true on every setup; cellEnabled becomes true only on the call that
     * started cell listening, so a second controller leaves it false.
     */
    public boolean scanActive = false;
    public boolean wifiEnabled = false;
    public boolean cellEnabled = false;
    public DataMode mode = DataMode.GET_ALL_DATA;
    public ArrayList<String> filters = null;

    public void setMode(DataMode mode) {
        this.mode = mode;
    }

    /** Starts wifi scanning and cell listening; the names in filters are not used here. */
    public void setup(Context context, ArrayList<String> filters) {
        this.filters = filters;
        // The phone listener's callbacks are posted to the main thread through this handler, and
        // the same handler is given to the wifi scanner.
        Handler handler = new Handler(Looper.getMainLooper());
        WifiScanner scanner = WifiScanner.getInstance();
        // WifiScanner is a singleton whose running flag stays true once set, so a later setup with
        // another context keeps the first context and registers no more receivers.
        if (!scanner.running) {
            scanner.context = context;
            scanner.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            scanner.handler = handler;
            // Qualified creation makes the receiver an inner instance bound to this scanner.
            scanner.receiver = scanner.new ScanResultReceiver();
            context.registerReceiver(scanner.receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            // This receiver is registered in addition to the scanner's own, so scan results reach
            // both; it does nothing while logReceiver is null.
            IntentFilter forward = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            forward.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    if (logReceiver != null) {
                        logReceiver.onReceive(intent);
                    }
                }
            }, forward);
            scanner.running = true;
        }
        wifiEnabled = true;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // CellScanner is given the telephony service on every call, even a null one, so
        // buildCellSnapshot uses the latest context's service.
        CellScanner.getInstance().telephonyManager = telephony;
        ScanManager manager = ScanManager.getInstance();
        if (telephony != null && !manager.listening) {
            manager.telephonyManager = telephony;
            manager.cellHistory = new ArrayList<>();
            // handler::post serves as the listener's executor, so onCellInfoChanged and
            // onSignalStrengthsChanged run on the main looper.
            manager.phoneStateListener = new PhoneStateListener(handler::post) {
                @Override
                public void onCellInfoChanged(List<CellInfo> cells) {
                    // A null list still replaces cellState and is still forwarded to logReceiver,
                    // but it is not added to the history.
                    manager.cellState = cells;
                    if (manager.cellHistory != null && cells != null) {
                        manager.cellHistory.add(cells);
                    }
                    if (logReceiver != null) {
                        logReceiver.onCellInfo(cells);
                    }
                }

                @Override
                public void onSignalStrengthsChanged(SignalStrength signal) {
                    manager.signalState = signal;
                }
            };
            try {
                telephony.listen(manager.phoneStateListener,
                        PhoneStateListener.LISTEN_CELL_INFO | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            } catch (Exception e) {
                // No permission: cells are still read on demand.
            }
            // These flags are set even when listen failed, so later setups never retry
            // registration.
            manager.listening = true;
            manager.scanRunning = true;
            cellEnabled = true;
        }
        scanActive = true;
    }

    /** The serving cell now, valid for maxAge ms; a snapshot without a cell when there is none. */
    public CellSnapshot buildCellSnapshot(int maxAge) {
        // Takes the first registered cell that CellScanner can parse: unregistered cells are
        // skipped, and a registered cell that parses to null moves the loop on to the next one.
        CellScanner scanner = CellScanner.getInstance();
        CellSnapshot cell = null;
        TelephonyManager telephony = scanner.telephonyManager;
        if (telephony != null) {
            try {
                List<CellInfo> cells = telephony.getAllCellInfo();
                if (cells != null) {
                    for (CellInfo info : cells) {
                        if (info.isRegistered()) {
                            cell = scanner.parseCellInfo(info, null, telephony);
                            if (cell != null) {
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // No permission: no cell.
            }
        }
        // The fallback has cellId and areaCode at -1, so hasNoCell is true and
        // ScanManager.buildRequest returns "".
        if (cell == null) {
            cell = new CellSnapshot();
        }
        // Replaces the 30000 ms default. For the fallback, time is its creation instant, so maxAge
        // 5000 makes isValid false 5 s later.
        cell.maxAge = maxAge;
        // Stored even when empty, replacing any earlier snapshot.
        scanner.currentCell = cell;
        return cell;
    }
}
