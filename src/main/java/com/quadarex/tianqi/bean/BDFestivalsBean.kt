/*
 * Holds the festivals reply. Both calendar screens hand festivalVOList straight to
 * FestivalAdapter.
 */
package com.quadarex.tianqi.bean

/** The coming festivals from a date, nearest first. */
class BDFestivalsBean {
    var festivalVOList: List<FestivalVO> = ArrayList()

    class FestivalVO {
        var name: String? = null
        var date: String? = null
        var days: Int = 0
    }
}
