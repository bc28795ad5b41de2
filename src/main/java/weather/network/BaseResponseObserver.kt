package weather.network

import android.util.Log
import com.quadarex.tianqi.bean.ResponseBase
import io.reactivex.Observer

/**
 * The app's base observer of API responses ({code, data}); subclasses check the code and call
 * super. A failed call is logged.
 */
abstract class BaseResponseObserver<T> : Observer<ResponseBase<T>> {
    override fun onNext(t: ResponseBase<T>) {
        Log.d("BaseResponseObserver", "code " + t.code)
    }

    override fun onError(e: Throwable) {
        Log.e("BaseResponseObserver", "request failed", e)
    }
}
