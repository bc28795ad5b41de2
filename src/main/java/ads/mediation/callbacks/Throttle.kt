/*
 * Per-key rate limiter: tryAcquire() returns true and records the time only when at least
 * intervalMs has passed since that key's last granted call. An unseen key counts as last called at
 * time 0.
 */
package ads.mediation.callbacks

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap

/**
 * 基于 elapsedRealtime 的简单节流。
 */
object Throttle {
    @JvmField
    val lastCallTimes = ConcurrentHashMap<String, Long>()

    @JvmStatic
    @Synchronized
    fun tryAcquire(key: String, intervalMs: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastCallTimes[key] ?: 0L
        if (now - last < intervalMs) {
            return false
        }
        lastCallTimes[key] = now
        return true
    }
}
