/*
 * Drives the calendar tab around one shown date. Every selection change on the calendar goes
 * through showDay, which sets date, redraws the title and starts three loads: the month data for
 * the holiday mark, the festivals and today in history. The list requests are kept in requests and
 * dropped when the day changes or the view is destroyed. The month load is not kept there;
 * instead, its reply is ignored unless its day is still the shown one. The two titles open the
 * full-list screens for the shown day.
 */
package com.quadarex.tianqi.view.fragment

import ads.mediation.callbacks.CalendarRepository
import ads.mediation.callbacks.FestivalObserver
import ads.mediation.callbacks.TodayHistorySubscriber
import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.callback.ui.dialog.CalendarDialog
import app.almanac.callback.CalendarModeListener
import app.almanac.callback.FestivalsCallback
import app.almanac.callback.TodayHistoryCallback
import app.calendar.utils.LunarConverter
import com.necer.calendar.Miui10Calendar
import com.quadarex.tianqi.R
import com.quadarex.tianqi.adapter.FestivalAdapter
import com.quadarex.tianqi.adapter.TodayHistoryAdapter
import com.quadarex.tianqi.base.BaseFragment
import com.quadarex.tianqi.bean.BDCalendarDataBean
import com.quadarex.tianqi.bean.BDFestivalsBean
import com.quadarex.tianqi.bean.BDTodayHistoryBean
import com.quadarex.tianqi.view.activity.FestivalsActivity
import com.quadarex.tianqi.view.activity.TodayHistoryActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import weather.network.client.ApiClient
import java.time.LocalDate

/**
 * The calendar tab: the month calendar, a date picker dialog that jumps it, and for the selected
 * day its holiday mark and lunar date, the coming festivals and today in history.
 */
class BDCalendarFragment : BaseFragment() {

    /** A list LiveData whose value is never null. */
    class ListLiveData<T> : MutableLiveData<MutableList<T>>(ArrayList()) {
        /**
         * The !! holds because the constructor stores an empty list and the code here only changes
         * that list in place. Setting null would make every read throw.
         */
        override fun getValue(): MutableList<T> = super.getValue()!!
    }

    val festivalsLive = ListLiveData<BDFestivalsBean.FestivalVO>()
    val todayHistoryLive = ListLiveData<BDTodayHistoryBean.ResultDTO>()
    var festivalAdapter: FestivalAdapter? = null
    var todayHistoryAdapter: TodayHistoryAdapter? = null
    /**
     * The day on screen. Replies for an earlier day are checked against it.
     */
    private var date: LocalDate = LocalDate.now()
    /** The lists' requests of the shown day; a new day drops the old ones. */
    private val requests = CompositeDisposable()

    override fun getLayoutId() = R.layout.fragment_calendar

    override fun setupViews() {
        festivalAdapter = FestivalAdapter()
        todayHistoryAdapter = TodayHistoryAdapter(R.layout.item_today_history, null, requireActivity())
        list(R.id.rv_festivals).adapter = festivalAdapter
        list(R.id.rv_today_history).adapter = todayHistoryAdapter
        val calendar = findCachedViewById(R.id.miui10Calendar) as Miui10Calendar
        // Each selection change reloads everything through showDay.
        calendar.setOnCalendarChangedListener { _, _, _, localDate -> showDay(localDate) }
        // Shows the calendar's current selection at once instead of waiting for a change event.
        // The selection is read through OooO0o.
        showDay(calendar.OooO0o.selectedDate)
        findCachedViewById(R.id.tv_calendar_date)?.setOnClickListener { openDatePicker() }
        findCachedViewById(R.id.tv_festivals_title)?.setOnClickListener { openList(FestivalsActivity::class.java) }
        findCachedViewById(R.id.tv_today_history_title)?.setOnClickListener { openList(TodayHistoryActivity::class.java) }
    }

    /** Opens a full list screen for the selected day. */
    private fun openList(screen: Class<*>) {
        // Both full-list screens read the day from this key as the ISO text LocalDate.toString()
        // gives.
        startActivity(Intent(requireContext(), screen).putExtra(FestivalsActivity.EXTRA_DATE, date.toString()))
    }

    /** Opens the date picker; the date picked there jumps the calendar. */
    fun openDatePicker(): CalendarDialog {
        // The dialog opens on the shown day. CalendarModeListener gets this fragment.
        val dialog = CalendarDialog(requireActivity(), date.toString())
        dialog.listener = CalendarModeListener(this)
        dialog.show()
        return dialog
    }

    override fun onDestroyView() {
        // Disposes the list requests still running so their replies never reach views that are
        // gone. clear, unlike dispose, lets the container take new requests after the view is
        // built again.
        requests.clear()
        super.onDestroyView()
    }

    /**
     * Sets a new LinearLayoutManager on every call, so each list is set up once.
     */
    private fun list(id: Int): RecyclerView {
        val recyclerView = findCachedViewById(id) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        return recyclerView
    }

    /** Shows the day's title and loads its month data, festivals and today in history. */
    private fun showDay(day: LocalDate) {
        date = day
        // The title shows at once, without a mark, until the month data arrives.
        showTitle(null)
        // The month key is unpadded: a day in month 3 sends "<year>/3".
        CalendarRepository.loadCalendar("${day.year}/${day.monthValue}", object : CalendarRepository.Callback {
            override fun onSuccess(data: Any?) {
                // A reply for a day no longer shown is dropped, so a quick change of day cannot
                // show the wrong mark.
                if (day == date) showTitle(data as BDCalendarDataBean)
            }
        })
        // Cancels the previous day's list requests before the new ones start, so an old reply
        // cannot land after a new one.
        requests.clear()
        // Empties the lists in place. No LiveData value is set, so this does not notify observers.
        festivalsLive.value.clear()
        todayHistoryLive.value.clear()
        // Without calendarApi, only the title and mark load; the lists stay empty.
        val api = ApiClient.instance.services.calendarApi ?: return
        api.fetchFestivals(mutableMapOf("date" to day.toString()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { requests.add(it) }
            .subscribe(FestivalObserver(FestivalsCallback(this)))
        // Only the month and day are sent; the year does not matter for history.
        api.fetchTodayHistory(mutableMapOf("month" to day.monthValue.toString(), "day" to day.dayOfMonth.toString()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { requests.add(it) }
            .subscribe(TodayHistorySubscriber(TodayHistoryCallback(this)))
    }

    private fun showTitle(month: BDCalendarDataBean?) {
        // The mark is empty while the month loads, when the shown day is missing from the month,
        // or when that day has no holiday mark.
        val mark = month?.days?.firstOrNull { it.date == date.toString() }?.holiday.orEmpty()
        (findCachedViewById(R.id.tv_calendar_date) as TextView?)?.text =
            "${date.year}年${date.monthValue}月${date.dayOfMonth}日 $mark 农历${LunarConverter.convert(date.year, date.monthValue, date.dayOfMonth)}"
    }
}
