// STAND-IN for the Pangle/GroMore ad SDK (see com.bytedance.sdk.openadsdk.TTAdSdk).
package com.bytedance.sdk.openadsdk.mediation.init;

/** The mediation privacy switches; the app reads no member of it. */
public interface IMediationPrivacyConfig {
}
