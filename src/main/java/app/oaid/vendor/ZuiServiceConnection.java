package app.oaid.vendor;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.device.id.oaid.core.aidl.IDeviceIdService2;

public class ZuiServiceConnection implements ServiceBinderTask.ServiceCallback<IDeviceIdService2, String> {
    @Override
    public IDeviceIdService2 asInterface(IBinder iBinder) {
        // Loads the stub class before the binder is converted.
        int transactionCode = IDeviceIdService2.Stub.transactionCode;
        if (iBinder == null) {
            return null;
        }
        // Uses the local implementation when the binder lives in this process; otherwise wraps it
        // in the proxy.
        IInterface local = iBinder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
        if (local != null && local instanceof IDeviceIdService2) {
            return (IDeviceIdService2) local;
        }
        return new IDeviceIdService2.Stub.Proxy(iBinder);
    }

    @Override
    public String callService(IDeviceIdService2 service) throws RemoteException {
        if (service == null) {
            return null;
        }

        return service.getOaid();
    }
}
