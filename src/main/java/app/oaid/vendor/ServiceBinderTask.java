package app.oaid.vendor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import java.util.concurrent.CountDownLatch;

@SuppressWarnings("unused")
public final class ServiceBinderTask<SERVICE, RESULT> {

    public interface ServiceCallback<T, RESULT> {
        T asInterface(IBinder service);

        RESULT callService(T service) throws RemoteException;
    }

    public final Context context;
    public final Intent intent;
    public final ServiceCallback<SERVICE, RESULT> callback;
    public final CountDownLatch latch;

    public ServiceBinderTask(Context context, Intent intent,
                             ServiceCallback<SERVICE, RESULT> callback) {
        this.context = context;
        this.intent = intent;
        this.callback = callback;
        // The latch has count 1 and cannot be reset, so each task is single-use; a second execute
        // would not wait.
        this.latch = new CountDownLatch(1);
    }

    /**
     * Blocks the caller until the connection reports back, so it must not run on the main thread,
     * where those callbacks arrive. Returns null if binding is refused, the wait is interrupted or
     * the call throws; the connection is unbound in each case.
     */
    public RESULT execute() {

        BinderConnection serviceConnection = null;
        try {
            serviceConnection = new BinderConnection(latch, callback);

            boolean bindResult = context.bindService(intent, serviceConnection,
                    Context.BIND_AUTO_CREATE);
            if (!bindResult) {
                unbindConnection(serviceConnection);
                return null;
            }
            latch.await();
        } catch (Throwable th) {
            th.getMessage();
            unbindConnection(serviceConnection);
            return null;
        }
        try {
            // The countdown happens-before await returns, so the service written on the callback
            // thread is visible here. It is null after a disconnect, a null or dead binding, or a
            // failed asInterface.
            return callback.callService(serviceConnection.service);
        } catch (Throwable th) {
            th.getMessage();
            return null;
        } finally {
            // Unbinds after the call whether it returned or threw.
            unbindConnection(serviceConnection);
        }
    }

    public final void unbindConnection(BinderConnection serviceConnection) {
        if (serviceConnection != null) {
            try {
                context.unbindService(serviceConnection);
            } catch (Throwable th) {
                th.getMessage();
            }
        }
    }

    public class BinderConnection implements ServiceConnection {

        @Nullable
        public SERVICE service;

        public final CountDownLatch latch;
        public final ServiceCallback<SERVICE, RESULT> callback;

        public BinderConnection(CountDownLatch latch,
                                ServiceCallback<SERVICE, RESULT> callback) {

            this.latch = latch;
            this.callback = callback;

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                this.service = callback.asInterface(service);
            } catch (Throwable throwable) {
                throwable.getMessage();
            } finally {
                try {
                    // Counted down in finally so the waiting caller is released even when
                    // asInterface throws.
                    latch.countDown();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            try {
                // Also releases a waiting caller on disconnect. service then stays null and
                // callService receives null.
                latch.countDown();
            } catch (Exception e) {
                e.getMessage();
            }
        }

        @Override
        public void onBindingDied(ComponentName name) {
            try {
                // The binding may die before it ever connects; release the waiting caller then too.
                latch.countDown();
            } catch (Exception e) {
                e.getMessage();
            }
        }

        @Override
        public void onNullBinding(ComponentName name) {
            try {
                // The service returned no binder, so onServiceConnected never comes; service
                // stays null and callService receives null.
                latch.countDown();
            } catch (Exception e) {
                e.getMessage();
            }
        }

    }
}
