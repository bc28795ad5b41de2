/*
 * Holds a back reference to its owning AppLogInstance, fixed at construction.
 */
package app.instance;

/** Part of an AppLogInstance that works for the instance it is built with. */
public final class ListenerManager {
    public final AppLogInstance instance;

    public ListenerManager(AppLogInstance instance) {
        this.instance = instance;
    }
}
