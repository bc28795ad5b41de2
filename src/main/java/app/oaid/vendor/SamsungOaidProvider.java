/*
 * Supplies AbstractIdProvider with the service package name, an explicit intent naming the
 * DeviceIdService component, and a SamsungServiceCallback that turns the binder into
 * IDeviceIdService and reads the OAID from it.
 */
package app.oaid.vendor;

import android.content.Context;
import android.content.Intent;

import app.oaid.aidl.IDeviceIdService;

public final class SamsungOaidProvider extends AbstractIdProvider<IDeviceIdService> {

    public SamsungOaidProvider() {
        super("com.samsung.android.deviceidservice");
    }

    @Override
    public ServiceBinderTask.ServiceCallback<IDeviceIdService, String> createServiceCallback() {
        return new SamsungServiceCallback();
    }

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice",
                "com.samsung.android.deviceidservice.DeviceIdService");
        return intent;
    }
}
