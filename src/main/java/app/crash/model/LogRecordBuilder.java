/*
 * Builds a report header JSON in steps: create stores device and package facts, setHeaders copies
 * in the app's params, setSettings nests the stored SDK settings, and setSessionId adds the
 * session. Every write goes through put, which swallows errors, so a bad value is skipped rather
 * than failing the report. A later write of a key replaces the earlier one, so app params can
 * override device fields.
 */
package app.crash.model;

import android.content.Context;
import android.os.Build;

import org.json.JSONObject;

import java.util.Map;

/** Builds the "header" object of a report: device, app params, SDK settings and session. */
public class LogRecordBuilder {
    public final JSONObject header = new JSONObject();
    /** The same object as header; AppUtils adds the report's unique_key through it. */
    public final JSONObject json = header;

    public static LogRecordBuilder create(Context context) {
        LogRecordBuilder builder = new LogRecordBuilder();
        builder.put("os", "Android");
        builder.put("os_version", Build.VERSION.RELEASE);
        builder.put("os_api", Build.VERSION.SDK_INT);
        builder.put("device_model", Build.MODEL);
        builder.put("device_brand", Build.BRAND);
        builder.put("package", context.getPackageName());
        return builder;
    }

    public void setHeaders(Map<String, ?> params) {
        if (params != null) {
            // Entries are put in map iteration order, and a key that create already set is
            // overwritten.
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
    }

    public void setSettings(Map<String, ?> settings) {
        // A null map puts null under "settings", which JSONObject.put treats as removing that key.
        put("settings", settings == null ? null : new JSONObject(settings));
    }

    public void setSessionId(String sessionId) {
        put("session_id", sessionId);
    }

    private void put(String key, Object value) {
        try {
            // A failure, such as a non-finite number, leaves the header without that key.
            header.put(key, value);
        } catch (Exception ignored) {
        }
    }
}
