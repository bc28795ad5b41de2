/*
 * Holds one process-wide time value, which is 0 until a caller stores one.
 */
package ads.mediation.callbacks

/** Time of the last reward-ad tap, shared by both reward slots of AdPreloader. */
object AntiRepeatClickUtils {
    var lastClickTime = 0L
}
