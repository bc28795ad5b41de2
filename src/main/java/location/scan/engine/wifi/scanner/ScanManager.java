/*
 * Holds the process-wide cell-scan state in one eagerly created instance. ScanController.setup
 * stores the telephony manager and listener here; the listener replaces cellState and signalState
 * on each update and appends every non-null cell list to cellHistory. buildRequest turns a
 * serving-cell snapshot into a query fragment, and releaseCellScan resets the run flag and
 * counter.
 */
package location.scan.engine.wifi.scanner;

import android.telephony.CellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import location.scan.wifi.CellSnapshot;

/** Cell listening state and the serving cell's query fragment. */
public class ScanManager {
    private static final ScanManager INSTANCE = new ScanManager();

    public boolean cellScanEnabled = false;
    public int maxCellCount = 0;
    public boolean wifiScanOnly = false;
    public final AtomicInteger scanCounter = new AtomicInteger(0);
    public boolean listening = false;
    public boolean scanRunning = false;
    public PhoneStateListener phoneStateListener = null;
    public TelephonyManager telephonyManager = null;
    public List<CellInfo> cellState = null;
    public SignalStrength signalState = null;
    /**
     * Null until ScanController.setup starts listening; after that it gains one list per non-null
     * cell update.
     */
    public ArrayList<List<CellInfo>> cellHistory = null;

    public static ScanManager getInstance() {
        return INSTANCE;
    }

    /** "&cl=mcc|mnc|area|cell|radio&cl_t=time" for a cell snapshot; empty without a cell. */
    public String buildRequest(CellSnapshot cell) {
        // Example: mcc 460, mnc 0, area 4097, cell 123, radio 1 and time 1000 give
        // "&cl=460|0|4097|123|1&cl_t=1000".
        if (cell == null || cell.hasNoCell()) {
            return "";
        }
        return "&cl=" + cell.mcc + "|" + cell.mnc + "|" + cell.areaCode + "|" + cell.cellId
                + "|" + cell.radioType + "&cl_t=" + cell.time;
    }

    /**
     * Only the run flag and counter are reset; listening and the registered listener stay as they
     * were.
     */
    public void releaseCellScan() {
        scanRunning = false;
        scanCounter.set(0);
    }
}
