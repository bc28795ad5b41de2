/*
 * Sends the feedback record list to CustomerCenterCallback. Code 200 delivers the data, with null
 * turned into an empty list; any other code or a stream error calls onFail.
 */
package customer.network

import com.zalsalin.customer.bean.CustomerResult
import com.zalsalin.customer.bean.ResponseBase
import customer.ui.CustomerCenterCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class CustomerResultSubscriber(private val callback: CustomerCenterCallback) :
    Observer<ResponseBase<ArrayList<CustomerResult>>> {
    override fun onSubscribe(d: Disposable) = Unit
    override fun onNext(t: ResponseBase<ArrayList<CustomerResult>>) {
        if (t.code == 200) callback.onSuccess(t.data ?: ArrayList()) else callback.onFail()
    }

    override fun onError(e: Throwable) = callback.onFail()
    override fun onComplete() = Unit
}
