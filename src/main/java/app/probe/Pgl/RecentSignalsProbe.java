/*
 * Returns up to the last ten integers of the shared SignalMonitor history as an int array, copying
 * them while holding the monitor's lock so the list is not changed by other code that locks the
 * monitor during the copy.
 */
package app.probe.Pgl;

import java.util.List;

public final class RecentSignalsProbe extends Probes.Probe {
    @Override
    public Object query(long callId, String name, Object args) throws Throwable {
        SignalMonitor monitor = SignalMonitor.getInstance(ProbeRegistry.instance.context);
        int[] values;
        synchronized (monitor) {
            int size = monitor.history.size();
            if (size > 0) {
                // A single entry is copied directly, and an empty history gives an empty array.
                if (size == 1) {
                    values = new int[]{monitor.history.get(0)};
                } else {
                    try {
                        // at most the last 10 entries
                        int start = size - 10;
                        List<Integer> recent = monitor.history.subList(start <= 0 ? 0 : start, size);
                        values = new int[recent.size()];
                        for (int i = 0; i < recent.size(); i++) {
                            values[i] = recent.get(i);
                        }
                        return values;
                    } catch (Throwable e) {
                    }
                    // Reached only when the copy throws, for example when unboxing a null entry,
                    // and the caller then gets an empty array.
                    values = new int[0];
                }
            } else {
                values = new int[0];
            }
        }
        return values;
    }
}
