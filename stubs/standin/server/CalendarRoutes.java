package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * STAND-IN endpoints of the calendar API on {@link StandInServer}: the days of a month with their
 * holiday marks, the coming festivals from a date, and today in history, answered from
 * data/calendar_holidays.json, data/festivals.json and data/today_history.json.
 */
public final class CalendarRoutes {
    private CalendarRoutes() {
    }

    public static void register() {
        StandInServer.route("/calendar/month", call -> {
            int year = Integer.parseInt(call.params.get("year"));
            int month = Integer.parseInt(call.params.get("month"));
            JsonObject holidays = JsonParser.parseString(StandInServer.data("calendar_holidays.json")).getAsJsonObject();
            JsonArray days = new JsonArray();
            LocalDate first = LocalDate.of(year, month, 1);
            for (LocalDate d = first; d.getMonthValue() == month; d = d.plusDays(1)) {
                JsonObject day = new JsonObject();
                day.addProperty("date", d.toString());
                JsonElement mark = holidays.get(d.toString());
                day.addProperty("holiday", mark == null ? "" : mark.getAsString());
                days.add(day);
            }
            JsonObject data = new JsonObject();
            data.addProperty("year", year);
            data.addProperty("month", month);
            data.add("days", days);
            return ok(data);
        });
        StandInServer.route("/calendar/festivals", call -> {
            LocalDate from = LocalDate.parse(call.params.get("date"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(StandInServer.data("festivals.json")).getAsJsonArray()) {
                JsonObject festival = e.getAsJsonObject();
                LocalDate next = LocalDate.parse(from.getYear() + "-" + festival.get("date").getAsString());
                if (next.isBefore(from)) {
                    next = next.plusYears(1);
                }
                JsonObject vo = new JsonObject();
                vo.addProperty("name", festival.get("name").getAsString());
                vo.addProperty("date", next.toString());
                vo.addProperty("days", ChronoUnit.DAYS.between(from, next));
                list.add(vo);
            }
            list.sort(Comparator.comparingInt(vo -> vo.get("days").getAsInt()));
            JsonArray festivals = new JsonArray();
            list.forEach(festivals::add);
            JsonObject data = new JsonObject();
            data.add("festivalVOList", festivals);
            return ok(data);
        });
        StandInServer.route("/calendar/todayHistory", call -> {
            String key = String.format("%02d-%02d", Integer.parseInt(call.params.get("month")), Integer.parseInt(call.params.get("day")));
            JsonElement events = JsonParser.parseString(StandInServer.data("today_history.json")).getAsJsonObject().get(key);
            JsonObject data = new JsonObject();
            data.add("result", events == null ? new JsonArray() : events);
            return ok(data);
        });
    }

    private static String ok(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.add("data", data);
        return answer.toString();
    }
}
