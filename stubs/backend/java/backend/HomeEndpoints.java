// Stand-in for the member app's backend server, used by the tests and the start command.
// The main screen's area: news and calendar events (paged), the home timesheet summary (from the
// timesheet and certificate areas' records), the device token and the benefit page.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;

public class HomeEndpoints {

    private final BackendState state;
    private final JsonObject data;
    private final TimesheetEndpoints timesheets;
    private final CertificateEndpoints certificates;

    public HomeEndpoints(BackendState state, TimesheetEndpoints timesheets, CertificateEndpoints certificates) {
        this.state = state;
        data = state.loadArea("home");
        this.timesheets = timesheets;
        this.certificates = certificates;
        // The seed gives each event's month and day (MM-dd) and its year counted from the year the server starts.
        int thisYear = LocalDate.now(ZoneOffset.UTC).getYear();
        for (JsonElement element : data.getAsJsonArray("calenderEvents")) {
            JsonObject event = element.getAsJsonObject();
            int year = thisYear + event.remove("yearsFromNow").getAsInt();
            for (String date : new String[]{"eventStartDate", "eventEndDate"}) {
                event.addProperty(date, LocalDate.parse(year + "-" + event.get(date).getAsString()).toEpochDay() * 86400000L);
            }
        }
    }

    public void addRoutes(List<Route> routes) {
        routes.add(new Route("GET", "api/secure/news.json", true, this::news));
        routes.add(new Route("GET", "api/secure/calender-events.json", true, this::events));
        routes.add(new Route("GET", "api/user/timesheet/home.json", true, this::timesheetHome));
        routes.add(new Route("PUT", "api/secure/device-token.json", true, this::deviceToken));
        routes.add(new Route("GET", "api/pages/hib.json", false, request -> ApiReply.ok(data.getAsJsonObject("pages").get("hib"))));
    }

    /** GET api/secure/news.json?offset=&limit= (session): one page of the news, newest first as stored. */
    public ApiReply news(ApiRequest request) {
        return ApiReply.ok("news", request.page(data.getAsJsonArray("news")));
    }

    /** GET api/secure/calender-events.json?offset=&limit=[&year=] (session): one page of the events of the year, or of all. */
    public ApiReply events(ApiRequest request) {
        String year = request.query.getOrDefault("year", "");
        JsonArray events = new JsonArray();
        for (JsonElement event : data.getAsJsonArray("calenderEvents")) {
            long start = event.getAsJsonObject().get("eventStartDate").getAsLong();
            if (year.isEmpty() || year.equals(String.valueOf(LocalDate.ofEpochDay(start / 86400000L).getYear()))) {
                events.add(event);
            }
        }
        JsonArray page = request.page(events);
        JsonObject body = new JsonObject();
        body.add("calenderEvents", page);
        body.addProperty("message", page.size() == 0 ? "No events found." : "");
        return ApiReply.ok(body);
    }

    /**
     * GET api/user/timesheet/home.json (session): last week's totals and each local's latest week from
     * the timesheet area's records, and how many of the worker's certificates the certificate area
     * holds as expired.
     */
    public ApiReply timesheetHome(ApiRequest request) {
        JsonObject body = timesheets.lastWeek(request.user);
        body.addProperty("certificates", certificates.expiredCount(request.user));
        return ApiReply.ok(body);
    }

    /** PUT api/secure/device-token.json (session): stores the device's push token on the user. */
    public ApiReply deviceToken(ApiRequest request) {
        JsonObject json = request.jsonBody();
        String token = json == null ? null : BackendState.stringField(json, "deviceToken");
        if (token == null || token.isEmpty()) {
            return ApiReply.error(400, "deviceToken", "The device token is required.");
        }
        synchronized (state) {
            request.user.addProperty("deviceToken", token);
            String type = BackendState.stringField(json, "deviceType");
            request.user.addProperty("deviceType", type == null ? "" : type);
        }
        return ApiReply.message("Device token saved.");
    }
}
