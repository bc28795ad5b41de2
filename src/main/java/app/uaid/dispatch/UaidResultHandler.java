package app.uaid.dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.config.timeout.ReportPayload;

/** Hands each uaid result to the listeners on the main thread and keeps the last one. */
public class UaidResultHandler {
    public interface Listener {
        void onResult(ReportPayload result);
    }

    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
    public volatile ReportPayload lastResult;

    public void dispatch(final ReportPayload result) {
        lastResult = result;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Listener listener : listeners) {
                listener.onResult(result);
            }
        });
    }
}
