/*
 * Bundles the host Context with the app's InitOptions, which serve both as the options source and
 * as the InfoProvider.
 */
package app.sdk.crash.core.custom;

import android.content.Context;

import java.util.Map;

import app.core.events.InitOptions;
import crash.report.core.base.InfoProvider;

/** The crash SDK's view of the host app, built by SdkHolder.init from the app's options. */
public class CrashReporter {
    public final Context context;
    public final InitOptions provider;
    public final InfoProvider infoProvider;
    /** Loaded from provider on first use. */
    public Map<String, Object> customInfo;

    public CrashReporter(Context context, InitOptions options) {
        this.context = context;
        this.provider = options;
        // The same options object fills both fields, so InitOptions has to implement InfoProvider.
        this.infoProvider = options;
    }

    public Map<String, Object> getCommonParams() {
        // Returns the options' own map reference, so changes made through it show up in the
        // options.
        return provider.commonParams;
    }
}
