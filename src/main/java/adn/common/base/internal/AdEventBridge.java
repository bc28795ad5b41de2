/*
 * Static helpers with no shared state: a StringBuilder factory, a linear interpolation, filling an
 * event SparseArray with a code plus a payload or a result type, and an info log under tag
 * GDT_ADN.
 */
package adn.common.base.internal;

import android.util.Log;
import android.util.SparseArray;

/** String, maths and event-array helpers of the GDT bridge. */
public class AdEventBridge {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** base + t * (end - start). */
    public static float interpolate(float end, float start, float t, float base) {
        // Note that end comes before start: end 10, start 2, t 0.5 and base 1 give 1 + 0.5 * 8 =
        // 5.
        return base + t * (end - start);
    }

    /** Puts the event code under codeKey and the result under resultKey. */
    public static void prepareEventArray(int code, SparseArray<Object> array, int codeKey, int resultKey, Object result) {
        // The int code is boxed to Integer, and if both keys are equal the second put replaces it.
        array.put(codeKey, code);
        array.put(resultKey, result);
    }

    /** Puts the event code under codeKey and the wanted result type under typeKey. */
    public static void prepareCallbackArray(int code, SparseArray<Object> array, int codeKey, int typeKey, Class<?> type) {
        array.put(codeKey, code);
        array.put(typeKey, type);
    }

    public static void logValue(String label, Object value) {
        Log.i("GDT_ADN", label + value);
    }
}
