/*
 * Holds only a two-outcome listener type, error or success, for feed ad loads.
 */
package app.ads.feed.mediation

/** Load results of a feed ad. */
object FeedLoadCallback {
    interface Listener {
        fun onError()
        fun onSuccess()
    }
}
