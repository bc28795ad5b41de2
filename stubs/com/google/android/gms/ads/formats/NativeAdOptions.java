// STAND-IN for Google Mobile Ads' NativeAdOptions (not served by any reachable registry); the app
// only builds default options and hands them to the ad mediation as an extra.
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {
    private NativeAdOptions() {
    }

    /**
     * Offers only build, unlike Google's builder with its option setters, so every options object
     * is a default one.
     */
    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
