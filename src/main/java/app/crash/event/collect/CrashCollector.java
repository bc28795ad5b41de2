/*
 * A singleton that fills a report payload. collect picks a header collector by crash type and
 * returns what that collector's fillReport produces. The activity tracker and battery monitor are
 * built once per context and shared by every collector created here. The instance, with fresh
 * ones, is rebuilt when SdkHolder.context changes.
 */
package app.crash.event.collect;

import android.content.Context;

import app.core.events.CrashType;
import app.core.events.SdkHolder;
import app.crash.model.JsonPayload;
import crash.report.collect.ActivityTracker;
import crash.report.collect.AnrHeader;
import crash.report.collect.BatteryMonitor;
import crash.report.collect.CrashInfoCollector;
import crash.report.collect.DeprecatedJavaHeader;
import crash.report.collect.JavaHeader;

/** Fills a report with the collector of its kind. Needs SdkHolder initialised. */
public class CrashCollector {
    private static volatile CrashCollector instance;
    private final Context context;
    private final ActivityTracker tracker;
    private final BatteryMonitor battery;

    private CrashCollector(Context context) {
        this.context = context;
        tracker = new ActivityTracker(context);
        battery = new BatteryMonitor(context);
    }

    public static CrashCollector getInstance() {
        // The context is compared by reference, so after init switches context the next call
        // builds a new collector; SdkHolder.init calls this right after it sets the context.
        if (instance == null || instance.context != SdkHolder.context) {
            synchronized (CrashCollector.class) {
                if (instance == null || instance.context != SdkHolder.context) {
                    instance = new CrashCollector(SdkHolder.context);
                }
            }
        }
        return instance;
    }

    public JsonPayload collect(CrashType crashType, JsonPayload payload) {
        CrashInfoCollector collector;
        // JAVA and ANR have headers of their own. CUSTOM_JAVA, and a null type too, since ==
        // simply fails for it, falls through to the last branch.
        if (crashType == CrashType.JAVA) {
            collector = new JavaHeader(context, tracker, battery);
        } else if (crashType == CrashType.ANR) {
            collector = new AnrHeader(context, tracker, battery);
        } else {
            collector = new DeprecatedJavaHeader(context, tracker, battery);
        }
        // A new collector is made for every call, while the tracker and battery monitor stay
        // shared.
        return collector.fillReport(payload);
    }
}
