/*
 * Callback for uncaught exceptions, together with the enabled flag it exposes.
 */
package app.core.events;

public interface CrashListener {
    boolean onUncaughtException(Throwable e, Thread thread);

    boolean isEnabled();
}
