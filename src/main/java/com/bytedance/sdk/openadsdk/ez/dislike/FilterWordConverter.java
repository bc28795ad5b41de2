/*
 * Narrows an untyped bridge object to the function type that FilterWordImpl holds, and substitutes
 * Holder.EMPTY_FUNCTION for anything else, so callers never get null.
 */
package com.bytedance.sdk.openadsdk.ez.dislike;

import android.util.SparseArray;

import java.util.function.Function;

import shared.valueset.api.core.impl.holder.Holder;

/** Turns a bridge object into its bridge function. */
public class FilterWordConverter {
    /** Anything that is not a bridge function, null included, gives Holder.EMPTY_FUNCTION. */
    @SuppressWarnings("unchecked")
    public static Function<SparseArray<Object>, Object> asFunction(Object bridge) {
        // The instanceof test checks only for Function; the type arguments in the cast are not
        // checked at run time.
        return bridge instanceof Function ? (Function<SparseArray<Object>, Object>) bridge : Holder.EMPTY_FUNCTION;
    }
}
