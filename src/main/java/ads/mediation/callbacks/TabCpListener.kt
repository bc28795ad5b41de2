/*
 * Shows the TabCp ad on the host's activity as soon as loading succeeds. A load error is only
 * logged, and show and click events are ignored.
 */
package ads.mediation.callbacks

import ads.mediation.core.loaders.TabCp
import ads.support.base.util.AdEventBridge

class TabCpListener(private val host: AdPreloader) : TabCp.TabCpCallback {
    override fun onClick() {

    }

    override fun onError() {
        AdEventBridge.logMessage(host.tag, "tag", "tab cp onError", "message", host.tag, "tab cp onError")
    }

    override fun onShow() {

    }

    override fun onSuccess() {
        AdEventBridge.logMessage(host.tag, "tag", "tab cp onSuccess", "message", host.tag, "tab cp onSuccess")
        TabCp.show(host.activity)
    }
}
