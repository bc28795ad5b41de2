/*
 * Holds the crash SDK's process-wide static state. init records the start time, context, reporter
 * and options, refreshes CrashCollector for the new context, and installs one default
 * uncaught-exception handler for the rest of the process. The three-argument init lets a report
 * trigger that setup lazily with the current config. writeReport stores a report as a UTF-8 JSON
 * file, and getSettings builds the SettingsStore from the context that init set, so init must come
 * first.
 */
package app.core.events;

import app.sdk.crash.core.custom.CrashReporter;
import crash.report.core.base.runtime.LogcatConfig;
import app.core.events.sdk.internal.SettingsStore;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

import app.crash.event.collect.CrashCollector;
import app.location.fusion.AppUtils;
import app.probe.Pgl.DeviceIdManager;

public final class SdkHolder {
    /**
     * logcatConfig and listenerRegistry exist from class load, before init runs.
     */
    public static LogcatConfig logcatConfig = new LogcatConfig();
    public static Context context;
    @SuppressLint("StaticFieldLeak")
    public static CrashReporter reporter;
    public static ListenerRegistry listenerRegistry = new ListenerRegistry();
    public static SettingsStore settings = null;
    public static long startTime;
    /**
     * Starts as an empty InitOptions, so the lazy three-argument init has options even when the
     * app never supplied any.
     */
    public static InitOptions config = new InitOptions();
    public static boolean handlerInstalled;

    /**
     * Each call replaces startTime, context and reporter; context is set before the reporter
     * is built.
     */
    public static void init(final Context context, final InitOptions options) {
        SdkHolder.startTime = System.currentTimeMillis();
        SdkHolder.context = context;
        SdkHolder.reporter = new CrashReporter(context, options);
        SdkHolder.config = options;
        // Called for its side effect: getInstance rebuilds the collector when its context differs
        // from SdkHolder.context, so this call must follow the context assignment above.
        CrashCollector.getInstance();
        // A repeated init refreshes the fields above but returns here, so only one handler is ever
        // chained in.
        if (handlerInstalled) {
            return;
        }
        handlerInstalled = true;
        // Uncaught exceptions go to the crash listener and into a crash file, then on to the
        // handler that was there before.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            // The registry is read when the crash happens, so a listener set after init is still
            // called, and a disabled one is skipped.
            CrashListener listener = listenerRegistry.crashListener;
            if (listener != null && listener.isEnabled()) {
                listener.onUncaughtException(e, thread);
            }
            // Uses the context of the init call that installed the handler, captured by the
            // lambda, not the context of any later init.
            new app.crash.report.CrashReporter(context).reportCrash(0, thread, e);
            // The previous handler runs last, after the report has been written; when there was
            // none, the handler simply returns.
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
    }

    /**
     * Called by a report about to be written from the given thread: sets the SDK up with default
     * options if the app has not called init itself.
     */
    public static synchronized void init(Context context, String tag, String threadName) {
        // The class lock makes concurrent reports run setup only once, and an app that already
        // called init is left alone. The given context is used when getApplicationContext returns
        // null.
        if (SdkHolder.reporter == null) {
            AppUtils.logInfo("init for " + tag + " report on " + threadName);
            init(context.getApplicationContext() != null ? context.getApplicationContext() : context, config);
        }
    }

    public static DeviceIdManager getDeviceIdProvider() {
        return DeviceIdManager.getInstance(context);
    }

    /**
     * Writes the JSON report as dir/name, creating dir when asked. Returns the file, or null when
     * it cannot be written.
     */
    public static File writeReport(File dir, String name, String queueName, JSONObject json, boolean createDir) {
        // If the directory cannot be made, opening the stream below throws and the method returns
        // null.
        if (createDir) {
            dir.mkdirs();
        }
        File file = new File(dir, name);
        // try-with-resources closes the stream on both paths; the file is returned only after the
        // whole JSON has been written.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(json.toString().getBytes("UTF-8"));
            AppUtils.logInfo("report " + file + " for queue " + queueName);
            return file;
        } catch (Exception e) {
            AppUtils.reportNpthError(e);
            return null;
        }
    }

    /**
     * Built once under the class lock; call after init, since context is null until then.
     */
    public static SettingsStore getSettings() {
        // The unlocked read skips the lock once the store exists, and the locked recheck keeps two
        // threads from each building a store.
        if (SdkHolder.settings == null) {
            synchronized (SdkHolder.class) {
                if (SdkHolder.settings == null) {
                    SdkHolder.settings = new SettingsStore(SdkHolder.context);
                }
            }
        }
        return SdkHolder.settings;
    }
}
