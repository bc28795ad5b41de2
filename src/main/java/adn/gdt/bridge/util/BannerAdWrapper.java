/*
 * Pairs a received banner view, fixed at construction, with an event callback that is assigned
 * later and may stay null.
 */
package adn.gdt.bridge.util;

import android.util.SparseArray;

import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.function.Function;

/** A received banner as GroMore holds it; eventCallback takes its shown/clicked/closed events. */
public class BannerAdWrapper {
    public final UnifiedBannerView bannerView;
    public Function<SparseArray<Object>, Object> eventCallback;

    public BannerAdWrapper(UnifiedBannerView bannerView) {
        this.bannerView = bannerView;
    }
}
