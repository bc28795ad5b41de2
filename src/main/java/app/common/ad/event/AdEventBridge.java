package app.common.ad.event;

import android.util.SparseArray;

/**
 * String helpers of the thread pools, and the event arrays of the GDT bridge listeners.
 */
public class AdEventBridge {
    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    /** Puts the event code under codeKey and the result under resultKey. */
    public static void putEventResult(int code, SparseArray<Object> array, int codeKey, int resultKey, Object result) {
        array.put(codeKey, code);
        array.put(resultKey, result);
    }

    /** Puts the event code under codeKey and the wanted result type under typeKey. */
    public static void putEventData(int code, SparseArray<Object> array, int codeKey, int typeKey, Class<?> type) {
        array.put(codeKey, code);
        array.put(typeKey, type);
    }
}
