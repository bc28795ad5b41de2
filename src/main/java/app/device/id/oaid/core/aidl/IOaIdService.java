/*
 * A binder contract with two calls that answer through callback holders rather than return values.
 * On the caller side, Stub.Proxy sends transactionCode for requestOaid and transactionCode + 1 for
 * requestExtra, and it stores the string reply in the callback's value before returning. On the
 * service side, onTransact makes a fresh callback, lets the method fill it synchronously, and
 * writes its value back; a callback left unfilled sends null.
 */
package app.device.id.oaid.core.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.oaid.aidl.BinderCall;

import app.device.id.oaid.core.callback.ExtraCallback;
import app.device.id.oaid.core.callback.OaidCallback;

/**
 * Binder interface of Honor's OAID service: each request answers into the callback's value.
 * Written in the shape aidl generates: Stub is the service side, Stub.Proxy the caller side.
 */
public interface IOaIdService extends IInterface {
    void requestOaid(OaidCallback callback) throws RemoteException;

    void requestExtra(ExtraCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IOaIdService {
        public static final String DESCRIPTOR = "com.hihonor.cloudservice.oaid.IOAIDService";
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
            // Exactly two codes are handled: with transactionCode 1, code 1 is requestOaid and
            // code 2 is requestExtra. Anything else goes to Binder's default handling.
            if (code < transactionCode || code > transactionCode + 1) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            String value;
            if (code == transactionCode) {
                // The implementation must set value before requestOaid returns, because the reply
                // is written right after; a value set later is lost.
                OaidCallback callback = new OaidCallback();
                requestOaid(callback);
                value = callback.value;
            } else {
                ExtraCallback callback = new ExtraCallback();
                requestExtra(callback);
                value = callback.value;
            }
            reply.writeNoException();
            // A null value is written as a null string, and the reader gets null.
            reply.writeString(value);
            return true;
        }

        public static class Proxy implements IOaIdService {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void requestOaid(OaidCallback callback) throws RemoteException {
                // Fills the caller's callback in place and returns nothing, so callers read
                // callback.value after the call.
                callback.value = BinderCall.callForString(remote, DESCRIPTOR, transactionCode);
            }

            @Override
            public void requestExtra(ExtraCallback callback) throws RemoteException {
                // transactionCode + 1 must match the order onTransact uses; changing only one side
                // sends requests to the wrong method.
                callback.value = BinderCall.callForString(remote, DESCRIPTOR, transactionCode + 1);
            }
        }
    }
}
