// STAND-IN for the AdMob SDK: native options handed on as a mediation extra only.
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {
    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
