/*
 * Passes the list of common config entries to CustomerServiceInfoCallback when the response code
 * is 200. Other codes and errors are dropped without any callback.
 */
package customer.network

import com.zalsalin.customer.bean.CommonConfigBean
import com.zalsalin.customer.bean.ResponseBase
import customer.ui.CustomerServiceInfoCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ConfigListSubscriber(private val callback: CustomerServiceInfoCallback) :
    Observer<ResponseBase<ArrayList<CommonConfigBean>>> {
    override fun onSubscribe(d: Disposable) = Unit
    override fun onNext(t: ResponseBase<ArrayList<CommonConfigBean>>) {
        // Null data becomes an empty list, so the callback never receives null.
        if (t.code == 200) callback.onSuccess(t.data ?: ArrayList())
    }

    override fun onError(e: Throwable) = Unit
    override fun onComplete() = Unit
}
