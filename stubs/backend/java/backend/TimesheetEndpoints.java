// Stand-in for the member app's backend server, used by the tests and the start command.
// Hours: the signed-in member's timesheets by month, week, contract year and calendar year, one
// ticket's lines, the year-to-date hours and pay, and Home's last-week summary, all computed from
// stubs/backend/data/timesheet.json.
// Every date the app sends is epoch milliseconds, taken as its UTC day, month or year.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

public class TimesheetEndpoints {

    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MMM yyyy", Locale.US);

    /** Worker id -> {"ytd": {...}, "timesheets": [...]}. */
    private final JsonObject workers;

    public TimesheetEndpoints(BackendState state) {
        this.workers = state.loadArea("timesheet").getAsJsonObject("workers");
    }

    public void addRoutes(List<Route> routes) {
        routes.add(new Route("GET", "api/user/timesheet/daily.json", true, this::daily));
        routes.add(new Route("GET", "api/user/timesheet/week-data.json", true, this::weekData));
        routes.add(new Route("GET", "api/user/timesheet/weekly.json", true, this::weekly));
        routes.add(new Route("GET", "api/user/timesheet/contract-year.json", true, this::contractYear));
        routes.add(new Route("GET", "api/user/timesheet/calendar-year.json", true, this::calendarYear));
        routes.add(new Route("GET", "api/user/timesheet/detail.json", true, this::detail));
        routes.add(new Route("GET", "api/wgma/pay-hours.json", true, this::payHours));
        routes.add(new Route("GET", "api/hours/pay-hours.json", true, this::payHours));
    }

    /** GET api/user/timesheet/daily.json?date=: the tickets worked in the UTC month of date. */
    public ApiReply daily(ApiRequest request) {
        LocalDate day = request.day("date");
        if (day == null) {
            return badDate("date");
        }
        YearMonth month = YearMonth.from(day);
        return rows(request, t -> YearMonth.from(date(t, "transactionDate")).equals(month));
    }

    /** GET api/user/timesheet/week-data.json?date=: the tickets of the week paid on the check of that UTC day. */
    public ApiReply weekData(ApiRequest request) {
        LocalDate day = request.day("date");
        if (day == null) {
            return badDate("date");
        }
        return rows(request, t -> date(t, "checkDate").equals(day));
    }

    /** GET api/user/timesheet/weekly.json?date=: one row a week whose check falls in the UTC month of date. */
    public ApiReply weekly(ApiRequest request) {
        LocalDate day = request.day("date");
        if (day == null) {
            return badDate("date");
        }
        YearMonth month = YearMonth.from(day);
        Map<String, JsonObject> weeks = totals(request,
                t -> YearMonth.from(date(t, "checkDate")).equals(month), t -> str(t, "checkDate"));
        JsonArray rows = new JsonArray();
        weeks.forEach((checkDate, week) -> {
            week.addProperty("checkDate", checkDate);
            week.addProperty("calendarYear", checkDate.substring(0, 4));
            rows.add(week);
        });
        return list(rows);
    }

    /**
     * GET api/user/timesheet/contract-year.json?date=&isFirst=: one row a month of the contract year
     * (October to September) holding the UTC day of date.
     */
    public ApiReply contractYear(ApiRequest request) {
        LocalDate day = request.day("date");
        if (day == null || !isFirstValid(request)) {
            return day == null ? badDate("date") : badIsFirst();
        }
        int startYear = day.getMonthValue() >= 10 ? day.getYear() : day.getYear() - 1;
        LocalDate start = LocalDate.of(startYear, 10, 1);
        LocalDate end = start.plusYears(1);
        String contractYear = startYear + "-" + (startYear + 1);
        JsonArray rows = new JsonArray();
        totals(request, t -> !date(t, "transactionDate").isBefore(start) && date(t, "transactionDate").isBefore(end),
                t -> MONTH.format(date(t, "transactionDate"))).forEach((month, row) -> {
            row.addProperty("month", month);
            row.addProperty("contractYear", contractYear);
            rows.add(row);
        });
        return list(rows);
    }

    /** GET api/user/timesheet/calendar-year.json?date=&isFirst=: one row a month of the UTC year of date. */
    public ApiReply calendarYear(ApiRequest request) {
        LocalDate day = request.day("date");
        if (day == null || !isFirstValid(request)) {
            return day == null ? badDate("date") : badIsFirst();
        }
        int year = day.getYear();
        JsonArray rows = new JsonArray();
        totals(request, t -> date(t, "transactionDate").getYear() == year,
                t -> MONTH.format(date(t, "transactionDate"))).forEach((month, row) -> {
            row.addProperty("month", month);
            row.addProperty("calendarYear", String.valueOf(year));
            rows.add(row);
        });
        JsonObject body = list(rows).body.getAsJsonObject();
        body.addProperty("previousYear", String.valueOf(year - 1));
        body.addProperty("nextYear", String.valueOf(year + 1));
        return ApiReply.ok(body);
    }

    /** GET api/user/timesheet/detail.json?ticketNumber=&transactionDate=: the ticket's job-code lines. */
    public ApiReply detail(ApiRequest request) {
        String ticket = request.query.get("ticketNumber");
        String transactionDate = request.query.get("transactionDate");
        for (JsonElement element : timesheets(request.user)) {
            JsonObject t = element.getAsJsonObject();
            if (str(t, "ticketNumber").equals(ticket) && str(t, "transactionDate").equals(transactionDate)) {
                JsonArray lines = new JsonArray();
                for (JsonElement line : t.getAsJsonArray("lines")) {
                    JsonObject row = header(request.user, t);
                    row.remove("fundHours");
                    row.remove("gross");
                    JsonObject l = line.getAsJsonObject();
                    l.keySet().forEach(key -> row.add(key, l.get(key)));
                    double[] pay = pay(l);
                    row.addProperty("fundHours", pay[0]);
                    row.addProperty("gross", pay[1]);
                    row.addProperty("totalPay", pay[2]);
                    lines.add(row);
                }
                return list(lines);
            }
        }
        return ApiReply.error(404, "ticketNumber", "No timesheet " + ticket + " on " + transactionDate + ".");
    }

    /**
     * GET api/wgma/pay-hours.json and api/hours/pay-hours.json?workerId=: the member's year-to-date
     * hours and gross pay, per local and in all, the benefit hour levels and the last day worked.
     */
    public ApiReply payHours(ApiRequest request) {
        String workerId = BackendState.stringField(request.user, "workerId");
        if (!String.valueOf(request.query.get("workerId")).equals(workerId)) {
            return ApiReply.error(403, "workerId", "You can only see your own hours.");
        }
        JsonObject ytd = ytd(request.user);
        String primary = BackendState.stringField(request.user, "primaryLocal");
        String one = BackendState.stringField(request.user, "additionalLocalOne");
        String two = BackendState.stringField(request.user, "additionalLocalTwo");

        double total = 0, gross = 0, primaryHours = 0, oneHours = 0, twoHours = 0, other = 0;
        JsonArray additional = new JsonArray();
        for (JsonElement element : ytd.has("locals") ? ytd.getAsJsonArray("locals") : new JsonArray()) {
            JsonObject local = element.getAsJsonObject();
            String localId = str(local, "localId");
            double hours = local.get("hours").getAsDouble();
            total += hours;
            gross += local.get("gross").getAsDouble();
            if (localId.equals(primary)) {
                primaryHours = hours;
                continue;
            }
            if (localId.equals(one)) {
                oneHours = hours;
            } else if (localId.equals(two)) {
                twoHours = hours;
            } else {
                other += hours;
            }
            JsonObject row = new JsonObject();
            row.addProperty("localId", localId);
            row.addProperty("localHours", hours);
            row.addProperty("primary", false);
            row.addProperty("workerId", workerId);
            row.addProperty("userId", BackendState.stringField(request.user, "userId"));
            additional.add(row);
        }
        long lastWorked = 0;
        for (JsonElement t : timesheets(request.user)) {
            LocalDate day = date(t.getAsJsonObject(), "transactionDate");
            lastWorked = Math.max(lastWorked, day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
        }

        JsonObject payAndHours = new JsonObject();
        for (String field : new String[]{"workerId", "firstName", "lastName", "middleInitial", "ssn", "primaryLocal"}) {
            payAndHours.add(field, request.user.get(field));
        }
        payAndHours.addProperty("ytdLocal", primaryHours);
        payAndHours.addProperty("ytdAdditionalLocalOne", oneHours);
        payAndHours.addProperty("ytdAdditionalLocalTwo", twoHours);
        payAndHours.addProperty("ytdOtherLocal", other);
        payAndHours.add("ytdadditionalLocals", additional);
        payAndHours.add("additionalLocals", request.user.get("additionalLocals"));
        payAndHours.addProperty("totalContractHour", total);
        payAndHours.addProperty("calenderGross", gross);
        for (String level : new String[]{"welfareHours", "pensionHours", "containerRoyaltyHours"}) {
            payAndHours.addProperty(level, ytd.has(level) ? ytd.get(level).getAsDouble() : 0);
        }
        payAndHours.addProperty("dateLastWorked", lastWorked);
        return ApiReply.ok("payAndHours", payAndHours);
    }

    /**
     * Home's summary (HomeEndpoints answers api/user/timesheet/home.json with it): "weekly", the totals
     * of the user's latest check date ("last week"), and "daily", one row a local with the totals of
     * that local's latest check date and its year-to-date hours and gross.
     */
    JsonObject lastWeek(JsonObject user) {
        String last = "";
        Map<String, JsonObject> locals = new LinkedHashMap<>();
        for (JsonElement element : timesheets(user)) {
            JsonObject t = element.getAsJsonObject();
            String checkDate = str(t, "checkDate");
            last = checkDate.compareTo(last) > 0 ? checkDate : last;
            JsonObject row = locals.computeIfAbsent(str(t, "localId"), local -> new JsonObject());
            if (!row.has("maxCheckDate") || checkDate.compareTo(str(row, "maxCheckDate")) > 0) {
                row.addProperty("maxCheckDate", checkDate);
            }
        }
        JsonObject ytdLocals = new JsonObject();
        JsonObject ytd = ytd(user);
        for (JsonElement local : ytd.has("locals") ? ytd.getAsJsonArray("locals") : new JsonArray()) {
            ytdLocals.add(str(local.getAsJsonObject(), "localId"), local);
        }
        JsonArray daily = new JsonArray();
        locals.forEach((localId, row) -> {
            row.addProperty("autoId", String.valueOf(daily.size() + 1));
            row.addProperty("workerID", BackendState.stringField(user, "workerId"));
            row.addProperty("homeLocal", BackendState.stringField(user, "primaryLocal"));
            row.addProperty("workLocal", localId);
            for (String total : new String[]{"maxWeekHours", "maxWeekGross", "maxWeekTotalPay"}) {
                row.addProperty(total, 0.0);
            }
            JsonObject local = ytdLocals.has(localId) ? ytdLocals.getAsJsonObject(localId) : null;
            row.addProperty("totalContractHours", local == null ? 0 : local.get("hours").getAsDouble());
            row.addProperty("calendarGross", local == null ? 0 : local.get("gross").getAsDouble());
            daily.add(row);
        });

        JsonObject weekly = new JsonObject();
        for (JsonElement element : timesheets(user)) {
            JsonObject t = element.getAsJsonObject();
            JsonObject row = locals.get(str(t, "localId"));
            boolean lastWeek = str(t, "checkDate").equals(last);
            boolean localsWeek = str(t, "checkDate").equals(str(row, "maxCheckDate"));
            if (lastWeek && !weekly.has("checkDate")) {
                weekly.addProperty("checkDate", last);
                weekly.addProperty("periodEndDate", str(t, "periodEndDate"));
                weekly.addProperty("calendarYear", last.substring(0, 4));
                weekly.addProperty("recordStatus", "A");
                weekly.addProperty("fundHours", 0.0);
                weekly.addProperty("gross", 0.0);
            }
            if (localsWeek) {
                row.addProperty("maxPEDate", str(t, "periodEndDate"));
            }
            for (JsonElement line : t.getAsJsonArray("lines")) {
                double[] pay = pay(line.getAsJsonObject());
                if (lastWeek) {
                    add(weekly, "fundHours", pay[0]);
                    add(weekly, "gross", pay[1]);
                }
                if (localsWeek) {
                    add(row, "maxWeekHours", pay[0]);
                    add(row, "maxWeekGross", pay[1]);
                    add(row, "maxWeekTotalPay", pay[2]);
                }
            }
        }
        JsonObject summary = new JsonObject();
        summary.add("weekly", weekly);
        summary.add("daily", daily);
        return summary;
    }

    // ---- helpers ----

    /** The user's stored year-to-date figures: hours and gross per local, and the benefit hour levels. */
    private JsonObject ytd(JsonObject user) {
        String workerId = BackendState.stringField(user, "workerId");
        JsonObject worker = workerId != null && workers.has(workerId) ? workers.getAsJsonObject(workerId) : new JsonObject();
        return worker.has("ytd") ? worker.getAsJsonObject("ytd") : new JsonObject();
    }

    /** The user's tickets, in the stored order; none for a user without a worker id or records. */
    private JsonArray timesheets(JsonObject user) {
        String workerId = BackendState.stringField(user, "workerId");
        if (workerId == null || !workers.has(workerId)) {
            return new JsonArray();
        }
        return workers.getAsJsonObject(workerId).getAsJsonArray("timesheets");
    }

    /** {"timesheet": [one row a ticket that passes]}, each row the ticket's header with its hours and gross. */
    private ApiReply rows(ApiRequest request, Predicate<JsonObject> wanted) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : timesheets(request.user)) {
            if (wanted.test(element.getAsJsonObject())) {
                rows.add(header(request.user, element.getAsJsonObject()));
            }
        }
        return list(rows);
    }

    /** Hours and pay of the tickets that pass, summed per key in first-seen order (tickets are stored by date). */
    private Map<String, JsonObject> totals(ApiRequest request, Predicate<JsonObject> wanted,
                                           Function<JsonObject, String> key) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonElement element : timesheets(request.user)) {
            JsonObject t = element.getAsJsonObject();
            if (!wanted.test(t)) {
                continue;
            }
            JsonObject group = groups.computeIfAbsent(key.apply(t), k -> {
                JsonObject g = new JsonObject();
                g.addProperty("autoId", String.valueOf(groups.size() + 1));
                g.addProperty("workerId", BackendState.stringField(request.user, "workerId"));
                g.addProperty("periodEndDate", str(t, "periodEndDate"));
                for (String field : new String[]{"fundHours", "gross", "straightTime", "overTime", "otherHours"}) {
                    g.addProperty(field, 0.0);
                }
                return g;
            });
            for (JsonElement line : t.getAsJsonArray("lines")) {
                JsonObject l = line.getAsJsonObject();
                double[] pay = pay(l);
                add(group, "fundHours", pay[0]);
                add(group, "gross", pay[1]);
                add(group, "straightTime", l.get("straightTime").getAsDouble());
                add(group, "overTime", l.get("overtime").getAsDouble());
                add(group, "otherHours", l.get("doubleTime").getAsDouble() + l.get("flexibleTime").getAsDouble());
            }
        }
        return groups;
    }

    /** A ticket's header fields (no lines) with its summed hours and gross, as the daily lists read it. */
    private static JsonObject header(JsonObject user, JsonObject ticket) {
        JsonObject row = ticket.deepCopy();
        row.remove("lines");
        double hours = 0, gross = 0;
        for (JsonElement line : ticket.getAsJsonArray("lines")) {
            double[] pay = pay(line.getAsJsonObject());
            hours += pay[0];
            gross += pay[1];
        }
        row.addProperty("fundHours", hours);
        row.addProperty("gross", gross);
        row.addProperty("autoId", str(ticket, "ticketNumber"));
        row.addProperty("workerId", BackendState.stringField(user, "workerId"));
        row.addProperty("month", MONTH.format(date(ticket, "transactionDate")));
        return row;
    }

    /** {fund hours, gross, total pay} of one job-code line. */
    private static double[] pay(JsonObject line) {
        double st = line.get("straightTime").getAsDouble();
        double ot = line.get("overtime").getAsDouble();
        double dt = line.get("doubleTime").getAsDouble();
        double ft = line.get("flexibleTime").getAsDouble();
        double gross = line.get("rate").getAsDouble() * (st + 1.5 * ot + 2 * dt + ft);
        return new double[]{st + ot + dt + ft, gross, gross + line.get("mealsAndTools").getAsDouble()};
    }

    private static void add(JsonObject object, String field, double amount) {
        object.addProperty(field, object.get(field).getAsDouble() + amount);
    }

    private static ApiReply list(JsonArray rows) {
        return ApiReply.ok("timesheet", rows);
    }

    private static String str(JsonObject object, String name) {
        return BackendState.stringField(object, name);
    }

    private static LocalDate date(JsonObject ticket, String field) {
        return LocalDate.parse(str(ticket, field));
    }

    private static boolean isFirstValid(ApiRequest request) {
        String isFirst = request.query.get("isFirst");
        return "0".equals(isFirst) || "1".equals(isFirst);
    }

    private static ApiReply badDate(String name) {
        return ApiReply.error(400, name, "The " + name + " must be a time in milliseconds.");
    }

    private static ApiReply badIsFirst() {
        return ApiReply.error(400, "isFirst", "isFirst must be 0 or 1.");
    }
}
