/*
 * A shared set of thread names to skip. CopyOnWriteArraySet lets entries be added while a report
 * iterates over the set, since each iteration sees a snapshot; entries such as "Binder:" stand for
 * prefixes.
 */
package app.crash.util;

import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Names (or name prefixes) of runtime threads whose stacks a crash report leaves out. */
public class ThreadFilter {
    public static final Set<String> ignoredPrefixes = new CopyOnWriteArraySet<>(Arrays.asList(
            "Signal Catcher", "FinalizerDaemon", "FinalizerWatchdogDaemon", "ReferenceQueueDaemon",
            "HeapTaskDaemon", "Jit thread pool", "Profile Saver", "Binder:"));
}
