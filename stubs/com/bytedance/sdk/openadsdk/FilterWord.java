// STAND-IN for the Pangle/GroMore ad SDK (see com.bytedance.sdk.openadsdk.TTAdSdk).
package com.bytedance.sdk.openadsdk;

/** A dislike reason; the app reads no member of it. */
public interface FilterWord {
}
