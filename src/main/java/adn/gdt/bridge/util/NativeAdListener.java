/*
 * Relays native ad events to an AdCallbackHolder: exposure builds an event SparseArray and passes
 * it to the holder's event callback, a click is handed to the holder's notifyClicked, and status
 * changes and errors do nothing here.
 */
package adn.gdt.bridge.util;

import android.util.SparseArray;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

import app.common.ad.event.AdEventBridge;

public class NativeAdListener implements NativeADEventListener {
    public final AdCallbackHolder owner;
    public NativeAdListener(AdCallbackHolder holder) {
        this.owner = holder;
    }
    @Override
    public void onADStatusChanged() {

    }

    @Override
    public void onADError(AdError adError) {

    }

    @Override
    public void onADExposed() {
        DebugLogger.logDebug("onADExposed");
        AdCallbackHolder holder = this.owner;
        // With no event callback, the exposure is only logged.
        if (holder.eventCallback != null) {
            SparseArray<Object> adCallbackData = new SparseArray<>();
            AdEventBridge.putEventData(60009, adCallbackData, -99999987, -99999985, Void.class);
            holder.eventCallback.apply(adCallbackData);
        }
    }

    @Override
    public void onADClicked() {
        DebugLogger.logDebug("onADClicked");
        this.owner.notifyClicked();
    }
}
