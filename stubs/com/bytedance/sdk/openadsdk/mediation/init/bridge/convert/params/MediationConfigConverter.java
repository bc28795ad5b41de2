// STAND-IN for the Pangle/GroMore ad SDK (see com.bytedance.sdk.openadsdk.TTAdSdk).
package com.bytedance.sdk.openadsdk.mediation.init.bridge.convert.params;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;

/** Plain stand-in: the SDK's own key layout is not known, so the config object travels under key 0. */
public class MediationConfigConverter {
    public static SparseArray<Object> toSparseArray(MediationConfig config) {
        SparseArray<Object> array = new SparseArray<>();
        array.put(0, config);
        return array;
    }
}
