/*
 * A suspend function object: invoking it creates a PollingCoroutine for the model and suspends
 * until its poll returns.
 */
package app.weather.core.realtime

import com.quadarex.tianqi.viewmodel.BDRealtimePkViewModel
import kotlinx.coroutines.CoroutineScope
import weather.polling.PollingCoroutine
import kotlin.coroutines.Continuation

/** The PK list's load coroutine: PollingCoroutine's 5 s refresh of the model. */
class RealtimePkLoadCoroutine(
    private val model: BDRealtimePkViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each invoke builds a fresh PollingCoroutine, so no polling state carries over from one run
     * to the next.
     */
    override suspend fun invoke(scope: CoroutineScope) = PollingCoroutine(model).poll()
}
