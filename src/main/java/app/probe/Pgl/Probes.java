/*
 * Declares the one method every probe implements. Callers get its answer as a plain Object and
 * must be ready for any Throwable.
 */
package app.probe.Pgl;

/** The security SDK's probe contract. */
public final class Probes {
    /** Answers one query of the SDK: a call id, the probe's name and an argument. */
    public abstract static class Probe {
        public abstract Object query(long callId, String name, Object args) throws Throwable;
    }
}
