/*
 * Lists all events in history on one day of the year. The date comes in under FestivalsActivity's
 * key. Only its month and day are sent, and the single reply fills the adapter on the main thread.
 */
package com.quadarex.tianqi.view.activity

import ads.mediation.callbacks.CalendarRepository
import ads.mediation.callbacks.TodayHistorySubscriber
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadarex.tianqi.R
import com.quadarex.tianqi.adapter.TodayHistoryAdapter
import com.quadarex.tianqi.base.BaseActivity
import com.quadarex.tianqi.bean.BDTodayHistoryBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import weather.network.client.ApiClient
import java.time.LocalDate

/** All the events in history on the day of EXTRA_DATE (yyyy-MM-dd), with the feed ad in row 2. */
class TodayHistoryActivity : BaseActivity() {
    /**
     * Created on first access, in initView, with this activity as the adapter's context.
     */
    val adapter by lazy { TodayHistoryAdapter(R.layout.item_today_history, null, this, true) }

    override fun getLayoutId() = R.layout.activity_today_history

    override fun initView() {
        findViewById<TextView>(R.id.tv_list_title).setText(R.string.calendar_today_history)
        val list = findViewById<RecyclerView>(R.id.rv_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // LocalDate.parse needs ISO yyyy-MM-dd text. A missing or malformed extra throws here,
        // before any request is made.
        val day = LocalDate.parse(intent.getStringExtra(FestivalsActivity.EXTRA_DATE))
        // The year is not sent. A date ending -03-05 sends month=3 and day=5, without leading
        // zeros, because the values come from Int.toString().
        ApiClient.instance.services.calendarApi
            ?.fetchTodayHistory(mutableMapOf("month" to day.monthValue.toString(), "day" to day.dayOfMonth.toString()))
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(TodayHistorySubscriber(object : CalendarRepository.Callback {
                // The reply's result list replaces the adapter's contents.
                override fun onSuccess(data: Any?) = adapter.setList((data as BDTodayHistoryBean).result)
            }))
    }
}
