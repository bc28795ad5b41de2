/*
 * Receives the ad SDK's start result and only logs it, so neither outcome changes any app state.
 */
package app.ads.core.init

import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdSdk

/** Result of starting the ad SDK, logged. */
class AdStartCallback : TTAdSdk.Callback {
    override fun success() {
        Log.i("TTMediationSDK", "ad sdk started")
    }

    override fun fail(code: Int, msg: String?) {
        // msg may be null, and the template then prints it as the text null.
        Log.e("TTMediationSDK", "ad sdk start failed: $code $msg")
    }
}
