/*
 * Writes custom reports to files. WriteTask, a Runnable, takes the shared ReportManager and a JSON
 * object; when run, it stores the object as a separately named file in the crash log directory of
 * the manager's context. ReportManager is a singleton bound to SdkHolder.context, and it is
 * rebuilt whenever init has switched that context.
 */
package app.crash;

import android.content.Context;

import org.json.JSONObject;

import app.core.events.SdkHolder;
import app.crash.storage.EventQueue;
import app.location.fusion.AppUtils;

/** Where reports are written: the app's crash log directory. */
public class ReportCenter {
    public static class ReportManager {
        private static volatile ReportManager instance;
        public final Context context;

        private ReportManager(Context context) {
            this.context = context;
        }

        public static ReportManager getInstance() {
            // The context is compared by reference, so a changed SdkHolder.context yields a new
            // manager, and the locked recheck keeps two threads from replacing it in turn. Before
            // init, this builds a manager with a null context.
            if (instance == null || instance.context != SdkHolder.context) {
                synchronized (ReportManager.class) {
                    if (instance == null || instance.context != SdkHolder.context) {
                        instance = new ReportManager(SdkHolder.context);
                    }
                }
            }
            return instance;
        }
    }

    /** Writes one custom report file. */
    public static class WriteTask implements Runnable {
        private final ReportManager manager;
        private final JSONObject json;

        public WriteTask(ReportManager manager, JSONObject json) {
            this.manager = manager;
            this.json = json;
        }

        @Override
        public void run() {
            // System.nanoTime makes names differ between writes, for example
            // custom_java_123456789.npth, and passing true creates the directory on the first
            // write. A failed write makes writeReport return null, and that result is dropped
            // here.
            SdkHolder.writeReport(AppUtils.getCrashLogDir(manager.context),
                    "custom_java_" + System.nanoTime() + ".npth", EventQueue.queueName, json, true);
        }
    }
}
