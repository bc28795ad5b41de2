/*
 * Writes into the caller's array: code is boxed to an Integer, and any entries already under
 * either key are replaced.
 */
package shared.event.api.core;

import android.util.SparseArray;

/** Request arrays of the SDK bridge. */
public class AdEventBridge {
    /** Puts the event code under codeKey and the wanted result type under typeKey. */
    public static void putValues(int code, SparseArray<Object> array, int codeKey, int typeKey, Class<?> type) {
        array.put(codeKey, code);
        array.put(typeKey, type);
    }
}
