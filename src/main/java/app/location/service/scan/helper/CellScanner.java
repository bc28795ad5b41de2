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

    public boolean isCellChanged(CellSnapshot previous, CellSnapshot current) {
        return previous == null || current == null || !previous.isSameAs(current);
    }

    /** A snapshot of one cell; null for a cell type without an identity this reads. */
    public CellSnapshot parseCellInfo(CellInfo info, CellSnapshot serving, TelephonyManager manager) {
        CellSnapshot config = new CellSnapshot();
        String mcc = null;
        String mnc = null;
        if (info instanceof CellInfoGsm) {
            CellIdentityGsm id = ((CellInfoGsm) info).getCellIdentity();
            config.radioType = 1;
            config.areaCode = id.getLac();
            config.cellId = id.getCid();
            mcc = id.getMccString();
            mnc = id.getMncString();
        } else if (info instanceof CellInfoCdma) {
            CellIdentityCdma id = ((CellInfoCdma) info).getCellIdentity();
            config.radioType = 2;
            config.areaCode = id.getNetworkId();
            config.cellId = id.getBasestationId();
            mnc = String.valueOf(id.getSystemId());
        } else if (info instanceof CellInfoLte) {
            CellIdentityLte id = ((CellInfoLte) info).getCellIdentity();
            config.radioType = 3;
            config.areaCode = id.getTac();
            config.cellId = id.getCi();
            mcc = id.getMccString();
            mnc = id.getMncString();
        } else if (info instanceof CellInfoWcdma) {
            CellIdentityWcdma id = ((CellInfoWcdma) info).getCellIdentity();
            config.radioType = 4;
            config.areaCode = id.getLac();
            config.cellId = id.getCid();
            mcc = id.getMccString();
            mnc = id.getMncString();
        } else if (Build.VERSION.SDK_INT >= 29 && info instanceof CellInfoNr) {
            CellIdentityNr id = (CellIdentityNr) ((CellInfoNr) info).getCellIdentity();
            config.radioType = 6;
            config.areaCode = id.getTac();
            config.cellId = id.getNci();
            mcc = id.getMccString();
            mnc = id.getMncString();
        } else {
            return null;
        }
        if (config.areaCode == Integer.MAX_VALUE) {
            config.areaCode = -1;
        }
        if (config.cellId == Integer.MAX_VALUE || config.cellId == Long.MAX_VALUE) {
            config.cellId = -1L;
        }
        if (mcc == null && manager != null) {
            String operator = manager.getNetworkOperator();
            if (operator != null && operator.length() >= 5) {
                mcc = operator.substring(0, 3);
                mnc = mnc != null ? mnc : operator.substring(3);
            }
        }
        config.mcc = parse(mcc, serving != null ? serving.mcc : -1);
        config.mnc = parse(mnc, serving != null ? serving.mnc : -1);
        return config;
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return fallback;
        }
    }
}
