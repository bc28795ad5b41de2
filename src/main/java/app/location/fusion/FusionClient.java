/*
 * Starts and stops the location engine around the running flag, with both methods synchronized on
 * the client. start sets up the shared state once: f.OooO0oo, the wifi and cell collector,
 * LocationHolder, a new single-thread request executor, the upload manager and an upload check. It
 * then always asks for a location, even when already running. release undoes the setup and drops
 * pending answers, and a later start builds a new executor, so answers of old tasks no longer
 * match and are dropped.
 */
package app.location.fusion;

import android.content.Context;

import com.baidu.location.f;

import java.util.concurrent.Executors;

import app.location.service.scan.LocationHolder;
import location.scan.wifi.WifiCellCollector;

/**
 * Starts and stops the location engine: wifi and cell collection, system location, the request
 * executor and the upload thread.
 */
public class FusionClient {
    public final Context context;
    public boolean running = false;

    public FusionClient(Context context) {
        // Keeps the application context when there is one, so the long-lived engine does not hold
        // on to a short-lived context passed in.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Starts the engine and asks for a fix within the given number of seconds. */
    public synchronized void start(int timeoutSeconds) {
        if (!running) {
            running = true;
            f.OooO0oo = context;
            WifiCellCollector collector = WifiCellCollector.InstanceHolder.INSTANCE;
            collector.createController();
            collector.initServices(context);
            LocationHolder.getInstance().init(context);
            RequestExecutorHolder holder = RequestExecutorHolder.Holder.INSTANCE;
            synchronized (holder) {
                // Replaced under the holder lock that RequestTask checks before delivering an
                // answer.
                holder.executor = Executors.newSingleThreadExecutor();
            }
            LocationUploadManager.getInstance().start();
            new UploadScheduler().schedule();
        }
        LocationRequester.getInstance().startLocating(null);
    }

    public synchronized void release() {
        if (!running) {
            return;
        }
        running = false;
        WifiCellCollector.InstanceHolder.INSTANCE.stopScanning();
        LocationHolder.getInstance().release();
        RequestExecutorHolder holder = RequestExecutorHolder.Holder.INSTANCE;
        synchronized (holder) {
            if (holder.executor != null) {
                holder.executor.shutdown();
                holder.executor = null;
            }
            // Answers and delayed requests from before the release reach no listener.
            LocationRequester requester = LocationRequester.getInstance();
            requester.handler.removeCallbacksAndMessages(null);
            requester.isRequesting = false;
        }
    }
}
