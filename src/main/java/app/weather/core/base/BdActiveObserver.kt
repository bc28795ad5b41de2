package app.weather.core.base

import ads.mediation.callbacks.AppConfig
import android.view.WindowManager
import com.quadarex.tianqi.base.BaseActivity
import com.quadarex.tianqi.bean.BDActiveBean
import io.reactivex.observers.DisposableObserver

/**
 * Acts only on a BDActiveBean while adsEnabled is set. FLAG_SECURE then blocks
 * screenshots of the window and is never cleared here.
 */
class BdActiveObserver(val activity: BaseActivity) : DisposableObserver<Any>() {

    override fun onNext(t: Any) {
        if (t is BDActiveBean && AppConfig.adsEnabled) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onComplete() {}

    override fun onError(e: Throwable) {}
}
