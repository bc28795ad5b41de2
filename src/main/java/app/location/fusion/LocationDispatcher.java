/*
 * Fans every location result out to two listener lists and keeps the last one for clients that ask
 * over a Messenger. Copy-on-write lists let listeners be added or removed while a result is being
 * delivered. sendSuccess also stamps lastScanTime; sendFailure does not.
 */
package app.location.fusion;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;

import com.baidu.location.BDLocation;

import java.util.concurrent.CopyOnWriteArrayList;

import app.location.service.LocationCallback;
import app.location.service.LocationResultListener;

/** Hands each location result to the registered listeners. */
public class LocationDispatcher {
    public static class Holder {
        public static final LocationDispatcher INSTANCE = new LocationDispatcher();
    }

    /** When the last network fix went out. */
    public static long lastScanTime = 0L;

    public final CopyOnWriteArrayList<LocationResultListener> listeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<LocationCallback> callbacks = new CopyOnWriteArrayList<>();
    public BDLocation lastLocation = null;

    public void sendSuccess(BDLocation location) {
        lastScanTime = System.currentTimeMillis();
        deliver(location);
    }

    /** Delivers results that are not a fresh network fix: reused, cached or failed ones. */
    public void sendFailure(BDLocation location) {
        deliver(location);
    }

    private void deliver(BDLocation location) {
        // Set before the listeners run, so sendTo sees this result even if a listener throws.
        lastLocation = location;
        for (LocationResultListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
        for (LocationCallback callback : callbacks) {
            callback.onReceiveLocation(location);
        }
    }

    /** Sends the last result's type and position to a client's messenger. */
    public void sendTo(Messenger messenger) {
        BDLocation location = lastLocation;
        // Nothing is sent before the first result.
        if (location == null) {
            return;
        }
        Message msg = Message.obtain(null, 21);
        Bundle data = new Bundle();
        data.putInt("loctype", location.getLocType());
        data.putDouble("lat", location.getLatitude());
        data.putDouble("lon", location.getLongitude());
        msg.setData(data);
        // A failed send, for example to a messenger whose process has gone, is only logged.
        try {
            messenger.send(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
