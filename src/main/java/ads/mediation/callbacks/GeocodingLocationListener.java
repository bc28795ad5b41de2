/*
 * Turns location updates into a postal address. Each non-null fix is reverse-geocoded through the
 * supplied Geocoder, and the first match, if there is one, goes to
 * LocationCallback.onAddressResolved. Provider status changes are only logged.
 */
package ads.mediation.callbacks;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.util.List;

public class GeocodingLocationListener implements LocationListener {
    public final LocationCallback callback;
    public final Geocoder geocoder;

    public GeocodingLocationListener(Geocoder geocoder, LocationCallback callback) {
        this.geocoder = geocoder;
        this.callback = callback;
    }

    @Override
    public void onLocationChanged(Location location) {
        // 逆地理编码
        if (location != null){
            Log.e("GetAddressUtils", "location2: " + location.toString());
            try {
                // Asks for at most one result. getFromLocation blocks while it looks up the
                // address, so it holds whichever thread delivers the location update.
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                // A null or empty list means no address was found for this point, and the callback
                // is not called.
                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);
                    Log.e("GetAddressUtils", "addresses2: " + "\u56fd\u5bb6\uff1a" + address.getCountryName() + "\u7701\uff1a" + address.getAdminArea() + "\u57ce\u5e02\uff1a" + address.getLocality());
                    Log.e("GetAddressUtils", "addresses2: " + address.getAddressLine(0));
                    Log.e("GetAddressUtils", "addresses2: " + address.toString());
                    callback.onAddressResolved(address);
                }
            } catch (IOException e) {
                // A Geocoder failure is printed and dropped, so the callback gets nothing for that
                // update.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.e("GetAddressUtils", "onStatusChanged--provider: " + provider);
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.e("GetAddressUtils", "onProviderEnabled--provider: " + provider);

    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.e("GetAddressUtils", "onProviderDisabled--provider: " + provider);
    }

}
