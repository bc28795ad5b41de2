/*
 * Receives the single address that GeocodingLocationListener resolves from a location fix.
 */
package ads.mediation.callbacks;

import android.location.Address;

public interface LocationCallback {
    void onAddressResolved(Address address);
}
