/*
 * Implements ExitFullScreenAd.ExitConfirmListener with empty handlers, so show, close, error and
 * success events are ignored.
 */
package app.ads.callback

import ads.feed.mediation.ExitFullScreenAd

class EmptyLoadCallback: ExitFullScreenAd.ExitConfirmListener {
    override fun onShow() {
        
    }

    override fun onClose() {
        
    }

    override fun onError() {
        
    }

    override fun onSuccess() {
        
    }
}
