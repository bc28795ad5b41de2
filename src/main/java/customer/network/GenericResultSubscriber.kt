/*
 * Adapts a response stream to ResultCallback. Only onNext and onError report, so an empty stream
 * that completes calls neither method.
 */
package customer.network

import com.zalsalin.customer.bean.ResponseBase
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/** Code 200 is a success and hands on the whole response; other codes and errors fail. */
class GenericResultSubscriber<T : ResponseBase<*>>(private val callback: ResultCallback) : Observer<T> {
    override fun onSubscribe(d: Disposable) = Unit
    override fun onNext(t: T) {
        // The whole response is passed on, so the receiver must cast it to read data.
        if (t.code == 200) callback.onSuccess(t) else callback.onFailure()
    }

    override fun onError(e: Throwable) = callback.onFailure()
    override fun onComplete() = Unit
}
