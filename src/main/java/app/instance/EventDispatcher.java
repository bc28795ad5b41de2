/*
 * Holds a back reference to its owning AppLogInstance, fixed at construction.
 */
package app.instance;

/** Part of an AppLogInstance that works for the instance it is built with. */
public final class EventDispatcher {
    public final AppLogInstance instance;

    public EventDispatcher(AppLogInstance instance) {
        this.instance = instance;
    }
}
