/*
 * Interface whose methods share their names and signatures with the lifecycle callbacks of
 * android.app.Service, with no default bodies.
 */
package app.location.service;

import android.content.Intent;
import android.os.IBinder;

public abstract interface ServiceHooks {
    public abstract int onStartCommand(Intent intent, int flags, int startId);

    public abstract void onDestroy();

    public abstract void onTaskRemoved(Intent rootIntent);

    public abstract IBinder onBind(Intent intent);
}
