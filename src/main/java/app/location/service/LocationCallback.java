/*
 * Abstract callback whose single method receives a BDLocation result.
 */
package app.location.service;

import com.baidu.location.BDLocation;

public abstract class LocationCallback {
    public abstract void onReceiveLocation(BDLocation location);
}
