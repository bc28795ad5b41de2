/*
 * Holds the state of one banner load. handleNoAd turns a GDT load failure into event 60001, with
 * the AdError as payload, on the load callback.
 */
package adn.gdt.bridge.util;

import android.util.SparseArray;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.function.Function;

import app.common.ad.event.AdEventBridge;

/** A banner load: the GroMore load callback, the GDT view and, once received, its wrapper. */
public class BannerAdHolder {
    /** Load-failed event code; the error goes under the result key. */
    public static final int EVENT_NO_AD = 60001;

    public Function<SparseArray<Object>, Object> loadCallback;
    public UnifiedBannerView bannerView;
    public BannerAdWrapper adWrapper;

    public static void handleNoAd(BannerAdHolder holder, AdError adError) {
        // With no load callback the failure is dropped. A new array is built on each call, and the
        // callback's return value is ignored.
        if (holder.loadCallback != null) {
            SparseArray<Object> data = new SparseArray<>();
            AdEventBridge.putEventResult(EVENT_NO_AD, data, -99999987, -99999985, adError);
            holder.loadCallback.apply(data);
        }
    }
}
