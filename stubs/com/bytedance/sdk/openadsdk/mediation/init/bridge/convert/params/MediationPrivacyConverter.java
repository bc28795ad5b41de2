// STAND-IN for the Pangle/GroMore ad SDK (see com.bytedance.sdk.openadsdk.TTAdSdk).
package com.bytedance.sdk.openadsdk.mediation.init.bridge.convert.params;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

/** Plain stand-in: the SDK's own key layout is not known, so the config object travels under key 0. */
public class MediationPrivacyConverter {
    public static SparseArray<Object> toSparseArray(IMediationPrivacyConfig config) {
        SparseArray<Object> array = new SparseArray<>();
        array.put(0, config);
        return array;
    }
}
