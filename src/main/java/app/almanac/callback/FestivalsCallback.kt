/*
 * Fills the calendar fragment's festival list from a BDFestivalsBean response, appending at most
 * its first five entries to festivalsLive and passing that list to the adapter; other responses
 * are ignored.
 */
package app.almanac.callback

import ads.mediation.callbacks.CalendarRepository
import com.quadarex.tianqi.bean.BDFestivalsBean
import com.quadarex.tianqi.view.fragment.BDCalendarFragment

/**
 * 节日数据的回显
 */
internal class FestivalsCallback(private val fragment: BDCalendarFragment) : CalendarRepository.Callback {
    override fun onSuccess(response: Any?) {
        if (response is BDFestivalsBean) {
            var size = 5
            if (response.festivalVOList.size < 5) {
                size = response.festivalVOList.size
            }
            // An empty list gives size 0, so the range 0..-1 runs nothing.
            for (i in 0..size - 1) {
                if (response.festivalVOList.size > 0) {
                    fragment.festivalsLive.value.add(response.festivalVOList[i])
                }
            }
            fragment.festivalAdapter?.setList(fragment.festivalsLive.value)
        }
    }
}
