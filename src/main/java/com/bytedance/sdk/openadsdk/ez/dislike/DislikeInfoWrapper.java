/*
 * Exposes dislike filter words as a DislikeInfo by asking a supplied bridge function for its data
 * once, in the constructor, and keeping the reply as a ValueSet. Each getFilterWords call then
 * wraps the entries of the stored list in new FilterWordImpl objects.
 */
package com.bytedance.sdk.openadsdk.ez.dislike;

import shared.event.api.core.AdEventBridge;
import shared.valueset.api.core.impl.holder.Holder;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Desc: DislikeInfo backed by a ValueSet fetched through the bridge function
 */
public class DislikeInfoWrapper implements DislikeInfo {

    public ValueSet valueSet = Holder.EMPTY;

    public final Function<SparseArray<Object>,Object> factory;

    public DislikeInfoWrapper(Function<SparseArray<Object>,Object> factory) {
        this.factory = factory == null ? Holder.EMPTY_FUNCTION : factory;
        SparseArray<Object> base = new SparseArray<>();
        // The request array is filled here and handed to the factory. Its reply is kept only if it
        // is a SparseArray.
        AdEventBridge.putValues(-99999986, base, -99999987, -99999985, SparseArray.class);
        Object data = this.factory.apply(base);
        // A reply of any other type, including null, leaves valueSet at Holder.EMPTY.
        if (data instanceof SparseArray){
            valueSet = new Holder((SparseArray<Object>) data).build();
        }
    }

    @Override
    public List<FilterWord> getFilterWords() {
        List<Object> sdkWords = valueSet.objectValue(243001, List.class);
        // A missing list gives an empty result rather than null.
        if (sdkWords == null) sdkWords = new ArrayList<>(0);
        List<FilterWord> userWords = new ArrayList<>();
        if (!sdkWords.isEmpty()){
            for (Object w : sdkWords) {
                userWords.add(new FilterWordImpl(FilterWordConverter.asFunction(w)));
            }
        }
        return userWords;
    }
}
