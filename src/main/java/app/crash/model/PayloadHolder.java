/*
 * Holds a labelled JSON payload together with an enabled flag.
 */
package app.crash.model;

import org.json.JSONObject;

public class PayloadHolder {
    public String label;
    public JSONObject payload;
    public boolean enabled;
}
