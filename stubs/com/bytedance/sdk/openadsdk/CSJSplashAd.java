// STAND-IN for the Pangle/GroMore ad SDK (see TTAdSdk).
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public interface CSJSplashAd {
    MediationBaseManager getMediationManager();

    void setSplashAdListener(SplashAdListener listener);

    /** Puts the splash view into the container and reports the show; a tap or 5 s close it. */
    void showSplashView(ViewGroup container);

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);
        void onSplashAdClick(CSJSplashAd ad);
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
