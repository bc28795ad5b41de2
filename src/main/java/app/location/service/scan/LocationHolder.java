/*
 * Registers one listener for GNSS and fused updates and answers queries for the last known system
 * fix. init must run first, because it sets locationManager, which release and
 * getLastSystemLocation check before use. Each GNSS fix is stored in GnssLocationCache and, while
 * the upload manager is started, also forwarded to its handler. Fused fixes are only stored.
 */
package app.location.service.scan;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import app.location.fusion.LocationUploadManager;
import wifi.scan.task.WifiScanner;

/** The system's own location: listens to the GNSS and fused providers while started. */
public class LocationHolder {
    private static final LocationHolder INSTANCE = new LocationHolder();

    public LocationManager locationManager = null;
    /**
     * Called on the main looper for both providers, so it tells them apart by the fix's provider
     * name. Any provider other than GPS is stored as fused.
     */
    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            GnssLocationCache cache = GnssLocationCache.Holder.INSTANCE;
            if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
                cache.gnssLocation = location;
                // The stored time is when the fix reached this listener, not the fix's own
                // timestamp.
                cache.gnssTime = System.currentTimeMillis();
                // The GNSS fix becomes an offline record (the upload manager's message 1).
                LocationUploadManager uploadManager = LocationUploadManager.getInstance();
                if (uploadManager.started && uploadManager.handler != null) {
                    Message message = uploadManager.handler.obtainMessage(LocationUploadManager.MSG_GPS_OFFLINE_LOC);
                    Bundle data = new Bundle();
                    data.putParcelable("loc", location);
                    // Reads the satellites extra; it is 0 when the fix carries no extras or the
                    // key is absent.
                    data.putInt("satnum", location.getExtras() == null ? 0 : location.getExtras().getInt("satellites"));
                    message.setData(data);
                    message.sendToTarget();
                }
            } else {
                cache.fusedLocation = location;
                cache.fusedTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public static LocationHolder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.FUSED_PROVIDER}) {
            try {
                // Asks for a fix at most every 1000 ms, with no minimum distance.
                locationManager.requestLocationUpdates(provider, 1000L, 0f, listener, Looper.getMainLooper());
            } catch (Exception e) {
                // No permission or no such provider: that source stays empty.
            }
        }
    }

    public void release() {
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
    }

    public String getGatewayIp() {
        return WifiScanner.getInstance().getGatewayIp();
    }

    /** The newest last-known fix of the GNSS and network providers. */
    public Location getLastSystemLocation() {
        // Compares the GPS and network providers, not fused, and keeps whichever last-known fix
        // has the larger getTime. A tie keeps the GPS fix, because only a strictly newer fix
        // replaces it.
        Location best = null;
        if (locationManager == null) {
            return null;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (Exception e) {
                // No permission: nothing from this provider.
            }
        }
        return best;
    }

    /**
     * Queries the providers on every call rather than reading the cache.
     */
    public boolean hasSystemLocation() {
        return getLastSystemLocation() != null;
    }
}
