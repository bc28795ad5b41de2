package app.location.service;

import android.content.Intent;
import android.os.IBinder;

/**
 * Mirrors the Android Service lifecycle callbacks with the same signatures.
 */
public abstract interface ServiceHooks {
    public abstract int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2);

    public abstract void onDestroy();

    public abstract void onTaskRemoved(Intent paramIntent);

    public abstract IBinder onBind(Intent paramIntent);
}
