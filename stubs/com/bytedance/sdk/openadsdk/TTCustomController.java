// STAND-IN for the Pangle/GroMore ad SDK (see TTAdSdk): the app's privacy switches for the SDK.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

import java.util.Map;

public abstract class TTCustomController {
    public boolean isCanUseLocation() { return true; }
    public boolean isCanUsePhoneState() { return true; }
    public boolean isCanUseWifiState() { return true; }
    public boolean isCanUseWriteExternal() { return true; }
    public boolean isCanUseAndroidId() { return true; }
    public String getDevOaid() { return null; }
    public boolean alist() { return true; }
    public LocationProvider getTTLocation() { return null; }
    public String getDevImei() { return null; }
    public String getMacAddress() { return null; }
    public boolean isCanUsePermissionRecordAudio() { return true; }
    public String getAndroidId() { return null; }
    public IMediationPrivacyConfig getMediationPrivacyConfig() { return null; }
    public Map<String, Object> userPrivacyConfig() { return null; }
    public boolean isCanUseMessage() { return true; }
}
