// STAND-IN for the Pangle/GroMore ad SDK (see com.bytedance.sdk.openadsdk.TTAdSdk).
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public class MediationAdSlot implements IMediationAdSlot {
    private final Map<String, Object> extras = new HashMap<>();
    private MediationSplashRequestInfo splashRequestInfo;

    @Override
    public Object getExtraObject(String key) {
        return extras.get(key);
    }

    public MediationSplashRequestInfo getMediationSplashRequestInfo() {
        return splashRequestInfo;
    }

    /** The play options (muted, volume, ...) are taken and ignored: the placeholder ad plays nothing. */
    public static class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setExtraObject(String key, Object value) { slot.extras.put(key, value); return this; }
        public Builder setMuted(boolean muted) { return this; }
        public Builder setVolume(float volume) { return this; }
        public Builder setUseSurfaceView(boolean use) { return this; }
        /**
         * The bid, scenario, splash, reward and close-button settings below are dropped too,
         * unlike the SDK's MediationAdSlot, which keeps each for a getter, so none of them can be
         * read back here.
         */
        public Builder setBidNotify(boolean notify) { return this; }
        public Builder setScenarioId(String id) { return this; }
        public Builder setSplashShakeButton(boolean shake) { return this; }
        public Builder setSplashPreLoad(boolean preload) { return this; }
        public Builder setRewardName(String name) { return this; }
        public Builder setRewardAmount(int amount) { return this; }
        public Builder setAllowShowCloseBtn(boolean allow) { return this; }
        public Builder setMediationSplashRequestInfo(MediationSplashRequestInfo info) { slot.splashRequestInfo = info; return this; }
        public MediationAdSlot build() { return slot; }
    }
}
