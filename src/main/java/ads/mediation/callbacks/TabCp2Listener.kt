/*
 * Shows the TabCp2 ad on the host's activity as soon as it loads. A load error is only logged, and
 * show and click events are ignored.
 */
package ads.mediation.callbacks

import ads.mediation.core.loaders.TabCp2
import ads.support.base.util.AdEventBridge

class TabCp2Listener(private val host: AdPreloader) : TabCp2.TabCp2Callback {
    override fun onError() {
        AdEventBridge.logMessage(host.tag, "tag", "tab cp2 onError", "message", host.tag, "tab cp2 onError")
    }

    override fun onSuccess() {
        AdEventBridge.logMessage(host.tag, "tag", "tab cp2 onSuccess", "message", host.tag, "tab cp2 onSuccess")
        TabCp2.show(host.activity)
    }

    override fun onShow() {

    }

    override fun onClick() {

    }

}
