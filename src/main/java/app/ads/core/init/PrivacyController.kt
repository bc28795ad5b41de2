/*
 * Answers the ad SDK's permission questions. Each answer is worked out when the SDK asks, so a
 * later change to AppConfig.locationEnabled applies at the next query.
 */
package app.ads.core.init

import ads.mediation.callbacks.AppConfig
import com.bytedance.sdk.openadsdk.TTCustomController

/** What the ad SDK may read: location only when the app has it on; no phone state or Android id. */
class PrivacyController : TTCustomController() {
    override fun isCanUseLocation() = AppConfig.locationEnabled
    override fun isCanUsePhoneState() = false
    override fun isCanUseAndroidId() = false
}
