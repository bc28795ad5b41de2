/*
 * Sends debug messages to Android's log under the "sqlite" tag through one lazily built shared
 * instance.
 */
package weather.storage

import android.util.Log

class Logger {
    val TAG = "sqlite"
    fun log(message: String) {
        Log.d(TAG, message)
    }

    companion object {
        // 单例
        @JvmStatic
        val instance: Logger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Logger()
        }
    }
}
