package standin.server;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * STAND-IN for the location server and its record upload endpoint, which can't be had here.
 * /loc/query turns the wifi (&wf=bssid;level;...) and cell (&cl=mcc|mnc|area|cell|radio) records
 * of a query into a position from the table of known access points and cells in
 * data/location_table.json: the signal-weighted mean of the known access points, else the known
 * serving cell, else type 167 (no position). /loc/upload and /loc/nav store each batch of records they get.
 */
public final class LocationRoutes {
    /** The record batches received, one list of lines per upload, in order. */
    public static final List<List<String>> BATCHES = Collections.synchronizedList(new ArrayList<>());

    private LocationRoutes() {
    }

    public static void register() {
        StandInServer.route("/loc/query", LocationRoutes::locate);
        StandInServer.Route store = call -> {
            String body = new String(call.body, StandardCharsets.UTF_8);
            List<String> lines = new ArrayList<>();
            for (String line : body.split("\n")) {
                if (!line.isEmpty()) {
                    lines.add(line);
                }
            }
            BATCHES.add(lines);
            return "{\"code\":0,\"stored\":" + lines.size() + "}";
        };
        StandInServer.route("/loc/upload", store);
        StandInServer.route("/loc/nav", store);
    }

    private static String locate(StandInServer.Call call) throws Exception {
        JSONObject table = new JSONObject(StandInServer.data("location_table.json"));
        String query = call.params.get("req");
        String wf = param(query, "wf");
        String cl = param(query, "cl");
        double lat = 0, lon = 0, weights = 0;
        String city = null;
        if (wf != null) {
            JSONObject known = table.getJSONObject("wifi");
            for (String entry : wf.split("\\|")) {
                String[] parts = entry.split(";");
                JSONObject ap = known.optJSONObject(parts[0].toLowerCase(Locale.ROOT));
                if (ap == null || parts.length < 2) {
                    continue;
                }
                double w = Math.max(1, 110 - Integer.parseInt(parts[1]));
                lat += ap.getDouble("lat") * w;
                lon += ap.getDouble("lon") * w;
                weights += w;
                city = ap.optString("city", null);
            }
        }
        double radius = 40;
        if (weights == 0 && cl != null) {
            String[] c = cl.split("\\|");
            JSONObject cell = c.length >= 4
                    ? table.getJSONObject("cells").optJSONObject(c[0] + "|" + c[1] + "|" + c[2] + "|" + c[3]) : null;
            if (cell != null) {
                lat = cell.getDouble("lat");
                lon = cell.getDouble("lon");
                weights = 1;
                radius = 500;
                city = cell.optString("city", null);
            }
        }
        if (weights == 0) {
            return "{\"loctype\":167}";
        }
        JSONObject answer = new JSONObject();
        answer.put("loctype", 161);
        answer.put("lat", lat / weights);
        answer.put("lon", lon / weights);
        answer.put("radius", radius);
        answer.put("addr", new JSONObject().put("city", city));
        return answer.toString();
    }

    private static String param(String query, String key) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            if (pair.startsWith(key + "=")) {
                return pair.substring(key.length() + 1);
            }
        }
        return null;
    }
}
