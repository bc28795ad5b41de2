/*
 * dispatch stores the result in lastResult at once, on the calling thread, then posts its delivery
 * to every listener on the main thread.
 */
package app.uaid.dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.config.timeout.UaidResult;

/** Hands each uaid result to the listeners on the main thread and keeps the last one. */
public class UaidResultHandler {
    public interface Listener {
        void onResult(UaidResult result);
    }

    /**
     * Copy-on-write, so listeners can be added or removed while a delivery loop is running without
     * disturbing it.
     */
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
    public volatile UaidResult lastResult;

    public void dispatch(final UaidResult result) {
        lastResult = result;
        // Posting happens on every call, even when no listeners are registered.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Listener listener : listeners) {
                listener.onResult(result);
            }
        });
    }
}
