/*
 * Converts a platform CellInfo into a CellSnapshot with radio type, area code, cell id, MCC and
 * MNC, and compares snapshots to detect a serving-cell change. Missing codes come first from the
 * network operator string, then from the serving snapshot passed in.
 */
package app.location.service.scan.helper;

import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;

import location.scan.wifi.CellSnapshot;

/** Turns the phone's cells into cell snapshots and tells whether the serving cell changed. */
public class CellScanner {
    private static final CellScanner INSTANCE = new CellScanner();

    public TelephonyManager telephonyManager = null;
    public CellSnapshot currentCell = null;

    public static CellScanner getInstance() {
        return INSTANCE;
    }

    /**
     * A null on either side always counts as a change; otherwise CellSnapshot.isSameAs decides.
     */
    public boolean isCellChanged(CellSnapshot previous, CellSnapshot current) {
        return previous == null || current == null || !previous.isSameAs(current);
    }

    /** A snapshot of one cell; null for a cell type without an identity this reads. */
    public CellSnapshot parseCellInfo(CellInfo info, CellSnapshot serving, TelephonyManager manager) {
        // radioType gets 1 for GSM, 2 for CDMA, 3 for LTE, 4 for WCDMA and 6 for NR; 5 is never
        // set here.
        CellSnapshot cell = new CellSnapshot();
        String mcc = null;
        String mnc = null;
        if (info instanceof CellInfoGsm) {
            CellIdentityGsm id = ((CellInfoGsm) info).getCellIdentity();
            cell.radioType = 1;
            cell.areaCode = id.getLac();
            cell.cellId = id.getCid();
            mcc = id.getMccString();
            mnc = id.getMncString();
        } else if (info instanceof CellInfoCdma) {
            CellIdentityCdma id = ((CellInfoCdma) info).getCellIdentity();
            cell.radioType = 2;
            cell.areaCode = id.getNetworkId();
            cell.cellId = id.getBasestationId();
            // CDMA identities have no MCC, so the system id goes into mnc and mcc is left for the
            // operator fallback below.
            mnc = String.valueOf(id.getSystemId());
        } else if (info instanceof CellInfoLte) {
            CellIdentityLte id = ((CellInfoLte) info).getCellIdentity();
            cell.radioType = 3;
            cell.areaCode = id.getTac();
            cell.cellId = id.getCi();
            mcc = id.getMccString();
            mnc = id.getMncString();
        } else if (info instanceof CellInfoWcdma) {
            CellIdentityWcdma id = ((CellInfoWcdma) info).getCellIdentity();
            cell.radioType = 4;
            cell.areaCode = id.getLac();
            cell.cellId = id.getCid();
            mcc = id.getMccString();
            mnc = id.getMncString();
        } else if (Build.VERSION.SDK_INT >= 29 && info instanceof CellInfoNr) {
            CellIdentityNr id = (CellIdentityNr) ((CellInfoNr) info).getCellIdentity();
            cell.radioType = 6;
            cell.areaCode = id.getTac();
            cell.cellId = id.getNci();
            mcc = id.getMccString();
            mnc = id.getMncString();
        } else {
            return null;
        }
        // Integer.MAX_VALUE is the platform's unavailable marker; it becomes -1.
        if (cell.areaCode == Integer.MAX_VALUE) {
            cell.areaCode = -1;
        }
        // The NR id is a long whose unavailable marker is Long.MAX_VALUE; the other cell types use
        // Integer.MAX_VALUE.
        if (cell.cellId == Integer.MAX_VALUE || cell.cellId == Long.MAX_VALUE) {
            cell.cellId = -1L;
        }
        if (mcc == null && manager != null) {
            String operator = manager.getNetworkOperator();
            // An operator string such as "310260" gives mcc "310" and mnc "260". A shorter string
            // is ignored, and an mnc already set, such as the CDMA system id, is kept.
            if (operator != null && operator.length() >= 5) {
                mcc = operator.substring(0, 3);
                mnc = mnc != null ? mnc : operator.substring(3);
            }
        }
        // A code that is null or not numeric falls back to the serving cell's code, or to -1 when
        // there is no serving cell.
        cell.mcc = parse(mcc, serving != null ? serving.mcc : -1);
        cell.mnc = parse(mnc, serving != null ? serving.mnc : -1);
        return cell;
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return fallback;
        }
    }
}
