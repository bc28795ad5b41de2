/*
 * A countdown contract with start and stop; SplashCountdown implements it.
 */
package ads.mediation.callbacks

/**
 * 简单倒计时工具，适用于开屏页的等待逻辑。
 */
interface Countdown {
    fun start()
    fun stop()
}
