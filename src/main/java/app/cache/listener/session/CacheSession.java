/*
 * Bundles a context with an untyped entries map and a callback, both left null by the constructor
 * for callers to set.
 */
package app.cache.listener.session;

import android.content.Context;

import java.util.HashMap;

public class CacheSession {

    public Context context;
    public HashMap entries;
    public Callback callback;

    public CacheSession(Context context) {
        this.entries = null;
        this.callback = null;

        this.context = context;
    }

    public interface Callback {
    }
}
