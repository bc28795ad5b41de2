/*
 * Implements ResumeFullScreenAd.AdActionCallback with empty handlers, so show, close, error and
 * success events are ignored.
 */
package app.ads.callback

import ads.feed.mediation.ResumeFullScreenAd

class EmptyAdCallback: ResumeFullScreenAd.AdActionCallback {
    override fun onShow() {

    }

    override fun onClose() {
        
    }

    override fun onError() {
        
    }

    override fun onSuccess() {
        
    }
}
