// STAND-IN for the Pangle/GroMore ad SDK (see com.bytedance.sdk.openadsdk.TTAdSdk).
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;

import java.util.Map;

/** The SDK init config as the bridge reads it; TTAdConfig implements it. */
public interface AdConfig {
    String getAppId();
    String getAppName();
    boolean isPaid();
    String getKeywords();
    String getData();
    int getTitleBarTheme();
    boolean isAllowShowNotify();
    boolean isDebug();
    int[] getDirectDownloadNetworkType();
    boolean isSupportMultiProcess();
    TTCustomController getCustomController();
    int getPluginUpdateConfig();
    int getAgeGroup();
    int getThemeStatus();
    MediationConfig getMediationConfig();
    boolean isUseMediation();
    Map<String, Object> getInitExtra();
}
