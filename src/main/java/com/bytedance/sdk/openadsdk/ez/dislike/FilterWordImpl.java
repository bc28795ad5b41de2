/*
 * Implements FilterWord by holding the bridge function given at construction. The field is final,
 * so a FilterWordImpl keeps one bridge for its whole life.
 */
package com.bytedance.sdk.openadsdk.ez.dislike;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.FilterWord;

import java.util.function.Function;

/** A dislike reason on the SDK side, reached through its bridge function. */
public class FilterWordImpl implements FilterWord {
    public final Function<SparseArray<Object>, Object> bridge;

    public FilterWordImpl(Function<SparseArray<Object>, Object> bridge) {
        this.bridge = bridge;
    }
}
