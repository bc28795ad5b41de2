package app.crash.model;

import app.location.fusion.AppUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

// A mutable JSONObject wrapper used as the event payload
public class JsonPayload {
    public JSONObject json;

    public JsonPayload() {
        this.json = new JSONObject();
    }

    // Puts the record's header under the "header" key; returns this for chaining
    public JsonPayload putHeader(LogRecordBuilder logRecordBuilder) {
        put("header", logRecordBuilder.header);
        return this;
    }

    /**
     * Failures from JSONObject.put are reported, not thrown, so that key is simply left out. A
     * null value removes the key instead of storing it.
     */
    public void put(@NonNull String key, @Nullable Object value) {
        try {
            this.json.put(key, value);
        } catch (Exception e) {
            AppUtils.reportNpthError(e);
        }
    }

    /**
     * Wraps the given object without copying, so later puts also change the caller's object.
     */
    public JsonPayload(JSONObject object) {
        this.json = object;
    }
}
