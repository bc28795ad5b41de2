/*
 * Counts waiting consumers as the dispatcher singleton's listeners plus its callbacks; for
 * example, 2 listeners and 1 callback give 3.
 */
package app.location.ad;

import android.content.Context;

import app.location.fusion.LocationDispatcher;

/** How many listeners wait for locations; the keep-alive start only runs for a positive count. */
public class ListenerCount {
    public static int getCount(Context context) {
        LocationDispatcher dispatcher = LocationDispatcher.Holder.INSTANCE;
        return dispatcher.listeners.size() + dispatcher.callbacks.size();
    }
}
