/*
 * Fills a Java crash report: on top of the base fields it sets fixed app_count and magic_tag
 * values, copies version details from the reporter's common params under crash-specific keys, then
 * attaches a log header and unique key as the ANR collector does.
 */
package crash.report.collect;

import app.core.events.CrashType;
import app.core.events.SdkHolder;
import app.crash.model.JsonPayload;
import app.crash.model.LogRecordBuilder;
import app.location.fusion.AppUtils;

import android.content.Context;

import java.util.Map;

public class JavaHeader extends CrashInfoCollector {

    public JavaHeader(Context context, ActivityTracker tracker, BatteryMonitor batteryMonitor) {
        super(CrashType.JAVA, context, tracker, batteryMonitor);
    }

    @Override
    public JsonPayload fillReport(JsonPayload payload) {
        payload = super.fillReport(payload);
        payload.put("app_count", 1);
        payload.put("magic_tag", "ss_app_log");

        Map headers = SdkHolder.reporter.getCommonParams();
        // Each field is written only if its key exists; app_version is stored as crash_version,
        // while version_name takes the app_version key.
        if (headers.containsKey("app_version")) payload.put("crash_version", headers.get("app_version"));
        if (headers.containsKey("version_name")) payload.put("app_version", headers.get("version_name"));

        if (headers.containsKey("version_code")) {
            try {
                // Stored as an int when parseable, e.g. "1234" becomes 1234; text like "1.2" makes
                // parseInt throw, so the raw value is kept instead.
                payload.put("crash_version_code", Integer.parseInt(headers.get("version_code").toString()));
            } catch (Exception e) {
                payload.put("crash_version_code", headers.get("version_code"));
            }
        }

        if (headers.containsKey("update_version_code")) {
            try {
                // Same int-or-raw fallback as crash_version_code.
                payload.put("crash_update_version_code", Integer.parseInt(headers.get("update_version_code").toString()));
            } catch (Exception e) {
                payload.put("crash_update_version_code", headers.get("update_version_code"));
            }
        }

        LogRecordBuilder header = LogRecordBuilder.create(context);
        header.setHeaders(SdkHolder.reporter.getCommonParams());
        header.setSettings(SdkHolder.getSettings().getValues());
        header.setSessionId(DeprecatedJavaHeader.generateId());
        payload.putHeader(header);
        AppUtils.addUniqueKey(payload, header, crashType);

        return payload;
    }
}
