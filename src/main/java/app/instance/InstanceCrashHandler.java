/*
 * A crash listener that is always enabled, counts each uncaught exception it receives, and returns
 * true for every one of them.
 */
package app.instance;

import app.core.events.CrashListener;

/** An AppLogInstance's crash listener: it counts the uncaught exceptions it is told of. */
public final class InstanceCrashHandler implements CrashListener {
    public volatile int crashCount;

    @Override
    public boolean onUncaughtException(Throwable e, Thread thread) {
        crashCount++;
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
