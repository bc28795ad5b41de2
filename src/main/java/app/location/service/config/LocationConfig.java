/*
 * Holds the query settings as mutable statics shared by all callers and reads device state into
 * query parts. buildRequest puts together the cell report, the wifi scan string and a system
 * location, each only when present, after a base string. The other helpers give single parts, such
 * as permissions and city code, or raw values, such as location mode. All methods are static and
 * keep no state of their own.
 */
package app.location.service.config;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import java.util.Locale;

import app.location.fusion.LocationRequester;
import location.scan.wifi.CellSnapshot;
import location.scan.wifi.ScanSnapshot;
import location.scan.wifi.WifiCellCollector;

/** Settings of the location query and the device state it reports. */
public class LocationConfig {
    /** "all" attaches the cached address and POIs to system fixes near the last network fix. */
    public static String mode = "all";
    public static boolean poiEnabled = false;
    public static boolean regionEnabled = false;
    public static boolean disableSuccessDispatch = false;
    /** 0 compares cells by the serving cell only; otherwise neighbours count too. */
    public static int cellCompareMode = 0;
    public static float cellMatchRatio = 0.7f;
    public static float wifiMatchThreshold = 0.7f;
    public static int maxUrlLength = 4000;
    public static long scanInterval = 30000L;
    public static boolean scanEnabled = true;
    public static int wifiMaxCount = 15;
    public static int wifiMaxTotal = 30;

    public static boolean isScanEnabled() {
        return scanEnabled;
    }

    /** 3 with location on, 0 with it off, -1 when unknown. */
    public static int getLocationMode(Context context) {
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Tells only on from off. Failures such as a missing service give -1.
            return lm.isLocationEnabled() ? 3 : 0;
        } catch (Exception e) {
            return -1;
        }
    }

    public static int getAirplaneMode(Context context) {
        try {
            // The setting is 1 when airplane mode is on. 0 means both off and failure.
            return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /** "&per=fine|coarse|background|" with 1 for each granted location permission. */
    public static String getPermission(Context context) {
        // For example, with fine and coarse granted and background not, the result is
        // "&per=1|1|0|".
        return "&per=" + granted(context, Manifest.permission.ACCESS_FINE_LOCATION) + "|"
                + granted(context, Manifest.permission.ACCESS_COARSE_LOCATION) + "|"
                + granted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) + "|";
    }

    private static int granted(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
    }

    /** The city code of the last network fix, if it had one. */
    public static String getCityCode(Context context) {
        app.location.service.AddressInfo address = LocationRequester.getInstance().lastAddress;
        // Gives an empty string when no network result with a city code exists yet, so callers can
        // append it unconditionally.
        return address != null && address.cityCode != null ? "&cc=" + address.cityCode : "";
    }

    /** The query from the cells, wifi and system fix at hand; null when there is none. */
    public static String buildRequest(CellSnapshot cell, ScanSnapshot wifi, Location location, String base, int flags) {
        WifiCellCollector collector = WifiCellCollector.InstanceHolder.INSTANCE;
        StringBuilder query = new StringBuilder();
        // Each part is skipped when its input is missing or empty, or when its builder returns
        // null.
        if (cell != null && !cell.hasNoCell()) {
            String cells = collector.buildCellReport(cell);
            if (cells != null) {
                query.append(cells);
            }
        }
        if (wifi != null && wifi.size() > 0) {
            // Passes the wifiMaxCount and wifiMaxTotal settings, which are 15 and 30 by default.
            String wifis = collector.buildWifiScanString(wifiMaxCount, true, wifi, wifiMaxTotal);
            if (wifis != null) {
                query.append(wifis);
            }
        }
        if (location != null) {
            // For example, this adds "&gps=39.900000|116.400000|25". Accuracy is rounded to whole
            // metres, and Locale.US keeps dots as decimal separators.
            query.append(String.format(Locale.US, "&gps=%.6f|%.6f|%.0f",
                    location.getLatitude(), location.getLongitude(), location.getAccuracy()));
        }
        // Returns null, not a bare base, when no part was added, for example with no cell, an
        // empty scan and no location.
        return query.length() == 0 ? null : base + query;
    }
}
