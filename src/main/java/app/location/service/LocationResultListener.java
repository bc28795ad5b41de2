/*
 * Declares the callback that LocationDispatcher calls with every result, successful or not.
 */
package app.location.service;

import com.baidu.location.BDLocation;

/**
 * Same single-method contract as LocationCallback, but as an interface.
 */
public abstract interface LocationResultListener {

	public abstract void onReceiveLocation(BDLocation location);
}
