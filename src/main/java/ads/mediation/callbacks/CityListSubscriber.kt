package ads.mediation.callbacks

import app.ads.feed.observer.BaseResponseObserver
import com.quadarex.tianqi.bean.BDCityListBean
import com.quadarex.tianqi.bean.ResponseBase
import io.reactivex.disposables.Disposable

class CityListSubscriber(val callback: ReportTracker.Callback) : BaseResponseObserver<BDCityListBean>() {
    override fun onComplete() = Unit
    override fun onNext(cityListBean: ResponseBase<BDCityListBean>) {
        super.onNext(cityListBean)
        // Code 200 passes data, possibly null, to onSuccess. Other codes and errors call onFailure,
        // so each result reports once.
        if (cityListBean.code == 200) {
            callback.onSuccess(cityListBean.data)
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
