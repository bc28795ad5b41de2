/*
 * Holds the callback through which native-ad events are handed on. Each click builds a fresh
 * SparseArray for event 60004 and passes it to that callback.
 */
package adn.gdt.bridge.util;

import android.util.SparseArray;

import java.util.function.Function;

import app.common.ad.event.AdEventBridge;

/** A native ad as GroMore holds it; eventCallback takes its events. */
public class AdCallbackHolder {
    public Function<SparseArray<Object>, Object> eventCallback;

    /** Reports a click (60004) when a callback is registered. */
    public void notifyClicked() {
        // With no callback registered, the click is dropped without any log.
        if (eventCallback != null) {
            SparseArray<Object> data = new SparseArray<>();
            AdEventBridge.putEventData(60004, data, -99999987, -99999985, Void.class);
            eventCallback.apply(data);
        }
    }
}
