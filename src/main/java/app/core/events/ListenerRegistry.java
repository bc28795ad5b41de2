/*
 * Holds crash-reporting registrations as public mutable fields: header providers grouped by crash
 * type, string filters, two copy-on-write lists and one optional CrashListener.
 */
package app.core.events;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry {
    public Map<CrashType, List<HeaderProvider>> providers = new HashMap<>();
    public Map<String, String> filters = new HashMap<>();
    public final List<Object> listeners;
    public final List<Object> observers;
    public CrashListener crashListener = null;

    public ListenerRegistry() {
        this.listeners = new CopyOnWriteArrayList();
        this.observers = new CopyOnWriteArrayList();
    }
}
