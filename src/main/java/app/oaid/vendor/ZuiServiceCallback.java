/*
 * Adapts the bound device-id service for ServiceBinderTask: asInterface turns the service's binder
 * into an IDeviceidInterface, and callService then asks that interface for the OAID. A null binder
 * or a null service gives null instead of an exception, so the task simply sees no id.
 */
package app.oaid.vendor;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.device.id.oaid.core.aidl.IDeviceidInterface;

public class ZuiServiceCallback implements ServiceBinderTask.ServiceCallback<IDeviceidInterface, String> {
    @Override
    public IDeviceidInterface asInterface(IBinder iBinder) {
        // Loads the stub class before the binder is converted.
        int transactionCode = IDeviceidInterface.Stub.transactionCode;
        if (iBinder == null) {
            return null;
        }
        // Uses the local implementation when the binder lives in this process; otherwise wraps it
        // in the proxy.
        IInterface local = iBinder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
        if (local != null && local instanceof IDeviceidInterface) {
            return (IDeviceidInterface) local;
        }
        return new IDeviceidInterface.Stub.Proxy(iBinder);
    }

    @Override
    public String callService(IDeviceidInterface service) throws RemoteException {
        if (service == null) {
            return null;
        }

        // Any RemoteException from the remote call is passed on to the caller.
        return service.getOaid();
    }
}
