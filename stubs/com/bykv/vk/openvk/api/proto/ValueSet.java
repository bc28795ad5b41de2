// STAND-IN for the Pangle/GroMore ad SDK (see com.bytedance.sdk.openadsdk.TTAdSdk).
package com.bykv.vk.openvk.api.proto;

/** Keyed values handed across the SDK bridge. */
public interface ValueSet {
    <T> T objectValue(int key, Class<T> type);

    double doubleValue(int key);
}
