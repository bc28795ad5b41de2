/*
 * Holds one process-wide timestamp, exposed to Java as a static field.
 */
package ads.mediation.callbacks

object TimeHolder {
    @JvmField
    var timestamp = 0L
}
