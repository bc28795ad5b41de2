/*
 * Holds only the callback that receives a reward ad's event arrays.
 */
package adn.gdt.bridge.util;

import android.util.SparseArray;

import java.util.function.Function;

/** A reward ad as GroMore holds it; eventCallback takes its events. */
public class RewardAdHolder {
    public Function<SparseArray<Object>, Object> eventCallback;
}
