/*
 * Hand-written binder contract for an open-id service whose single method returns an id for a
 * package, a signature hash and an id type. Stub decodes the three strings and answers the one
 * transaction code. Stub.Proxy sends them through BinderCall and reads one string back.
 */
package app.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the Heytap (OPPO) open-id service; type is the id kind, e.g. "OUID".
 * Written in the shape aidl generates: Stub is the service side, Stub.Proxy the caller side.
 */
public interface IOpenId extends IInterface {
    String getId(String packageName, String signatureSha1, String type) throws RemoteException;

    abstract class Stub extends Binder implements IOpenId {
        public static final String DESCRIPTOR = "com.heytap.openid.IOpenID";
        /** Code of the first method; the next method uses the one after it. */
        public static int transactionCode = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Lets queryLocalInterface return this object for same-process callers.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Any other code falls through to Binder's default handling.
            if (code < transactionCode || code > transactionCode + 0) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            // Java evaluates arguments left to right, so the three reads match the Proxy's write
            // order: packageName, signatureSha1, type.
            String id = getId(data.readString(), data.readString(), data.readString());
            reply.writeNoException();
            reply.writeString(id);
            return true;
        }

        public static class Proxy implements IOpenId {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getId(String packageName, String signatureSha1, String type) throws RemoteException {
                // The argument order here must stay in step with the reads in onTransact.
                return BinderCall.callForString(remote, DESCRIPTOR, transactionCode, packageName, signatureSha1, type);
            }
        }
    }
}
