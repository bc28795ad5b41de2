/*
 * Two small ad helpers: one logs a message under a tag at error level, the other starts a splash
 * ad-slot builder with a code id and an ad count of one.
 */
package app.util.text.bridge

import android.util.Log
import com.bytedance.sdk.openadsdk.AdSlot

object AdEventBridge {
    /** Logs message under tag as an error line; the first four arguments only name them. */
    fun logTagAndMessage(tagValue: String, tagName: String, messageValue: String, messageName: String, tag: String, message: String) {
        Log.e(tag, message)
    }

    /** The splash slot: code id, one ad. The caller adds the size and the mediation slot. */
    fun splashSlotBuilder(codeId: String): AdSlot.Builder = AdSlot.Builder().setCodeId(codeId).setAdCount(1)
}
