/*
 * One shared holder for the Context the probes read; it is volatile, so a value set on one thread
 * is seen by the others.
 */
package app.probe.Pgl;

import android.content.Context;

/** Shared state of the probes: the app context they read from. */
public final class ProbeRegistry {
    public static final ProbeRegistry instance = new ProbeRegistry();
    public volatile Context context;
}
