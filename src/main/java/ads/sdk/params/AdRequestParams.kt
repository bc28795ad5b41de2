/*
 * Default request pieces for the ad SDKs. adSlotBuilder sets only the code id, which leaves image
 * size and ad count to callers such as FeedAds.
 */
package ads.sdk.params

import com.baidu.mobads.sdk.api.RequestParameters
import com.bytedance.sdk.openadsdk.AdSlot
import com.qq.e.ads.cfg.VideoOption

class AdRequestParams {
    /**
     * Each call builds new Baidu, GDT or slot objects, so callers can change them without touching
     * one another.
     */
    object Defaults {
        /** Baidu request options for the feed slot's mediation extras. */
        fun buildRequestParameters(): RequestParameters = RequestParameters.Builder().build()

        /** GDT video options for the feed slot's mediation extras: muted autoplay. */
        fun videoOption(): VideoOption = VideoOption.Builder().setAutoPlayMuted(true).build()

        fun adSlotBuilder(codeId: String): AdSlot.Builder = AdSlot.Builder().setCodeId(codeId)
    }
}
