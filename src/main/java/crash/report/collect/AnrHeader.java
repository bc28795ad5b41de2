/*
 * Fills an ANR crash report: after the base collector's fields, it builds a log header from the
 * reporter's common params, current settings and a fresh session id, stores that header, records
 * the process name, and finally passes payload, header and crash type to AppUtils.addUniqueKey.
 */
package crash.report.collect;

import app.core.events.CrashType;
import app.core.events.SdkHolder;
import app.crash.model.JsonPayload;
import app.crash.model.LogRecordBuilder;
import app.crash.util.ProcessNameUtils;
import app.location.fusion.AppUtils;

import android.content.Context;

public class AnrHeader extends CrashInfoCollector {

    public AnrHeader(Context context, ActivityTracker tracker, BatteryMonitor batteryMonitor) {
        super(CrashType.ANR, context, tracker, batteryMonitor);
    }

    @Override
    public JsonPayload fillReport(JsonPayload payload) {
        // Later puts go to the payload the superclass returns, which need not be the argument.
        payload = super.fillReport(payload);
        LogRecordBuilder header = LogRecordBuilder.create(context);
        header.setHeaders(SdkHolder.reporter.getCommonParams());
        header.setSettings(SdkHolder.getSettings().getValues());
        header.setSessionId(DeprecatedJavaHeader.generateId());
        payload.putHeader(header);
        payload.put("process_name", ProcessNameUtils.getProcessName(context));
        // Runs after the header is complete, since it takes that header and this collector's
        // crash type.
        AppUtils.addUniqueKey(payload, header, crashType);
        return payload;
    }
}
