// Stand-in for the member app's backend server, used by the tests and the start command.
// Container royalty: each member's hours per contract year; the year's figures, additional hours
// and history are computed from them. Also the rules page.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContainerRoyaltyEndpoints {

    private final BackendState state;
    private final JsonObject data;
    /** userId -> (contract year -> stored record: contractHours, daysWorked, pvwHours, miscHours, compensation, note). */
    private final Map<String, Map<Integer, JsonObject>> years = new HashMap<>();

    public ContainerRoyaltyEndpoints(BackendState state) {
        this.state = state;
        data = state.loadArea("container-royalty");
        int thisYear = LocalDate.now(ZoneOffset.UTC).getYear();
        for (JsonElement element : data.getAsJsonArray("years")) {
            JsonObject record = element.getAsJsonObject();
            int year = thisYear - record.get("yearsAgo").getAsInt();
            years.computeIfAbsent(record.get("userId").getAsString(), id -> new HashMap<>()).put(year, record);
        }
    }

    public void addRoutes(List<Route> routes) {
        routes.add(new Route("GET", "api/user/container-royalty/home.json", true, this::home));
        routes.add(new Route("GET", "api/user/container-royalty/additional-hours.json", true, this::additionalHours));
        routes.add(new Route("GET", "api/user/container-royalty/history.json", true, this::history));
        routes.add(new Route("GET", "api/pages/crer.json", false, request -> ApiReply.ok(data.get("rulesPage"))));
    }

    /** GET home.json?inputDate=<ms>: the figures of the UTC year of inputDate. */
    private ApiReply home(ApiRequest request) {
        Integer year = yearOf(request);
        if (year == null) {
            return ApiReply.error(400, "inputDate", "inputDate must be a time in milliseconds.");
        }
        Map<Integer, JsonObject> mine = recordsOf(request.user);
        JsonObject record = mine.get(year);
        JsonObject cr = new JsonObject();
        cr.addProperty("contractYear", String.valueOf(year));
        cr.addProperty("yTDHours", record == null ? 0 : record.get("contractHours").getAsLong());
        cr.addProperty("addlHoursTotal", additionalHours(mine, year));
        long total = totalHours(mine, year);
        cr.addProperty("totalHours", total);
        cr.addProperty("consecutiveYears", consecutiveYears(mine, year));
        int minimum = data.get(year <= 2021 ? "minimumHoursUpTo2021" : "minimumHours").getAsInt();
        cr.addProperty("hoursForCheck", Math.max(0, minimum - total));
        cr.addProperty("averageHours", averageHours(mine, year));
        cr.addProperty("wCAppNote", record == null ? "" : record.get("note").getAsString());
        cr.addProperty("workerId", BackendState.stringField(request.user, "workerId"));
        return ApiReply.ok("cr", cr);
    }

    /** GET additional-hours.json?inputDate=<ms>: the year's PVW, miscellaneous and compensation hours. */
    private ApiReply additionalHours(ApiRequest request) {
        Integer year = yearOf(request);
        if (year == null) {
            return ApiReply.error(400, "inputDate", "inputDate must be a time in milliseconds.");
        }
        Map<Integer, JsonObject> mine = recordsOf(request.user);
        JsonObject record = mine.get(year);
        JsonObject cr = new JsonObject();
        cr.addProperty("pVWHours", record == null ? 0 : record.get("pvwHours").getAsLong());
        cr.addProperty("miscHours", record == null ? 0 : record.get("miscHours").getAsLong());
        cr.addProperty("wCDays", compensationDays(record, year));
        cr.addProperty("averageDailyHours", averageDailyHours(mine, year));
        cr.addProperty("compensationHours", compensationDays(record, year) * averageDailyHours(mine, year));
        JsonArray breakDown = new JsonArray();
        if (record != null) {
            for (JsonElement element : record.getAsJsonArray("compensation")) {
                JsonObject period = element.getAsJsonObject();
                JsonObject dated = new JsonObject();
                dated.addProperty("startDate", dated(year, period.get("startDate").getAsString()));
                dated.addProperty("endDate", dated(year, period.get("endDate").getAsString()));
                breakDown.add(dated);
            }
        }
        JsonObject body = new JsonObject();
        body.add("cr", cr);
        body.add("hoursBreakDown", breakDown);
        return ApiReply.ok(body);
    }

    /** GET history.json: every contract year of the member, newest first. */
    private ApiReply history(ApiRequest request) {
        Map<Integer, JsonObject> mine = recordsOf(request.user);
        JsonArray list = new JsonArray();
        mine.keySet().stream().sorted((a, b) -> b - a).forEach(year -> {
            JsonObject row = new JsonObject();
            row.addProperty("contractYear", String.valueOf(year));
            row.addProperty("totalHours", totalHours(mine, year));
            row.addProperty("breakInService", isBreak(mine, year) ? 1 : 0);
            row.addProperty("consecutiveYears", consecutiveYears(mine, year));
            list.add(row);
        });
        return ApiReply.ok("cr", list);
    }

    // ---- the figures, from the stored records ----

    private Map<Integer, JsonObject> recordsOf(JsonObject user) {
        return years.getOrDefault(BackendState.stringField(user, "userId"), Map.of());
    }

    /** Days of the year's closed compensation periods, both ends counted; an open period counts none yet. */
    private static long compensationDays(JsonObject record, int year) {
        long days = 0;
        if (record != null) {
            for (JsonElement element : record.getAsJsonArray("compensation")) {
                JsonObject period = element.getAsJsonObject();
                if (!period.get("endDate").getAsString().isEmpty()) {
                    LocalDate start = LocalDate.parse(dated(year, period.get("startDate").getAsString()));
                    LocalDate end = LocalDate.parse(dated(year, period.get("endDate").getAsString()));
                    days += ChronoUnit.DAYS.between(start, end) + 1;
                }
            }
        }
        return days;
    }

    /** Compensation days are credited at the previous year's contract hours per day worked. */
    private static long averageDailyHours(Map<Integer, JsonObject> mine, int year) {
        JsonObject previous = mine.get(year - 1);
        if (previous == null || previous.get("daysWorked").getAsLong() == 0) {
            return 0;
        }
        return Math.round(previous.get("contractHours").getAsDouble() / previous.get("daysWorked").getAsDouble());
    }

    private static long additionalHours(Map<Integer, JsonObject> mine, int year) {
        JsonObject record = mine.get(year);
        if (record == null) {
            return 0;
        }
        return record.get("pvwHours").getAsLong() + record.get("miscHours").getAsLong()
                + compensationDays(record, year) * averageDailyHours(mine, year);
    }

    private static long totalHours(Map<Integer, JsonObject> mine, int year) {
        JsonObject record = mine.get(year);
        return record == null ? 0 : record.get("contractHours").getAsLong() + additionalHours(mine, year);
    }

    /** A year without a record or under the minimum is a break in service. */
    private boolean isBreak(Map<Integer, JsonObject> mine, int year) {
        return totalHours(mine, year) < data.get("breakBelowHours").getAsLong();
    }

    /** Years without a break, up to and including this one. */
    private long consecutiveYears(Map<Integer, JsonObject> mine, int year) {
        int count = 0;
        while (mine.containsKey(year - count) && !isBreak(mine, year - count)) {
            count++;
        }
        return count;
    }

    /** The average total of this year and the two before, over those with a record. */
    private static long averageHours(Map<Integer, JsonObject> mine, int year) {
        long sum = 0;
        int counted = 0;
        for (int y = year; y > year - 3; y--) {
            if (mine.containsKey(y)) {
                sum += totalHours(mine, y);
                counted++;
            }
        }
        return counted == 0 ? 0 : Math.round((double) sum / counted);
    }

    // ---- helpers ----

    private static Integer yearOf(ApiRequest request) {
        LocalDate day = request.day("inputDate");
        return day == null ? null : day.getYear();
    }

    /** "MM-dd" of a year as "yyyy-MM-dd"; "" stays "". */
    private static String dated(int year, String monthDay) {
        return monthDay.isEmpty() ? "" : year + "-" + monthDay;
    }
}
