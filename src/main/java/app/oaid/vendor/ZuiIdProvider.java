/*
 * Gives the base provider a fixed package for the install check, an intent that names the service
 * component directly, and a fresh callback for each lookup. The inherited getOaid binds that
 * service and reads the ID.
 */
package app.oaid.vendor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.device.id.oaid.core.aidl.IDeviceidInterface;

public final class ZuiIdProvider extends AbstractIdProvider<IDeviceidInterface> {

    public ZuiIdProvider() {
        super("com.zui.deviceidservice");
    }

    @Override
    public ServiceBinderTask.ServiceCallback<IDeviceidInterface, String> createServiceCallback() {
        return new ZuiServiceCallback();
    }

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent();
        // Naming the exact class means no action or intent resolution is needed to find the
        // service.
        ComponentName componentName = new ComponentName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");
        intent.setComponent(componentName);
        return intent;
    }
}
