/*
 * Listens to an event stream, ignores everything except the tab-switch event for tab 6, and shows
 * the fragment's ad only while the fragment is added.
 */
package app.weather.core.ui.pk

import com.quadarex.tianqi.view.fragment.BDAlmanacPkFragment
import io.reactivex.observers.DisposableObserver
import lib.app.common.event.TabSwitchEvent

/** Shows the PK page's feed ad when its tab (event 6) is chosen. */
class PkEventObserver(private val fragment: BDAlmanacPkFragment) : DisposableObserver<Any>() {
    override fun onNext(t: Any) {
        // The isAdded check keeps showAd from running on a fragment that is no longer attached.
        if (t is TabSwitchEvent && t.tab == PK_TAB && fragment.isAdded) fragment.showAd()
    }

    /**
     * Errors and completion end the stream with no further action.
     */
    override fun onError(e: Throwable) {}

    override fun onComplete() {}

    companion object {
        const val PK_TAB = 6
    }
}
