/*
 * Records a tap on a vote item, treating type "sunny" as the left side and anything else as the
 * right. The tapped side's count rises by one, with null counting as 0, and both counts are saved;
 * then one random city's bar is bumped and the chart is redrawn.
 */
package app.almanac.callback

import app.click.RealtimePkItem
import com.quadarex.tianqi.view.fragment.BDAlmanacPkFragment
import kotlin.random.Random

class VoteItemClickHandler(
    private val fragment: BDAlmanacPkFragment
) : (RealtimePkItem) -> Unit {
    override fun invoke(item: RealtimePkItem) {
        val isLeft = item.type == "sunny"
        if (isLeft) {
            // 点击了左侧
            fragment.leftVotesLive.value = (fragment.leftVotesLive.value ?: 0) + 1
            val r = fragment.rightVotesLive.value ?: 0
            fragment.saveVotes(fragment.leftVotesLive.value ?: 0, r)
        } else {
            // 点击了右侧
            fragment.rightVotesLive.value = (fragment.rightVotesLive.value ?: 0) + 1
            val l = fragment.leftVotesLive.value ?: 0
            fragment.saveVotes(l, fragment.rightVotesLive.value ?: 0)
        }

        // 随机选一个城市，更新其柱状图数据
        val cityIdx = Random.nextInt(fragment.cityLabels.size)
        // Crosses sides: a left vote bumps rightValues, a right vote leftValues.
        if (isLeft) fragment.rightValues[cityIdx]++ else fragment.leftValues[cityIdx]++
        fragment.saveBars()
        fragment.updateBarChart(animated = true)
    }
}
