/*
 * Starts a background thread that tries each OAID supplier in a fixed order and passes the first
 * non-empty id to the callback. The callback runs on that worker thread. It is called at most once
 * for each start, and not at all when no supplier yields an id.
 */
package app.probe.Pgl;

import android.content.Context;
import android.text.TextUtils;

import app.oaid.supplier.OaidSupplier;
import app.oaid.vendor.FlymeOaidProvider;
import app.oaid.vendor.HeytapOaidProvider;
import app.oaid.vendor.HonorIdProvider;
import app.oaid.vendor.ReflectiveOaidProvider;
import app.oaid.vendor.SamsungOaidProvider;
import app.oaid.vendor.VivoOaidProvider;
import app.oaid.vendor.ZuiIdProvider;

/** Reads the device's OAID off the main thread from the first vendor source that has one. */
public final class DeviceIdReader {
    public interface IdCallback {
        void onIdReceived(String id);
    }

    private final IdCallback callback;

    public DeviceIdReader(IdCallback callback) {
        this.callback = callback;
    }

    public void start(final Context context) {
        // Each start call spawns its own thread, so two calls can each deliver an id.
        new Thread(() -> {
            // Order decides the winner: an earlier supplier that has an id is used even if a later
            // one also has one, and the reflective supplier is tried last.
            OaidSupplier[] suppliers = {new SamsungOaidProvider(), new ZuiIdProvider(), new HonorIdProvider(),
                    new HeytapOaidProvider(null), new VivoOaidProvider(), new FlymeOaidProvider(),
                    new ReflectiveOaidProvider()};
            for (OaidSupplier supplier : suppliers) {
                if (supplier.isSupported(context)) {
                    OaidSupplier.IdInfo info = supplier.getOaid(context);
                    if (info != null && !TextUtils.isEmpty(info.oaid)) {
                        callback.onIdReceived(info.oaid);
                        return;
                    }
                }
            }
        }, "DeviceIdReader").start();
    }
}
