package app.almanac.callback

import ads.mediation.callbacks.CalendarRepository
import com.quadarex.tianqi.bean.BDTodayHistoryBean
import com.quadarex.tianqi.view.fragment.BDCalendarFragment

/**
 * 历史上的今天，数据的回显
 */
internal class TodayHistoryCallback(private val fragment: BDCalendarFragment) : CalendarRepository.Callback {
    override fun onSuccess(response: Any?) {
        if (response is BDTodayHistoryBean) {
            val resultBeans = response.result
            // Takes at most the first two results. They are added to whatever the list already
            // holds.
            for (i in 0 until minOf(2, resultBeans.size)) {
                fragment.todayHistoryLive.value.add(resultBeans[i])
            }
            fragment.todayHistoryAdapter?.setList(fragment.todayHistoryLive.value)
        }
    }
}
