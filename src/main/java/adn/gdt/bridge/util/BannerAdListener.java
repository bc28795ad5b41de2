/*
 * Forwards banner SDK callbacks to the owning BannerAdHolder. A received ad wraps the holder's
 * banner view in a BannerAdWrapper and hands it, in a SparseArray filled by AdEventBridge, to the
 * holder's load callback. Exposure, close, click and leave-application events read that wrapper
 * back from the holder and reach its event callback only while the wrapper is set, as onADReceive
 * does. A no-ad result is passed on to BannerAdHolder.handleNoAd.
 */
package adn.gdt.bridge.util;

import android.util.SparseArray;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import app.common.ad.event.AdEventBridge;

public class BannerAdListener implements UnifiedBannerADListener {
    /**
     * Shared with the holder: this listener reads its loadCallback, bannerView and adWrapper, and
     * writes adWrapper.
     */
    public final BannerAdHolder owner;
    public BannerAdListener(BannerAdHolder holder) {
        this.owner = holder;
    }
    @Override
    public void onNoAD(AdError adError) {
        DebugLogger.logDebug("onNoAD adError = " + adError);
        BannerAdHolder.handleNoAd(this.owner, adError);
    }

    @Override
    public void onADReceive() {
        DebugLogger.logDebug("onADReceive");
        BannerAdHolder bannerAdHolder = this.owner;
        // Without a load callback, nothing is wrapped or reported, so later events find no new
        // wrapper.
        if (bannerAdHolder.loadCallback != null) {
            UnifiedBannerView bannerView = this.owner.bannerView;
            // If bannerView is null, adWrapper keeps whatever it held before, possibly null, and
            // that value still goes under key 50005.
            if (bannerView != null) {
                bannerAdHolder.adWrapper = new BannerAdWrapper(bannerView);
            }
            SparseArray<Object> adCallbackData = new SparseArray<Object>();
            AdEventBridge.putEventResult(60008, adCallbackData, -99999987, -99999985, null);
            adCallbackData.put(50005, bannerAdHolder.adWrapper);
            bannerAdHolder.loadCallback.apply(adCallbackData);
        }
    }

    @Override
    public void onADExposure() {
        DebugLogger.logDebug("onADExposure ");
        BannerAdWrapper bannerAdWrapper = this.owner.adWrapper;
        // If either the wrapper or its callback is missing, the event is dropped with only the
        // debug log.
        if (bannerAdWrapper != null && bannerAdWrapper.eventCallback != null) {
            SparseArray<Object> adCallbackData = new SparseArray<Object>();
            // Unlike the receive path, which uses putEventResult with null, event paths use
            // putEventData with Void.class; the four event methods differ only in the event code.
            AdEventBridge.putEventData(60009, adCallbackData, -99999987, -99999985, Void.class);
            bannerAdWrapper.eventCallback.apply(adCallbackData);
        }
    }

    @Override
    public void onADClosed() {
        DebugLogger.logDebug("onADClosed ");
        BannerAdWrapper bannerAdWrapper = this.owner.adWrapper;
        if (bannerAdWrapper != null && bannerAdWrapper.eventCallback != null) {
            SparseArray<Object> adCallbackData = new SparseArray<Object>();
            AdEventBridge.putEventData(60006, adCallbackData, -99999987, -99999985, Void.class);
            bannerAdWrapper.eventCallback.apply(adCallbackData);
        }
    }

    @Override
    public void onADClicked() {
        DebugLogger.logDebug("onADClicked ");
        BannerAdWrapper bannerAdWrapper = this.owner.adWrapper;
        if (bannerAdWrapper != null && bannerAdWrapper.eventCallback != null) {
            SparseArray<Object> adCallbackData = new SparseArray<Object>();
            AdEventBridge.putEventData(60004, adCallbackData, -99999987, -99999985, Void.class);
            bannerAdWrapper.eventCallback.apply(adCallbackData);
        }
    }

    @Override
    public void onADLeftApplication() {
        DebugLogger.logDebug("onADLeftApplication ");
        BannerAdWrapper bannerAdWrapper = this.owner.adWrapper;
        if (bannerAdWrapper != null && bannerAdWrapper.eventCallback != null) {
            SparseArray<Object> adCallbackData = new SparseArray<Object>();
            AdEventBridge.putEventData(60012, adCallbackData, -99999987, -99999985, Void.class);
            bannerAdWrapper.eventCallback.apply(adCallbackData);
        }
    }
}
