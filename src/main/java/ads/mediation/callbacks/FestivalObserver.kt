/*
 * Adapts a festival-data response stream to CalendarRepository.Callback, forwarding data only when
 * the reply code is 200 and the payload is non-null. Errors go to the base observer's handling,
 * and the callback is never called for them.
 */
package ads.mediation.callbacks

import com.quadarex.tianqi.bean.BDFestivalsBean
import com.quadarex.tianqi.bean.ResponseBase
import io.reactivex.disposables.Disposable
import app.ads.feed.observer.BaseResponseObserver

class FestivalObserver(val callback: CalendarRepository.Callback) : BaseResponseObserver<BDFestivalsBean>() {
    override fun onSubscribe(d: Disposable) {
    }

    // 成功时的回调
    override fun onNext(t: ResponseBase<BDFestivalsBean>) {
        super.onNext(t)
        if (t.code == 200) {
            val data: Any? = t.data
            if (data != null) {
                callback.onSuccess(data)
            }
        }
    }

    // 错误时的回调
    override fun onError(e: Throwable) {
        super.onError(e)
    }

    // 完成时的回调
    override fun onComplete() {
    }
}
