/*
 * Builds batches of five RealtimePkItem records, each with a random weather label and an id of the
 * form "id：" plus six digits, and exposes a PK list and a message as read-only LiveData backed by
 * internal mutable ones. Generated ids are kept in a companion set shared by every instance and
 * never removed, so a new id is checked against ids from all view models.
 */
package com.quadarex.tianqi.viewmodel

import app.click.RealtimePkItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlin.random.Random

class BDRealtimePkViewModel : ViewModel() {

    companion object {
        // ID生成策略私有变量
        private val usedIds = mutableSetOf<String>()
    }

    // PK列表数据
    internal val pkListMutable = MutableLiveData<List<RealtimePkItem>>(emptyList())
    val pkList: LiveData<List<RealtimePkItem>> = pkListMutable


    // 消息提示
    internal val messageMutable = MutableLiveData<String>()
    val message: LiveData<String> = messageMutable


    // 生成 6 位 ID 策略（私有函数）
    internal fun generatePkList(): List<RealtimePkItem> {
        val timestamp = System.currentTimeMillis()
        // For index 2 the item gets key "${timestamp}_2" and time timestamp - 120000, two minutes
        // earlier than item 0.
        return (0 until 5).map {
            val weatherType = if (Random.nextBoolean()) "sunny" else "rainy"
            // 同步块确保线程安全
            val playerId = synchronized(Companion) {
                var attempts = 0
                var candidateId: String
                do {
                    // 防止无限循环
                    if (attempts >= 10) {
                        // After 10 rejected candidates, the last six digits of the clock are used
                        // without another retry.
                        candidateId = "id：${System.currentTimeMillis().toString().takeLast(6)}"
                        usedIds.add(candidateId)
                        break
                    }
                    attempts++
                    // 生成6位随机数（100000-999999）
                    val candidate = String.format("%06d", Random.nextInt(100000, 1000000))
                    candidateId = "id：${candidate}"
                    // 添加失败则重试
                } while (!usedIds.add(candidateId))
                candidateId
            }

            RealtimePkItem(
                "${timestamp}_$it",
                playerId,
                weatherType,
                timestamp - it * 60000L,
                null
            )
        }
    }
}
