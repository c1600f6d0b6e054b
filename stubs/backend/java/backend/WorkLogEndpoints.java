// Stand-in for the member app's backend server, used by the tests and the start command.
// Work logs: each member's own logs, listed by UTC month with totals, added, updated, deleted and
// exported by e-mail (written to the log, as there is no mail server).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class WorkLogEndpoints {

    /** The fields of a log the member fills in; the rest (ids, status, audit fields) the server keeps. */
    private static final String[] EDITABLE = {"date", "primaryLocal", "workerId", "timeOn", "timeOff",
            "totalHours", "totalGrossPay", "company", "jobType", "vesselName", "timesheetNumber", "terminal",
            "dock", "hatch", "jobTitle", "foreman", "notes", "export_date", "export_time_on", "export_time_off"};
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM/dd/yyyy").withZone(ZoneOffset.UTC);

    private final BackendState state;
    private final List<JsonObject> logs = new ArrayList<>();
    private long nextId;

    public WorkLogEndpoints(BackendState state) {
        this.state = state;
        for (JsonElement log : state.loadArea("work-log").getAsJsonArray("logs")) {
            logs.add(log.getAsJsonObject());
            nextId = Math.max(nextId, Long.parseLong(BackendState.stringField(log.getAsJsonObject(), "logId")));
        }
    }

    public void addRoutes(List<Route> routes) {
        routes.add(new Route("GET", "api/user/work-log-list.json", true, this::list));
        routes.add(new Route("POST", "api/user/work-log.json", true, this::add));
        routes.add(new Route("POST", "api/user/work-log-update.json", true, this::update));
        routes.add(new Route("DELETE", "api/user/work-log-delete.json", true, this::delete));
        routes.add(new Route("GET", "api/user/work-log-export.json", true, this::export));
    }

    /** GET api/user/work-log-list.json?month=ms: the member's logs dated in that UTC month, with totals. */
    synchronized ApiReply list(ApiRequest request) {
        Long month = number(request.query.get("month"));
        if (month == null) {
            return ApiReply.error(400, "month", "Please give the month.");
        }
        YearMonth wanted = YearMonth.from(Instant.ofEpochMilli(month).atZone(ZoneOffset.UTC));
        JsonArray found = new JsonArray();
        double hours = 0;
        double pay = 0;
        for (JsonObject log : logsOf(request.user)) {
            if (YearMonth.from(Instant.ofEpochMilli(log.get("date").getAsLong()).atZone(ZoneOffset.UTC)).equals(wanted)) {
                found.add(log.deepCopy());
                hours += amount(log, "totalHours");
                pay += amount(log, "totalGrossPay");
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("totalHours", hours);
        body.addProperty("totalGrossPay", pay);
        body.add("logs", found);
        return ApiReply.ok(body);
    }

    /** POST api/user/work-log.json: stores a new log for the member under a new id. */
    synchronized ApiReply add(ApiRequest request) {
        JsonObject json = request.jsonBody();
        if (json == null || number(json, "date") == null) {
            return ApiReply.error(400, "date", "Please select the date of the work.");
        }
        String userId = BackendState.stringField(request.user, "userId");
        JsonObject log = new JsonObject();
        log.addProperty("logId", String.valueOf(++nextId));
        log.addProperty("userId", userId);
        copyEditable(json, log);
        log.addProperty("recordStatus", "A");
        log.addProperty("createdAt", System.currentTimeMillis());
        log.addProperty("createdBy", userId);
        log.addProperty("updatedAt", System.currentTimeMillis());
        log.addProperty("updatedBy", userId);
        logs.add(log);
        return ApiReply.ok(log.deepCopy());
    }

    /** POST api/user/work-log-update.json: replaces the member's fields of one of the member's logs. */
    synchronized ApiReply update(ApiRequest request) {
        JsonObject json = request.jsonBody();
        JsonObject log = json == null ? null : find(request.user, BackendState.stringField(json, "logId"));
        if (log == null) {
            return ApiReply.error(404, "logId", "This work log no longer exists.");
        }
        if (number(json, "date") == null) {
            return ApiReply.error(400, "date", "Please select the date of the work.");
        }
        for (String field : EDITABLE) {
            log.remove(field);
        }
        copyEditable(json, log);
        log.addProperty("updatedAt", System.currentTimeMillis());
        log.addProperty("updatedBy", BackendState.stringField(request.user, "userId"));
        return ApiReply.ok(log.deepCopy());
    }

    /** DELETE api/user/work-log-delete.json?logId=: removes one of the member's logs. */
    synchronized ApiReply delete(ApiRequest request) {
        JsonObject log = find(request.user, request.query.get("logId"));
        if (log == null) {
            return ApiReply.error(404, "logId", "This work log no longer exists.");
        }
        logs.remove(log);
        return ApiReply.message("Work log deleted.");
    }

    /**
     * GET api/user/work-log-export.json?startDate=&endDate=&emailId=: composes the mail of the member's
     * logs dated between the two instants, "sends" it to the log and answers with a message.
     */
    synchronized ApiReply export(ApiRequest request) {
        Long start = number(request.query.get("startDate"));
        Long end = number(request.query.get("endDate"));
        String email = request.query.get("emailId");
        if (start == null || end == null || end < start) {
            return ApiReply.error(400, "endDate", "Please select a start date on or before the end date.");
        }
        if (email == null || !email.contains("@")) {
            return ApiReply.error(400, "emailId", "Please add an e-mail address to your profile.");
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject log : logsOf(request.user)) {
            long date = log.get("date").getAsLong();
            if (date >= start && date <= end) {
                chosen.add(log);
            }
        }
        String range = DAY.format(Instant.ofEpochMilli(start)) + " to " + DAY.format(Instant.ofEpochMilli(end));
        StringBuilder mail = new StringBuilder("Mail to " + email + ": Work logs " + range + "\n");
        double hours = 0;
        double pay = 0;
        for (JsonObject log : chosen) {
            mail.append(String.format("%s  %s-%s  %s  local %s  %s  %s  %.2f h  $%.2f%n",
                    text(log, "export_date", DAY.format(Instant.ofEpochMilli(log.get("date").getAsLong()))),
                    text(log, "export_time_on", "--"), text(log, "export_time_off", "--"), text(log, "jobType", "-"),
                    text(log, "primaryLocal", "-"), text(log, "company", "-"), text(log, "vesselName", "-"),
                    amount(log, "totalHours"), amount(log, "totalGrossPay")));
            hours += amount(log, "totalHours");
            pay += amount(log, "totalGrossPay");
        }
        mail.append(String.format("Total: %.2f hours, $%.2f gross pay", hours, pay));
        BackendServer.log(mail.toString());

        return ApiReply.message("Your work logs from " + range + " (" + chosen.size()
                + (chosen.size() == 1 ? " log" : " logs") + ") have been sent to " + email + ".");
    }

    // ---- helpers ----

    private List<JsonObject> logsOf(JsonObject user) {
        String userId = BackendState.stringField(user, "userId");
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject log : logs) {
            if (userId.equals(BackendState.stringField(log, "userId"))) {
                own.add(log);
            }
        }
        own.sort(Comparator.comparingLong((JsonObject log) -> log.get("date").getAsLong()).reversed());
        return own;
    }

    private JsonObject find(JsonObject user, String logId) {
        for (JsonObject log : logsOf(user)) {
            if (BackendState.stringField(log, "logId").equals(logId)) {
                return log;
            }
        }
        return null;
    }

    private static void copyEditable(JsonObject from, JsonObject to) {
        for (String field : EDITABLE) {
            if (from.has(field) && !from.get(field).isJsonNull()) {
                to.add(field, from.get(field).deepCopy());
            }
        }
    }

    private static double amount(JsonObject log, String field) {
        return log.has(field) ? log.get(field).getAsDouble() : 0;
    }

    private static String text(JsonObject log, String field, String otherwise) {
        String value = BackendState.stringField(log, field);
        return value == null || value.isEmpty() ? otherwise : value;
    }

    private static Long number(JsonObject json, String field) {
        return number(BackendState.stringField(json, field));
    }

    /** The whole number in text, or null when it is missing or not a positive whole number. */
    private static Long number(String text) {
        try {
            long value = Long.parseLong(text);
            return value > 0 ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
