// STAND-IN for the Pangle/GroMore ad SDK (see TTAdSdk).
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;

import java.util.Map;

public class TTAdConfig implements AdConfig {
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
    // Settings the app's Builder never sets: the SDK's defaults.
    public boolean isPaid() { return false; }
    public String getKeywords() { return null; }
    public String getData() { return null; }
    public int getTitleBarTheme() { return 0; }
    public boolean isAllowShowNotify() { return true; }
    public int[] getDirectDownloadNetworkType() { return null; }
    public boolean isSupportMultiProcess() { return false; }
    public int getPluginUpdateConfig() { return 0; }
    public int getThemeStatus() { return 0; }
    public Map<String, Object> getInitExtra() { return null; }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }
        public Builder appName(String appName) { config.appName = appName; return this; }
        public Builder debug(boolean debug) { config.debug = debug; return this; }
        public Builder useMediation(boolean useMediation) { config.useMediation = useMediation; return this; }
        public Builder setAgeGroup(int ageGroup) { config.ageGroup = ageGroup; return this; }
        public Builder customController(TTCustomController controller) { config.customController = controller; return this; }
        public Builder setMediationConfig(MediationConfig mediationConfig) { config.mediationConfig = mediationConfig; return this; }
        /**
         * build() hands out the builder's single TTAdConfig, so a setter called after build()
         * changes a config already built; the SDK's builder makes a new TTAdConfig on each
         * build().
         */
        public TTAdConfig build() { return config; }
    }
}
