/*
 * Turns a TTCustomController, which may be null, into an integer-keyed SparseArray of privacy and
 * device settings. Nearly every entry is a Supplier lambda that asks the controller at call time,
 * so a reader sees the controller's current answers. Only the mediation privacy config is
 * converted once, up front. With no controller, permission flags default to true and identifier
 * strings to null.
 */
package com.bytedance.sdk.openadsdk.ez.params;

import shared.valueset.api.core.impl.holder.Holder;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.bridge.convert.params.MediationPrivacyConverter;

import java.util.Map;
import java.util.function.Supplier;

/**
 * Desc:  CustomController 辅助类
 */
public class CustomControllerConverter {
    public static final SparseArray<Object> toSparseArray(final TTCustomController customController){
        Holder holder = Holder.create();
        // customController is final so the lambdas can capture it. Each null check runs inside its
        // lambda when that lambda is called, not at conversion time.
        holder.array.put(262101,(Supplier<Boolean>) () -> customController == null || customController.isCanUseLocation());
        holder.array.put(262102,(Supplier<SparseArray<Object>> ) () ->
               LocationProviderWrapper.toSparseArray(customController == null ? null : customController.getTTLocation()));
        holder.array.put(262103,(Supplier<Boolean>) () -> customController == null || customController.alist());
        holder.array.put(262104,(Supplier<Boolean>) () -> customController == null || customController.isCanUsePhoneState());
        holder.array.put(262105,(Supplier<String>) () -> customController == null ? null : customController.getDevImei());
        holder.array.put(262106,(Supplier<Boolean>) () -> customController == null || customController.isCanUseWifiState());
        holder.array.put(262107,(Supplier<String>) () -> customController == null ? null : customController.getMacAddress());
        holder.array.put(262108,(Supplier<Boolean>) () -> customController == null || customController.isCanUseWriteExternal());
        holder.array.put(262109,(Supplier<String>) () -> customController == null ? null : customController.getDevOaid());
        holder.array.put(262110,(Supplier<Boolean>) () -> customController == null || customController.isCanUseAndroidId());
        holder.array.put(262111,(Supplier<Boolean>) () -> customController == null || customController.isCanUsePermissionRecordAudio());
        holder.array.put(262112,(Supplier<String>) () -> customController == null ? null : customController.getAndroidId());
        SparseArray<Object> mediationPrivacyConfigArray = null;
        // Both the controller and its mediation privacy config must be non-null; otherwise null is
        // stored under 262113.
        if (customController != null && customController.getMediationPrivacyConfig() != null) {
            mediationPrivacyConfigArray = MediationPrivacyConverter.toSparseArray(customController.getMediationPrivacyConfig());
        }
        holder.array.put(262113,mediationPrivacyConfigArray);
        holder.array.put(262119,(Supplier<Map>) () -> customController == null ? null : customController.userPrivacyConfig());
        holder.array.put(262120,(Supplier<Boolean>) () -> customController == null || customController.isCanUseMessage());
        // This is true only when no controller was given, which marks the other values in the
        // array as defaults.
        holder.array.put(262121,(Supplier<Boolean>) () -> customController == null);
        return ((Holder.SparseValues) holder.build()).sparseArray();
    }
}
