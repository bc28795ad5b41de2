/*
 * A binder contract with two calls: getOaid returns a string and getFlag returns a boolean.
 * Stub.Proxy sends transactionCode or transactionCode + 1 through BinderCall, and the boolean
 * travels as an int. Stub.onTransact checks the interface token, dispatches on the code, and
 * writes the no-exception marker before each result, the same layout on both branches.
 */
package app.device.id.oaid.core.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.oaid.aidl.BinderCall;

/**
 * Binder interface of the Huawei-style open device identifier service; getFlag tells whether ad tracking is limited.
 * Written in the shape aidl generates: Stub is the service side, Stub.Proxy the caller side.
 */
public interface IOpenDeviceIdentifier extends IInterface {
    String getOaid() throws RemoteException;

    boolean getFlag() throws RemoteException;

    abstract class Stub extends Binder implements IOpenDeviceIdentifier {
        public static final String DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";
        /** Code of the first method; the next method uses the one after it. */
        public static int transactionCode = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Two codes are handled: with transactionCode 1, code 1 is getOaid and code 2 is
            // getFlag, and any other code goes to Binder's default.
            if (code < transactionCode || code > transactionCode + 1) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            if (code == transactionCode) {
                String oaid = getOaid();
                reply.writeNoException();
                reply.writeString(oaid);
            } else {
                boolean flag = getFlag();
                reply.writeNoException();
                // true is sent as 1 and false as 0, the int that the proxy turns back into a
                // boolean.
                reply.writeInt(flag ? 1 : 0);
            }
            return true;
        }

        public static class Proxy implements IOpenDeviceIdentifier {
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

            @Override
            public boolean getFlag() throws RemoteException {
                // Any non-zero reply reads as true, so a service that writes 1 or 0 round-trips
                // exactly.
                return BinderCall.callForInt(remote, DESCRIPTOR, transactionCode + 1) != 0;
            }
        }
    }
}
