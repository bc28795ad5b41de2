/*
 * Mutable static settings, exposed to Java as static getters and setters; channelId stays empty
 * until someone sets it.
 */
package app.context

/** The app's identity on the customer-service server: its key and its install channel. */
object AppContextHolder {
    @JvmStatic
    var appKey: String = "com.quadarex.tianqi"

    @JvmStatic
    var channelId: String = ""
}
