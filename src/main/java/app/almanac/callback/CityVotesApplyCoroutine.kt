package app.almanac.callback

import ads.mediation.callbacks.SharedPrefs
import com.quadarex.tianqi.view.fragment.BDAlmanacPkFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * Suspends and must run in a coroutine. A null isRainy shows the stored counts unchanged and
 * saves nothing. Otherwise it adds a few random votes and persists them.
 */
suspend fun BDAlmanacPkFragment.applyCityVotesToUI(cityId: String, isRainy: Boolean?) {
    val (baseL, baseR) = loadCityVotes(cityId)

    val (newL, newR) = if (isRainy != null) {
        val prefs = SharedPrefs.getInstance()
        val sunnyKey = sunnyKey(cityId)
        val rainyKey = rainyKey(cityId)

        val store = prefs.getInt(sunnyKey) to prefs.getInt(rainyKey)
        var l = store.first
        var r = store.second

        // Zero on both keys is treated as nothing stored yet, so it falls back to loadCityVotes.
        if (l + r == 0) {
            val (l0, r0) = loadCityVotes(cityId)
            l = l0
            r = r0
        }

        val incL: Int
        val incR: Int
        // 1. 生成一个总投票数 totalVotes
        val totalVotes = Random.nextInt(3, 6) // 随机生成 3 到 5 票

        // 2. 根据总票数，随机选择一个票数，另一个票数则为总票数减去选中的票数
        val randomVotes = Random.nextInt((totalVotes * 0.6).roundToInt(), totalVotes) // 随机选择票数
        // nextInt's upper bound is exclusive, so for 5 total votes randomVotes is 3 or 4 and
        // otherVotes is 2 or 1. For 3 total votes the split is 2 and 1. The other side always gets
        // at least 1.
        val otherVotes = totalVotes - randomVotes

        // 3. 根据 isRainy 将票数分配到左右两边
        if (isRainy) {
            // When it rains, the larger share goes to the right side.
            incL = otherVotes // 剩余票数给左
            incR = randomVotes // 随机票数给右
        } else {
            incL = randomVotes // 随机票数给左
            incR = otherVotes // 剩余票数给右
        }

        l += incL
        r += incR

        // 4. 平衡检查：如果左右比例偏差过大，调整比例至接近
        val total = l + r
        // The increments add at least 3, so total is positive whenever the stored counts are
        // non-negative.
        val ratio = l.toDouble() / total

        // 如果左右比例相差过大，调整
        if (ratio < 0.3) { // 偏差较大时进行调整
            // Capping at r keeps r from going negative. For example, l=2, r=8 gives a ratio of
            // 0.2, so the counts become l=4, r=6.
            val diff = min(2, r)
            l += diff // 右方票数加到左方
            r -= diff // 减去调整的票数
        } else if (ratio > 0.7) {
            val diff = min(2, l)
            r += diff // 左方票数加到右方
            l -= diff // 减去调整的票数
        }

        saveCityVotes(cityId, l, r)
        l to r
    } else {
        baseL to baseR
    }

    // LiveData.value must be set on the main thread.
    withContext(Dispatchers.Main) {
        leftVotesLive.value = newL
        rightVotesLive.value = newR

        // If currentCity is null, the current label is kept.
        cityNameText?.text = currentCity?.cityName ?: cityNameText?.text
        if (isRainy != null) {
            titleText?.text =
                if (isRainy) "当前天气：雨天，投票实时更新" else "当前天气：晴天，投票实时更新"
        }
    }
}

/** The coroutine that applies a city's votes: applyCityVotesToUI for the fragment. */
class CityVotesApplyCoroutine(
    private val fragment: BDAlmanacPkFragment,
    private val cityId: String,
    private val isRainy: Boolean?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.applyCityVotesToUI(cityId, isRainy)
}
