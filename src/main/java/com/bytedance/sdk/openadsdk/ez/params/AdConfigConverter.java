/*
 * Flattens an AdConfig into an integer-keyed SparseArray so its settings can cross the bridge
 * without the AdConfig type itself. Most fields are copied at call time. The custom controller and
 * the mediation config are converted by their own converters into nested arrays. A few fields are
 * stored as Supplier lambdas that read the AdConfig again each time they are called.
 */
package com.bytedance.sdk.openadsdk.ez.params;

import shared.valueset.api.core.impl.holder.Holder;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.AdConfig;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.bridge.convert.params.MediationConfigConverter;

import java.util.Map;
import java.util.function.Supplier;

/**
 * Desc: adConfig 到 Converter
 */
public class AdConfigConverter {
    public static SparseArray<Object> toSparseArray(AdConfig adConfig){
        // A null config gives a new empty array instead of null.
        if (adConfig == null) return new SparseArray<>();
        Holder holder = Holder.create();
        holder.array.put(261001,adConfig.getAppId()); //appId                  String
        holder.array.put(261002, adConfig.getAppName()); //appName                String
        holder.putBoolean(261003, adConfig.isPaid()); // isPaid                 boolean
        holder.array.put(261004, adConfig.getKeywords()); // keywords               String
        holder.array.put(261005, adConfig.getData()); // data                   String
        holder.putInt(261006, adConfig.getTitleBarTheme());    // titleBarTheme          int
        holder.putBoolean(261007, adConfig.isAllowShowNotify());    // allowShowNotify        boolean
        holder.putBoolean(261008, adConfig.isDebug());   // debug                  boolean
        holder.array.put(261009, adConfig.getDirectDownloadNetworkType());    // directDownloadNetworkType    int[]
        holder.putBoolean(261011, adConfig.isSupportMultiProcess());   // supportMultiProcess     boolean
        TTCustomController customController = adConfig.getCustomController();   // customController
        // The controller is converted even when it is null. CustomControllerConverter then fills
        // every key with a default, such as true for permission flags and null for identifier
        // strings.
        SparseArray<Object> custom = CustomControllerConverter.toSparseArray(customController);
        holder.array.put(261012, custom);      //  TTCustomController 特殊对字段 SparseArray<Object> 工具类 key261012
        // This value and those under 261014, 261015 and 261018 are Supplier lambdas, not copies.
        // Each call runs the AdConfig getter again, so it reflects later changes to the config.
        holder.array.put(261013, (Supplier<Integer>) () -> adConfig.getPluginUpdateConfig());
        holder.array.put(261014, (Supplier<Integer>) () -> adConfig.getAgeGroup());
        holder.array.put(261015, (Supplier<Integer>)() -> adConfig.getThemeStatus());
        SparseArray<Object> mediationConfigArray = null;
        if (adConfig.getMediationConfig() != null) {
            mediationConfigArray = MediationConfigConverter.toSparseArray(adConfig.getMediationConfig());
        }
        // A config without mediation settings stores null here rather than an empty nested array.
        holder.array.put(261016, mediationConfigArray);
        holder.putBoolean(261017, adConfig.isUseMediation());
        holder.array.put(261018, (Supplier<Map<String, Object>>)() -> adConfig.getInitExtra());
        return ((Holder.SparseValues) holder.build()).sparseArray();
    }
}
