/*
 * Holds the history reply. Both history screens pass result straight to TodayHistoryAdapter.
 */
package com.quadarex.tianqi.bean

/** Events that happened on a day of the year in history. */
class BDTodayHistoryBean {
    var result: List<ResultDTO> = ArrayList()

    class ResultDTO {
        var date: String? = null
        var title: String? = null
    }
}
