package ads.mediation.callbacks

import app.ads.feed.observer.BaseResponseObserver
import com.quadarex.tianqi.bean.BDLifrProBean
import com.quadarex.tianqi.bean.ResponseBase
import io.reactivex.disposables.Disposable

/**
 * 天气生活指数查询 - RxJava Observer 回调
 */
class WeatherLifeObserver(private val callback: ReportTracker.Callback) :
    BaseResponseObserver<BDLifrProBean>() {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(t: ResponseBase<BDLifrProBean>) {
        // Base class handling runs first. Only code 200 counts as success, and any other code
        // reaches the callback as onFailure, the same as a thrown error.
        super.onNext(t)
        if (t.code == 200) {
            callback.onSuccess(t.data)
        } else {
            callback.onFailure()
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        callback.onFailure()
    }

    override fun onComplete() {}
}
