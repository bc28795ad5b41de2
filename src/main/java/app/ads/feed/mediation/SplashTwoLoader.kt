/*
 * Static meeting point between splash ad 2's load callback and the screen that shows the ad. The
 * callback writes ad and calls listener. So listener must be set before a result arrives, or the
 * outcome is dropped by the null-safe call.
 */
package app.ads.feed.mediation

import android.annotation.SuppressLint
import android.app.Activity
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo

/**
 * Splash ad 2 (YOUR_SPLASH_AD_ID_2): SplashCountdown loads it, the load callback keeps ad and tells
 * listener, and the splash screen shows ad.
 */
@SuppressLint("StaticFieldLeak")
object SplashTwoLoader {
    /**
     * lateinit: reading activity before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: Activity
    var listener: Listener? = null
    /**
     * Null both before any load and after a failed load or render.
     */
    var ad: CSJSplashAd? = null

    /** The source used when the mediation config is not there. */
    val splashRequestInfo = MediationSplashRequestInfo("pangle", "YOUR_SPLASH_AD_ID_2", "YOUR_PANGLE_APP_ID", "")

    interface Listener {
        fun onSuccess()
        fun onError()
    }
}
