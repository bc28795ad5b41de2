/*
 * Lists every coming festival from one date. initView attaches the adapter first, then makes a
 * single request on the io scheduler; the reply is observed on the main thread and put into the
 * adapter.
 */
package com.quadarex.tianqi.view.activity

import ads.mediation.callbacks.CalendarRepository
import ads.mediation.callbacks.FestivalObserver
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadarex.tianqi.R
import com.quadarex.tianqi.adapter.FestivalAdapter
import com.quadarex.tianqi.base.BaseActivity
import com.quadarex.tianqi.bean.BDFestivalsBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import weather.network.client.ApiClient

/** All the coming festivals from the date of EXTRA_DATE (yyyy-MM-dd). */
class FestivalsActivity : BaseActivity() {
    val adapter = FestivalAdapter()

    override fun getLayoutId() = R.layout.activity_festivals

    override fun initView() {
        findViewById<TextView>(R.id.tv_list_title).setText(R.string.calendar_festivals)
        val list = findViewById<RecyclerView>(R.id.rv_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // The !! makes the date extra required: opening this screen without it throws. If
        // calendarApi is null, the safe calls skip the request and the list stays empty.
        ApiClient.instance.services.calendarApi?.fetchFestivals(mutableMapOf("date" to intent.getStringExtra(EXTRA_DATE)!!))
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(FestivalObserver(object : CalendarRepository.Callback {
                // The reply is cast to BDFestivalsBean, and its list replaces the adapter's
                // contents.
                override fun onSuccess(data: Any?) = adapter.setList((data as BDFestivalsBean).festivalVOList)
            }))
    }

    companion object {
        /**
         * Shared key: BDCalendarFragment and TodayHistoryActivity also use it, with the date
         * written by LocalDate.toString().
         */
        const val EXTRA_DATE = "date"
    }
}
