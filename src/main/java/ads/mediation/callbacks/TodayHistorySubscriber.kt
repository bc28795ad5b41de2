/*
 * Observer that passes a today-in-history response to the repository callback only when the code
 * is 200 and the data is non-null. Every response and error reaches the base observer first, and
 * an error never calls the callback.
 */
package ads.mediation.callbacks

import app.ads.feed.observer.BaseResponseObserver
import com.quadarex.tianqi.bean.BDTodayHistoryBean
import com.quadarex.tianqi.bean.ResponseBase
import io.reactivex.disposables.Disposable

class TodayHistorySubscriber(val callback: CalendarRepository.Callback) : BaseResponseObserver<BDTodayHistoryBean>() {
    override fun onComplete() = Unit
    override fun onNext(todayHistoryList: ResponseBase<BDTodayHistoryBean>) {
        super.onNext(todayHistoryList)
        if (todayHistoryList.code == 200) {
            if (todayHistoryList.data != null) {
                callback.onSuccess(todayHistoryList.data)
            }
        }
    }

    override fun onSubscribe(d: Disposable) = Unit
    override fun onError(e: Throwable) {
        super.onError(e)
    }
}
