/*
 * Carries latitude and longitude across the bridge. toSparseArray packs a LocationProvider under
 * 262001 and 262002, and the wrapper reads the same keys back from a ValueSet.
 */
package com.bytedance.sdk.openadsdk.ez.params;

import shared.valueset.api.core.impl.holder.Holder;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.LocationProvider;

/**
 * Desc: LocationProvider
 */
public class LocationProviderWrapper implements LocationProvider {

    public ValueSet values;

    public LocationProviderWrapper(ValueSet values){
        // A null ValueSet is replaced by Holder.EMPTY, so the getters never dereference null.
        this.values = values == null ? Holder.EMPTY : values;
    }

    public static SparseArray<Object> toSparseArray(LocationProvider location){
        // A null provider gives null, not an empty array.
        if (location == null) return null;
        Holder holder = Holder.create();
        holder.array.put(262001,location.getLatitude());
        holder.array.put(262002,location.getLongitude());
        return ((Holder.SparseValues) holder.build()).sparseArray();

    }

    @Override
    public double getLatitude() {
        return values.doubleValue(262001);

    }

    @Override
    public double getLongitude() {
        return values.doubleValue(262002);
    }
}
