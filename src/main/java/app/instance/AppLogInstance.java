/*
 * Represents one logging instance. Its constructor appends it to a static list and raises a shared
 * counter, then passes itself to a ListenerManager and an EventDispatcher. Readiness needs the
 * initialized flag, or whatever AppUtils.assertLog yields, plus a non-null application, and
 * requireInitialized turns a failed check into an exception.
 */
package app.instance;

import app.location.fusion.AppUtils;

import android.app.Application;
import android.content.Context;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class AppLogInstance {
    /**
     * Every constructed instance is appended here, and this class never removes entries.
     */
    public static final List<AppLogInstance> instances = new LinkedList<>();
    /**
     * Counts constructions; toString prints its current value, so the printed id is the total
     * created so far, not this instance's order.
     */
    public static final AtomicInteger instanceCount = new AtomicInteger(0);
    public final EventDispatcher dispatcher;
    public final InstanceQueue queue;
    public final ListenerManager listeners;
    public final InstanceSettings settings;
    public final InstanceCrashHandler crashListener;
    public volatile Application application;
    public String appId;
    public volatile boolean active;
    public volatile boolean initialized;
    public volatile boolean enabled;
    public int initState;

    public AppLogInstance() {
        this.settings = new InstanceSettings();
        this.queue = new InstanceQueue();
        this.crashListener = new InstanceCrashHandler();
        this.initState = 0;
        this.appId = "";
        this.application = null;
        this.initialized = false;
        this.enabled = false;
        this.active = true;
        instanceCount.incrementAndGet();
        // ListenerManager and EventDispatcher receive this before construction ends, so only the
        // fields assigned above are set when they get it.
        this.listeners = new ListenerManager(this);
        this.dispatcher = new EventDispatcher(this);
        instances.add(this);
    }

    public Context getContext() {
        return this.application;
    }

    // The arguments are not used; only the readiness check decides.
    public void requireInitialized(boolean initialized, String tag) {
        if (!isReady()) {
            // throw null raises a NullPointerException.
            throw null;
        }
    }

    public final boolean isInitialized() {
        // When the flag is false, the result is the negation of what AppUtils.assertLog returns
        // for this message.
        return this.initialized || !AppUtils.assertLog(null, "Please initialize first.");
    }

    public final boolean isReady() {
        // getContext returns null until application is set.
        return isInitialized() && this.application != null;
    }

    @Override
    public String toString() {
        return AppUtils.newBuilder("AppLogInstance{id:").append(instanceCount.get()).append(";appId:").append(this.appId)
                .append("}@").append(hashCode()).toString();
    }
}
