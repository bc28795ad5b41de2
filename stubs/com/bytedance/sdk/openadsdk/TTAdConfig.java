// STAND-IN for the Pangle/GroMore ad SDK (see TTAdSdk).
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;

public class TTAdConfig {
    private String appId;
    private String appName;
    private boolean debug;
    private boolean useMediation;
    private int ageGroup;
    private TTCustomController customController;
    private MediationConfig mediationConfig;

    public String getAppId() { return appId; }
    public String getAppName() { return appName; }
    public boolean isDebug() { return debug; }
    public boolean isUseMediation() { return useMediation; }
    public int getAgeGroup() { return ageGroup; }
    public TTCustomController getCustomController() { return customController; }
    public MediationConfig getMediationConfig() { return mediationConfig; }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }
        public Builder appName(String appName) { config.appName = appName; return this; }
        public Builder debug(boolean debug) { config.debug = debug; return this; }
        public Builder useMediation(boolean useMediation) { config.useMediation = useMediation; return this; }
        public Builder setAgeGroup(int ageGroup) { config.ageGroup = ageGroup; return this; }
        public Builder customController(TTCustomController controller) { config.customController = controller; return this; }
        public Builder setMediationConfig(MediationConfig mediationConfig) { config.mediationConfig = mediationConfig; return this; }
        public TTAdConfig build() { return config; }
    }
}
