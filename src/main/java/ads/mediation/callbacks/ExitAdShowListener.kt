/*
 * Connects the exit full-screen ad to its host. A load failure is only logged, and a finished load
 * at once shows the ad on the host's current activity.
 */
package ads.mediation.callbacks

import ads.feed.mediation.ExitFullScreenAd
import ads.support.base.util.AdEventBridge

class ExitAdShowListener(private val host: AdPreloader) : ExitFullScreenAd.ExitConfirmListener {
    override fun onConfirm() {

    }

    override fun onCancel() {

    }

    override fun onError() {
        // Logging is the only reaction here, and no new load is started.
        AdEventBridge.logMessage(host.tag, "tag", "tab cp2 onError", "message", host.tag, "tab cp2 onError")
    }

    /**
     * Shows the exit full-screen ad once loaded. Its logs reuse the "tab cp2" labels of
     * TabCp2Listener.
     */
    override fun onSuccess() {
        AdEventBridge.logMessage(host.tag, "tag", "tab cp2 onSuccess", "message", host.tag, "tab cp2 onSuccess")
        ExitFullScreenAd.show(host.activity)
    }

}
