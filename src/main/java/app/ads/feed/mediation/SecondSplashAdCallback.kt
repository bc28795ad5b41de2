/*
 * Mirrors splash ad 2's load and render events into SplashTwoLoader's shared ad and listener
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

/** Load result of splash ad 2: keeps the rendered ad in SplashTwoLoader and tells its listener. */
class SecondSplashAdCallback : TTAdNative.CSJSplashAdListener {
    override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
        SplashTwoLoader.ad = ad
    }

    override fun onSplashLoadFail(error: CSJAdError?) = fail(error)

    override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
        SplashTwoLoader.ad = ad
        SplashTwoLoader.listener?.onSuccess()
        ReportTracker.report(3, "GroMore", "", "YOUR_SPLASH_AD_ID_2", "kaiping", "", "iapp")
    }

    override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) = fail(error)

    private fun fail(error: CSJAdError?) {
        // error may be null, and both of its fields then print as null.
        Log.i("TTMediationSDK", "splash 2 fail: ${error?.code} ${error?.msg}")
        SplashTwoLoader.ad = null
        SplashTwoLoader.listener?.onError()
    }
}
