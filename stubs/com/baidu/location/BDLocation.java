// STAND-IN for the Baidu location SDK's result type (com.baidu.location.BDLocation), which can't
// be had here in the obfuscated form the app reads. Only the members the app uses, under the
// names it uses.
package com.baidu.location;

import android.os.Bundle;

import org.json.JSONObject;

import java.util.List;

import app.location.service.AddressInfo;

public class BDLocation {
    /** Location types: 61 GNSS, 62 no input to locate with, 63 network failure, 161 network fix. */
    public int OooO0o0 = 0;
    /** Latitude and longitude. */
    public double OooO0oO = 0d;
    public double OooO0oo = 0d;
    public float radius = 0f;
    /** Provider tag, such as "bd_beidou". */
    public String o00o0O = null;
    /** Scene tag (location description). */
    public String OooOoO0 = null;
    public List<Poi> o000oOoO = null;
    public PoiRegion OoooooO = null;
    /** Indoor state; positive when known. */
    public int ooOO = 0;
    /** Extra location data attached by the SDK. */
    public Object OooOo0 = null;
    public AddressInfo address = null;
    public Bundle extras = null;

    /** Parses a location server answer: {"loctype":161,"lat":..,"lon":..,"radius":..,"indoor":..,"addr":{..}}. */
    public BDLocation(String json) {
        if (json == null) {
            return;
        }
        try {
            JSONObject o = new JSONObject(json);
            OooO0o0 = o.optInt("loctype", 0);
            OooO0oO = o.optDouble("lat", 0d);
            OooO0oo = o.optDouble("lon", 0d);
            radius = (float) o.optDouble("radius", 0d);
            ooOO = o.optInt("indoor", 0);
            OooOoO0 = o.optString("desc", null);
            JSONObject a = o.optJSONObject("addr");
            if (a != null) {
                address = new AddressInfo.Builder().withCity(a.optString("city", null))
                        .withDistrict(a.optString("district", null)).withStreet(a.optString("street", null)).build();
            }
        } catch (Exception ignored) {
            // Not a server answer (for example a gateway address): an empty location.
        }
    }

    public double getLatitude() {
        return OooO0oO;
    }

    public double getLongitude() {
        return OooO0oo;
    }

    public int getLocType() {
        return OooO0o0;
    }

    /** Takes the extras of a system fix. */
    public void OooO0oO(Bundle bundle) {
        extras = bundle;
    }

    /** Sets the address. */
    public void OooO0O0(AddressInfo info) {
        address = info;
    }
}
