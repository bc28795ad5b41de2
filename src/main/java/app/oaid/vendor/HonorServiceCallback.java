/*
 * Adapts a vendor OAID binder for ServiceBinderTask. It converts the binder into IOaIdService,
 * then sends two requests that carry the provider's callbacks.
 */
package app.oaid.vendor;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.device.id.oaid.core.aidl.IOaIdService;

public class HonorServiceCallback implements ServiceBinderTask.ServiceCallback<IOaIdService, String> {
    /**
     * Owns the callbacks that receive the answers.
     */
    private final HonorIdProvider provider;

    @Override
    public IOaIdService asInterface(IBinder iBinder) {
        // Loads the stub class before the binder is converted.
        int transactionCode = IOaIdService.Stub.transactionCode;
        if (iBinder == null) {
            return null;
        }
        // A same-process binder yields its local implementation; any other binder is wrapped in a
        // proxy.
        IInterface local = iBinder.queryLocalInterface("com.hihonor.cloudservice.oaid.IOAIDService");
        if (local != null && local instanceof IOaIdService) {
            return (IOaIdService) local;
        }
        return new IOaIdService.Stub.Proxy(iBinder);
    }

    @Override
    public String callService(IOaIdService service) throws RemoteException {
        // A null service, which asInterface gives for a null binder, makes the call return null.
        if (service == null) {
            return null;
        }
        service.requestOaid(provider.oaidCallback);
        service.requestExtra(provider.extraCallback);
        // The return value carries no id; the ids come only through the two callbacks.
        return "";
    }

    public HonorServiceCallback(HonorIdProvider provider) {
        this.provider = provider;
    }
}
