package app.ads.callback

import ads.feed.mediation.AdActionHandler

/**
 * Every event is ignored, for callers that need a handler but no reaction.
 */
class EmptyAdCallback: AdActionHandler.AdActionCallback {
    override fun onShow() {

    }

    override fun onClose() {
        
    }

    override fun onError() {
        
    }

    override fun onSuccess() {
        
    }
}
