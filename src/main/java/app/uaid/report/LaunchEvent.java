/*
 * Builds a JSON object from the event's name, version, params and the current time, logs it at
 * info level under the given tag, and returns the same text.
 */
package app.uaid.report;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** A conversion event (such as "launch_app") sent on the event reporter's channel. */
public class LaunchEvent {
    public final String name;
    public String version;
    public Map<String, ?> params;

    public LaunchEvent(String name) {
        this.name = name;
    }

    /** Sends the event as one JSON line on the log channel named channel; returns that line. */
    public String send(String channel) {
        JSONObject json = new JSONObject();
        try {
            json.put("event", name);
            json.put("version", version);
            // With org.json, putting a null value removes the key, so a null version or null
            // params is left out of the line rather than written as null.
            json.put("params", params == null ? null : new JSONObject(params));
            json.put("local_time_ms", System.currentTimeMillis());
        } catch (JSONException ignored) {
        }
        // The tag is the channel argument, so readers of the log filter on that name.
        Log.i(channel, json.toString());
        return json.toString();
    }
}
