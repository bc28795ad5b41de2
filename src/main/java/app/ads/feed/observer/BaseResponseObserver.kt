/*
 * Gives API reply observers shared logging: each reply's code at debug level, and each failure
 * with its stack trace. onSubscribe and onComplete are not implemented here, so every concrete
 * subclass must supply them.
 */
package app.ads.feed.observer

import android.util.Log
import com.quadarex.tianqi.bean.ResponseBase
import io.reactivex.Observer

/** Base of the API reply observers: subclasses call super, then judge the reply by its code. */
abstract class BaseResponseObserver<T> : Observer<ResponseBase<T>> {
    override fun onNext(t: ResponseBase<T>) {
        Log.d("BaseResponseObserver", "code=${t.code}")
    }

    override fun onError(e: Throwable) {
        Log.e("BaseResponseObserver", "request failed", e)
    }
}
