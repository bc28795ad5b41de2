/*
 * Serves calendar data for a year/month key from a JSON map cached in SharedPrefs, and calls the
 * API only when that key is missing. loadCalendar reads and parses the cache. On a miss it hands
 * the parsed map to fetchCalendar, which adds the fetched entry, writes the whole map back and
 * notifies the listener on the main thread.
 */
package ads.mediation.callbacks

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.quadarex.tianqi.bean.BDCalendarDataBean
import com.quadarex.tianqi.bean.ResponseBase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.ads.feed.observer.BaseResponseObserver
import weather.network.client.ApiClient

object CalendarRepository {
    // 定义回调接口
    interface Callback {
        fun onSuccess(data: Any?)
    }

    /**
     * The listener is called at most once: on a cache hit with non-null data, or after a
     * successful fetch. A cached null entry leaves it uncalled.
     */
    fun loadCalendar(url: String, listener: Callback) {
        val calendarDataStr = SharedPrefs.getInstance().getString("calendar_year_month_day_data")
        if (TextUtils.isEmpty(calendarDataStr)) {
            // 本地无数据，请求网络
            fetchCalendar(url, listener, HashMap())
        } else {
            // 解析JSON数据
            var map: HashMap<String?, BDCalendarDataBean>? = null
            try {
                val gson = Gson()
                map = if (!TextUtils.isEmpty(calendarDataStr)) gson.fromJson(calendarDataStr, CalendarDataType().getType()) as HashMap<String?, BDCalendarDataBean>? else null
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A failed parse yields an empty map, so the next successful fetch rewrites the cache
            // with only the new month.
            val safeMap = map ?: HashMap()

            if (safeMap.containsKey(url)) {
                val bean: BDCalendarDataBean? = safeMap.get(url)
                if (bean != null) {
                    listener.onSuccess(bean)
                }
            } else {
                // 没有当月数据，请求网络
                fetchCalendar(url, listener, safeMap)
            }
        }
    }

    // 获取网络数据
    fun fetchCalendar(ym: String?, listener: Callback, resultMap: HashMap<String?, BDCalendarDataBean>) {
        val params: MutableMap<String?, String> = HashMap()
        // ym must be non-null and contain a slash: "x/y" sends year x and month y, and anything
        // after a second slash is ignored.
        val strings = ym?.split("/")
        params["year"] = strings!![0]
        params["month"] = strings[1]
        val observable: Observable<ResponseBase<BDCalendarDataBean>>?
        observable = ApiClient.instance.services.calendarApi?.fetchCalendarData(params)
        // Throws if calendarApi is null. retry(0) means a failed request is not sent again, and
        // replies are handled on the main thread.
        observable!!
        observable
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retry(0)
            .subscribe(object : BaseResponseObserver<BDCalendarDataBean>() {
                override fun onSubscribe(d: Disposable) {
                }

                // 成功时的回调
                override fun onNext(t: ResponseBase<BDCalendarDataBean>) {
                    super.onNext(t)
                    // 在 UI 线程上执行的操作
                    if (t.code == 200) {
                        // Only a 200 reply is stored and passed on; other codes and errors never
                        // reach the listener.
                        val data = t.data
                        val gson = Gson()
                        // The new entry joins the entries already read from the cache, so the
                        // stored map grows by one month per fetch.
                        resultMap[ym] = data
                        val map2Json = gson.toJson(resultMap)
                        Log.d("response：", "" + map2Json)
                        SharedPrefs.getInstance().putString("calendar_year_month_day_data", map2Json)
                        listener.onSuccess(data)
                    }
                }

                // 错误时的回调
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                // 完成时的回调
                override fun onComplete() {
                }
            })
    }
}
