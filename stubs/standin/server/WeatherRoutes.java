package standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * STAND-IN for the weather endpoint of the app's API server: GET weather/day?cityId=... answers
 * {"code":200,"data":{...}} with that city's weather from data/weather.json, or code 404 for a
 * city the file doesn't hold.
 */
public final class WeatherRoutes {

    private WeatherRoutes() {
    }

    public static void register() {
        StandInServer.route("/weather/day", call -> {
            JsonObject cities = JsonParser.parseString(StandInServer.data("weather.json")).getAsJsonObject();
            String cityId = call.params.get("cityId");
            JsonObject reply = new JsonObject();
            if (cityId == null || !cities.has(cityId)) {
                reply.addProperty("code", 404);
                reply.addProperty("msg", "unknown city " + cityId);
            } else {
                reply.addProperty("code", 200);
                reply.add("data", cities.get(cityId));
            }
            return reply.toString();
        });
    }
}
