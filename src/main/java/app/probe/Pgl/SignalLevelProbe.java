/*
 * Answers a query with the latest cell signal level as a string, or "-1" when no level has been
 * recorded yet.
 */
package app.probe.Pgl;

public final class SignalLevelProbe extends Probes.Probe {
    @Override
    public Object query(long callId, String name, Object args) throws Throwable {
        SignalMonitor monitor = SignalMonitor.getInstance(ProbeRegistry.instance.context);
        int count;
        synchronized (monitor) {
            try {
                count = monitor.currentLevel();
            } catch (Exception e) {
                // currentLevel throws on an empty history, so -1 means no reading yet.
                count = -1;
            }
        }
        return "" + count;
    }
}
