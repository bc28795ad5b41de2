/*
 * Static pass-throughs to adn.common.base.internal.AdEventBridge. Each method hands its arguments
 * on unchanged and in the same order, and returns what that helper returns, so this class adds no
 * behaviour of its own.
 */
package app.common.ad.event;

import android.util.SparseArray;

/**
 * String helpers of the thread pools, and the event arrays of the GDT bridge listeners: the same
 * helpers as adn.common.base.internal.AdEventBridge, under the names these callers use.
 */
public class AdEventBridge {
    public static StringBuilder builderOf(String start) {
        return adn.common.base.internal.AdEventBridge.newBuilder(start);
    }

    /** Puts the event code under codeKey and the result under resultKey. */
    public static void putEventResult(int code, SparseArray<Object> array, int codeKey, int resultKey, Object result) {
        // Both entries go into the same SparseArray, so codeKey and resultKey must differ; with
        // equal keys the second put replaces the first.
        adn.common.base.internal.AdEventBridge.prepareEventArray(code, array, codeKey, resultKey, result);
    }

    /** Puts the event code under codeKey and the wanted result type under typeKey. */
    public static void putEventData(int code, SparseArray<Object> array, int codeKey, int typeKey, Class<?> type) {
        adn.common.base.internal.AdEventBridge.prepareCallbackArray(code, array, codeKey, typeKey, type);
    }
}
