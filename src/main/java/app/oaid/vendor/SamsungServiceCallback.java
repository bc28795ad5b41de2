/*
 * Adapts the device-ID service binder for ServiceBinderTask: asInterface turns the IBinder into
 * IDeviceIdService, and callService asks it for the OAID.
 */
package app.oaid.vendor;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.oaid.aidl.IDeviceIdService;

public class SamsungServiceCallback implements ServiceBinderTask.ServiceCallback<IDeviceIdService, String> {

    public SamsungServiceCallback() {
    }

    @Override
    public IDeviceIdService asInterface(IBinder service) {
        if (service == null) {
            return null;
        }
        // A same-process binder that already implements the interface is returned as is; otherwise
        // a generated proxy forwards calls across processes.
        IInterface local = service.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
        if (local instanceof IDeviceIdService) {
            return (IDeviceIdService) local;
        }
        return new IDeviceIdService.Stub.Proxy(service);
    }

    @Override
    public String callService(IDeviceIdService service) throws RemoteException {
        // ServiceBinderTask passes null here when no service object was obtained; the exception
        // this raises is caught in execute, which then returns null.
        return service.getOaid();
    }
}
