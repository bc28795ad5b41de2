/*
 * Pushes a freshly generated PK list into the view model's LiveData and clears its message. On an
 * exception it posts a failure message instead and keeps looping.
 */
package weather.polling

import com.quadarex.tianqi.viewmodel.BDRealtimePkViewModel
import kotlinx.coroutines.delay

// 每 5 秒刷新一次 PK 列表，直到协程被取消
class PollingCoroutine(private val model: BDRealtimePkViewModel) {
    suspend fun poll() {
        while (true) {
            try {
                val list = model.generatePkList()
                model.pkListMutable.postValue(list)
                model.messageMutable.postValue(null)
            } catch (e: Exception) {
                model.messageMutable.postValue("实时更新失败")
            }
            delay(5000)
        }
    }
}
