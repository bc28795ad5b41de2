/*
 * Abstract sink that ScanController calls: onReceive gets wifi scan-result and network-state
 * intents, and onCellInfo gets each new cell list, which may be null.
 */
package location.scan.wifi;

import android.content.Intent;
import android.telephony.CellInfo;

import java.util.List;

/** Receives the wifi broadcasts and cell updates the scan controller forwards, and its log lines. */
public abstract class BroadcastHandler {
    public abstract boolean onReceive(Intent intent);

    public abstract void onError(String message);

    public abstract boolean onCellInfo(List<CellInfo> cells);
}
