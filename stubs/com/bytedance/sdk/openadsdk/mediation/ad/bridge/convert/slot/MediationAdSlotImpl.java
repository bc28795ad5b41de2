// STAND-IN for the Pangle/GroMore ad SDK (see com.bytedance.sdk.openadsdk.TTAdSdk).
package com.bytedance.sdk.openadsdk.mediation.ad.bridge.convert.slot;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;

import java.util.function.Function;

/** Hands the wrapped mediation slot across the bridge: asked for code 8260031 (under -99999987), it returns it. */
public class MediationAdSlotImpl implements Function<SparseArray<Object>, Object> {
    private final IMediationAdSlot slot;

    public MediationAdSlotImpl(IMediationAdSlot slot) {
        this.slot = slot;
    }

    @Override
    public Object apply(SparseArray<Object> request) {
        return Integer.valueOf(8260031).equals(request.get(-99999987)) ? slot : null;
    }
}
