/*
 * Serialises the key/value map from DeviceUtil.paramsMap into a JSON object string for a probe
 * query, falling back to the result of the pgla.a call when building it throws.
 */
package app.probe.Pgl;

import ads.mediation.callbacks.DeviceUtil;

import java.util.HashMap;

import org.json.JSONObject;

public final class ParamsProbe extends Probes.Probe {
    @Override
    public Object query(long callId, String name, Object args) {
        String string;
        JSONObject json = new JSONObject();
        try {
            HashMap<String, ?> map = DeviceUtil.paramsMap();
            // An empty map gives the string {}.
            for (String key : map.keySet()) {
                json.put(key, map.get(key));
            }
            string = json.toString();
        } catch (Throwable e) {
            string = (String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{});
        }
        return string;
    }
}
