/*
 * A hand-written binder contract for a device-id service with one call, getOaid. The caller wraps
 * the service's IBinder in Stub.Proxy, whose getOaid sends code transactionCode through BinderCall
 * and reads back a string. On the service side, Stub.onTransact checks the interface token, calls
 * getOaid and writes the string back. Both sides must agree on DESCRIPTOR and the code, and
 * transactionCode is a mutable static shared by both.
 */
package app.device.id.oaid.core.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.oaid.aidl.BinderCall;

/**
 * Binder interface of the ZUI (Lenovo) device-id service.
 * Written in the shape aidl generates: Stub is the service side, Stub.Proxy the caller side.
 */
public interface IDeviceidInterface extends IInterface {
    String getOaid() throws RemoteException;

    abstract class Stub extends Binder implements IDeviceidInterface {
        public static final String DESCRIPTOR = "com.zui.deviceidservice.IDeviceidInterface";
        /** Code of the first method; the next method uses the one after it. */
        public static int transactionCode = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registers this object under DESCRIPTOR, so a lookup in the same process can return
            // it directly instead of going through a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Exactly one code is accepted: with FIRST_CALL_TRANSACTION (1), only 1 is handled,
            // and every other code, including the binder's own, goes to Binder's default.
            if (code < transactionCode || code > transactionCode + 0) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException when the token in the parcel differs, so a parcel meant for
            // another interface is refused.
            data.enforceInterface(DESCRIPTOR);
            String oaid = getOaid();
            // The no-exception marker must precede the result, which is the reply layout aidl
            // callers read.
            reply.writeNoException();
            reply.writeString(oaid);
            return true;
        }

        public static class Proxy implements IDeviceidInterface {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getOaid() throws RemoteException {
                return BinderCall.callForString(remote, DESCRIPTOR, transactionCode);
            }
        }
    }
}
