package app.crash.report;

import app.core.events.CrashType;
import app.crash.ReportCenter;
import app.crash.event.collect.CrashCollector;
import app.crash.model.JsonPayload;
import app.thread.pool.PriorityTask;

import com.bytedance.sdk.component.qz.zl.z;

import org.json.JSONObject;

// Task that collects a user-defined Java report and writes it on a separate thread
public final class CustomJavaReportTask extends PriorityTask {
    public final String bodyString;

    /**
     * A null body leaves the "data" key out, because JSONObject.put removes a key for null.
     */
    public CustomJavaReportTask(String body) {
        this.bodyString = body;
    }

    @Override
    public void run() {
        // Any failure while collecting or starting the writer is swallowed, so run() never throws.
        try {
            // Build payload with the raw body string and mark it as user-defined
            JsonPayload payload = new JsonPayload();
            payload.put("data", this.bodyString);
            payload.put("userdefine", 1);
            // Let the collector fill in the payload, then write it on a separate thread
            JsonPayload collected = CrashCollector.getInstance().collect(CrashType.CUSTOM_JAVA, payload);
            if (collected != null) {
                ReportCenter.ReportManager reportManager = ReportCenter.ReportManager.getInstance();
                JSONObject object = collected.json;
                // Only a non-null, non-empty collected object is written. Otherwise the report is
                // dropped silently.
                if (object != null && object.length() != 0) {
                    ReportCenter.WriteTask writeTask = new ReportCenter.WriteTask(reportManager, object);
                    new z(writeTask, "hreadExecutor").start();
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
