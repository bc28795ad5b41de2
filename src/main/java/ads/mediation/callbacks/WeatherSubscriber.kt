package ads.mediation.callbacks

import app.ads.feed.observer.BaseResponseObserver
import com.quadarex.tianqi.bean.BDWeatherBean
import com.quadarex.tianqi.bean.ResponseBase
import io.reactivex.disposables.Disposable

class WeatherSubscriber(val callback: ReportTracker.Callback) : BaseResponseObserver<BDWeatherBean>() {
    override fun onComplete() = Unit
    override fun onNext(bdWeatherBean: ResponseBase<BDWeatherBean>) {
        super.onNext(bdWeatherBean)
        // Code 200 passes data, possibly null, to onSuccess. Other codes and errors call onFailure,
        // so each result reports once.
        if (bdWeatherBean.code == 200) {
            callback.onSuccess(bdWeatherBean.data)
        } else {
            callback.onFailure()
        }
    }

    override fun onSubscribe(d: Disposable) = Unit
    override fun onError(e: Throwable) {
        super.onError(e)
        callback.onFailure()
    }
}
