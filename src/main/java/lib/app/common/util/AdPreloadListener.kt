/*
 * Writes the two preload outcomes to the log, both at error level.
 */
package lib.app.common.util

import ads.mediation.callbacks.AdPreloader
import android.util.Log
import lib.app.common.ad.InterstitialAdHandler

/** Logs the interstitial preload's result under the preloader's tag, as AdPreloader's own preloads do. */
class AdPreloadListener(private val preloader: AdPreloader) : InterstitialAdHandler.Listener {
    override fun onError() {
        Log.e(preloader.tag, "tab cp onError")
    }

    override fun onSuccess() {
        Log.e(preloader.tag, "tab cp onSuccess")
    }
}
