/*
 * Shared client-side marshalling for the binder proxies. call writes the interface token and
 * arguments, transacts, and checks the reply's exception header. The two public helpers then read
 * one value and recycle the reply.
 */
package app.oaid.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** The client side of one call to a vendor device-id service: interface token, string arguments, reply. */
public final class BinderCall {
    private BinderCall() {
    }

    /** Sends the call and returns the string the reply carries. */
    public static String callForString(IBinder remote, String descriptor, int code, String... args) throws RemoteException {
        Parcel reply = call(remote, descriptor, code, args);
        try {
            return reply.readString();
        } finally {
            reply.recycle();
        }
    }

    /** Sends the call and returns the int the reply carries. */
    public static int callForInt(IBinder remote, String descriptor, int code, String... args) throws RemoteException {
        Parcel reply = call(remote, descriptor, code, args);
        try {
            return reply.readInt();
        } finally {
            reply.recycle();
        }
    }

    /** Sends the call and returns the reply, whose exception header is already read; the caller recycles it. */
    private static Parcel call(IBinder remote, String descriptor, int code, String... args) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            for (String arg : args) {
                data.writeString(arg);
            }
            // Flag 0 makes this a two-way call that waits for the reply.
            remote.transact(code, data, reply, 0);
            // Rethrows an exception the service wrote; a normal reply leaves the read position at
            // the returned value.
            reply.readException();
            return reply;
        } finally {
            // Only data is recycled here; the reply is returned, and the public helpers recycle it
            // after reading.
            data.recycle();
        }
    }
}
