package ads.mediation.callbacks

import ads.feed.mediation.ExitConfirmDialog
import ads.support.base.util.AdEventBridge

class TabCp2ExpressListener(private val host: AdPreloader) : ExitConfirmDialog.ExitConfirmListener {
    override fun onConfirm() {

    }

    override fun onCancel() {

    }

    override fun onError() {
        AdEventBridge.logMessage(host.tag, "tag", "tab cp2 onError", "message", host.tag, "tab cp2 onError")
    }

    /**
     * Shows the exit confirm dialog once loaded. Its logs reuse the "tab cp2" labels of
     * TabCp2Listener.
     */
    override fun onSuccess() {
        AdEventBridge.logMessage(host.tag, "tag", "tab cp2 onSuccess", "message", host.tag, "tab cp2 onSuccess")
        ExitConfirmDialog.show(host.activity)
    }

}
