package app.core.events;

import app.core.events.sdk.internal.CrashReporter;
import app.core.events.sdk.internal.LogcatConfig;
import app.core.events.sdk.internal.SettingsStore;

import android.annotation.SuppressLint;
import android.content.Context;

public final class AdSdkConfig {
    /**
     * eventQueue and listenerRegistry exist from class load, before init runs.
     */
    public static LogcatConfig eventQueue = new LogcatConfig();
    public static Context appContext;
    @SuppressLint("StaticFieldLeak")
    public static CrashReporter reporter;
    public static ListenerRegistry listenerRegistry = new ListenerRegistry();
    public static SettingsStore settings = null;
    public static long startTime;

    /**
     * Each call replaces startTime, appContext and reporter; appContext is set before the reporter
     * is built.
     */
    public static void init(final Context context, final InitOptions options) {
        AdSdkConfig.startTime = System.currentTimeMillis();
        AdSdkConfig.appContext = context;
        AdSdkConfig.reporter = new CrashReporter(context, options);
    }

    /**
     * Built once under the class lock; call after init, since appContext is null until then.
     */
    public static SettingsStore getSettings() {
        if (AdSdkConfig.settings == null) {
            synchronized (AdSdkConfig.class) {
                if (AdSdkConfig.settings == null) {
                    AdSdkConfig.settings = new SettingsStore(AdSdkConfig.appContext);
                }
            }
        }
        return AdSdkConfig.settings;
    }
}
