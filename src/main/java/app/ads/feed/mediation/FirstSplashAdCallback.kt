/*
 * Mirrors splash ad 1's load and render events into SplashOneLoader's shared ad and listener
 * fields. The ad is kept as soon as it loads, but the listener hears success only after rendering,
 * when a report with type 3 is also sent. A load or render failure logs the error, clears the kept
 * ad and calls the listener's onError. A null listener silently drops either outcome.
 */
package app.ads.feed.mediation

import ads.mediation.callbacks.ReportTracker
import android.util.Log
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative

/** Load result of splash ad 1: keeps the rendered ad in SplashOneLoader and tells its listener. */
class FirstSplashAdCallback : TTAdNative.CSJSplashAdListener {
    override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
        SplashOneLoader.ad = ad
    }

    override fun onSplashLoadFail(error: CSJAdError?) = fail(error)

    override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
        SplashOneLoader.ad = ad
        SplashOneLoader.listener?.onSuccess()
        ReportTracker.report(3, "GroMore", "", "YOUR_SPLASH_AD_ID_1", "kaiping", "", "iapp")
    }

    override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) = fail(error)

    private fun fail(error: CSJAdError?) {
        // error may be null, and both of its fields then print as null.
        Log.i("TTMediationSDK", "splash 1 fail: ${error?.code} ${error?.msg}")
        SplashOneLoader.ad = null
        SplashOneLoader.listener?.onError()
    }
}
