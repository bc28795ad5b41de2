package standin.server;

import java.time.LocalDate;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * STAND-IN endpoints of the app's API server for the weather pages and Add City: the city list
 * (hot cities, and the cities whose name or parent matches a keyword), a city's life index and its
 * 40-day forecast (the city's weather pattern of data/forecast40.json laid over the 40 days from
 * today), and the public-IP and whois region lookups.
 */
public final class WeatherPagesRoutes {

    private WeatherPagesRoutes() {
    }

    public static void register() {
        StandInServer.route("/city/list", call -> {
            JSONObject all = new JSONObject(StandInServer.data("city_list.json"));
            String keyword = call.params.getOrDefault("keyword", "");
            JSONArray cities = all.getJSONArray("cities");
            JSONArray found = new JSONArray();
            for (int i = 0; i < cities.length(); i++) {
                JSONObject city = cities.getJSONObject(i);
                if (city.getString("cityName").contains(keyword) || city.getString("parentCity").contains(keyword)) {
                    found.put(city);
                }
            }
            return reply(new JSONObject().put("hot", all.getJSONArray("hot")).put("cities", found));
        });
        StandInServer.route("/weather/life", call ->
                reply(new JSONObject(StandInServer.data("life_index.json")).optJSONObject(call.params.get("cityId"))));
        StandInServer.route("/weather/days", call -> {
            JSONArray pattern = new JSONObject(StandInServer.data("forecast40.json")).optJSONArray(call.params.get("cityId"));
            if (pattern == null) {
                return reply(null);
            }
            JSONArray days = new JSONArray();
            LocalDate date = LocalDate.now();
            for (int i = 0; i < 40; i++, date = date.plusDays(1)) {
                JSONArray p = pattern.getJSONArray(i % pattern.length());
                days.put(new JSONObject().put("date", date.toString()).put("wea", p.get(0)).put("weaImg", p.get(1))
                        .put("temHigh", String.valueOf(p.get(2))).put("temLow", String.valueOf(p.get(3))));
            }
            return reply(new JSONObject().put("cityId", call.params.get("cityId")).put("list", days));
        });
        // The server listens on 127.0.0.1 only, so every caller's address is the loopback one.
        StandInServer.route("/ip", call -> "127.0.0.1\n");
        StandInServer.route("/ip.jsp", call -> {
            String ip = call.params.getOrDefault("ip", "");
            JSONObject region = new JSONObject(StandInServer.data("ip_region.json")).optJSONObject(ip);
            return (region == null ? new JSONObject().put("err", "noprovince") : region.put("err", "")).put("ip", ip).toString();
        });
    }

    private static String reply(Object data) throws Exception {
        return data == null
                ? new JSONObject().put("code", 404).put("msg", "unknown city").toString()
                : new JSONObject().put("code", 200).put("msg", "success").put("data", data).toString();
    }
}
