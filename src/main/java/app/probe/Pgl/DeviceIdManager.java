/*
 * Keeps one process-wide manager that starts an asynchronous device id reader and stores the last
 * id it reports. getInstance builds the manager lazily with double-checked locking. The
 * constructor starts the reader only when enabled is set and the SDK level is 32 or lower, and the
 * callback writes deviceId, which getDeviceId returns.
 */
package app.probe.Pgl;

import android.content.Context;
import android.os.Build;

public final class DeviceIdManager {
    /**
     * Volatile so that the unlocked check in getInstance sees a fully built manager.
     */
    public static volatile DeviceIdManager instance;
    public DeviceIdReader reader;
    public String deviceId = null;
    public static String tag;
    public static volatile boolean enabled = true;

    public DeviceIdManager(Context appContext) {
        try {
            DeviceIdReader deviceIdReader = new DeviceIdReader(new DeviceIdReader.IdCallback() {
                @Override
                public final void onIdReceived(String id) {
                    DeviceIdManager.this.deviceId = id;
                }
            });
            this.reader = deviceIdReader;
            // On SDK 33 and up, or when disabled, the reader is built but never started, so
            // deviceId stays null.
            if (enabled && Build.VERSION.SDK_INT <= 32) {
                deviceIdReader.start(appContext);
            }
        } catch (Throwable e) {
            com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{});
        }
    }

    public static DeviceIdManager getInstance(Context appContext) {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager(appContext);
                }
            }
        }
        return instance;
    }

    /** The id read so far, or null while the reader is still working. */
    public String getDeviceId() {
        return deviceId;
    }
}
