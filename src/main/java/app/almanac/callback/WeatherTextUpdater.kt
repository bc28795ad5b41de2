/*
 * Writes a city's label with its rain and sunny counts into the fragment's title; an out-of-range
 * index changes nothing.
 */
package app.almanac.callback

import com.quadarex.tianqi.view.fragment.BDAlmanacPkFragment

class WeatherTextUpdater(
    private val fragment: BDAlmanacPkFragment
) : (Int, Int, Int) -> Unit {
    override fun invoke(cityIdx: Int, leftDelta: Int, rightDelta: Int) {
        if (cityIdx !in fragment.cityLabels.indices) return
        fragment.titleText?.text =
            "${fragment.cityLabels[cityIdx]}：下雨 $leftDelta，晴天 $rightDelta"
    }
}
