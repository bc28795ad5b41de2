/*
 * Adapts an open-device-identifier binder for ServiceBinderTask. asInterface turns the binder into
 * an IOpenDeviceIdentifier, and callService reads the OAID and the flag from it.
 */
package app.oaid.vendor;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Pair;

import app.device.id.oaid.core.aidl.IOpenDeviceIdentifier;

public final class OpenDeviceIdServiceCallback implements ServiceBinderTask.ServiceCallback<IOpenDeviceIdentifier, Pair<String, Boolean>> {
    @Override
    public IOpenDeviceIdentifier asInterface(IBinder iBinder) {
        // Loads the stub class before the binder is converted.
        int transactionCode = IOpenDeviceIdentifier.Stub.transactionCode;
        if (iBinder == null) {
            return null;
        }
        // A binder from this process returns its own implementation; otherwise calls go through
        // the proxy.
        IInterface local = iBinder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
        if (local != null && local instanceof IOpenDeviceIdentifier) {
            return (IOpenDeviceIdentifier) local;
        }
        return new IOpenDeviceIdentifier.Stub.Proxy(iBinder);
    }

    @Override
    public Pair<String, Boolean> callService(IOpenDeviceIdentifier service) throws RemoteException {
        // Returns null for a null service, which asInterface gives for a null binder.
        if (service == null) {
            return null;
        }

        // Makes two separate binder calls, OAID first. Either may throw RemoteException, which
        // propagates to the caller.
        return new Pair<>(service.getOaid(), service.getFlag());
    }
}
