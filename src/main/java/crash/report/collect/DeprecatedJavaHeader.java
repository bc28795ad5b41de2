/*
 * Deprecated collector for custom Java crash reports: it fills the base fields and attaches a log
 * header of common params, settings and a new session id, but adds no process name or unique key;
 * its generateId also supplies the session ids of the other header collectors.
 */
package crash.report.collect;

import app.core.events.CrashType;
import app.core.events.SdkHolder;
import app.crash.model.JsonPayload;
import app.crash.model.LogRecordBuilder;

import android.content.Context;

@Deprecated
public class DeprecatedJavaHeader extends CrashInfoCollector {

    public DeprecatedJavaHeader(Context context, ActivityTracker tracker, BatteryMonitor batteryMonitor) {
        super(CrashType.CUSTOM_JAVA, context, tracker, batteryMonitor);
    }

    @Override
    public JsonPayload fillReport(JsonPayload payload) {
        payload = super.fillReport(payload);
        LogRecordBuilder header = LogRecordBuilder.create(context);
        header.setHeaders(SdkHolder.reporter.getCommonParams());
        header.setSettings(SdkHolder.getSettings().getValues());
        header.setSessionId(DeprecatedJavaHeader.generateId());
        payload.putHeader(header);
        return payload;
    }

    /** A new id for the report's session. */
    public static String generateId() {
        // A random UUID string, so the id differs on every call.
        return java.util.UUID.randomUUID().toString();
    }
}
