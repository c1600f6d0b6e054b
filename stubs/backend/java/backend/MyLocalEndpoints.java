// Stand-in for the member app's backend server, used by the tests and the start command.
// The My Local area: the signed-in member's primary local, its events, announcements, upcoming work,
// contacts, committees and documents, from stubs/backend/data/mylocal.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;

public class MyLocalEndpoints {

    private final JsonObject locals;

    public MyLocalEndpoints(BackendState state) {
        locals = state.loadArea("mylocal").getAsJsonObject("locals");
    }

    public void addRoutes(List<Route> routes) {
        routes.add(new Route("GET", "api/mylocal.json", true, withLocal(this::details)));
        routes.add(new Route("GET", "api/home-local/events.json", true, withLocal(this::events)));
        routes.add(new Route("GET", "api/home-local/announcements.json", true, withLocal(this::announcements)));
        routes.add(new Route("GET", "api/home-local/upcoming-works.json", true, withLocal(this::upcomingWorks)));
        routes.add(new Route("GET", "api/home-local/contacts.json", true, withLocal(this::contacts)));
        routes.add(new Route("GET", "api/mylocal/local-settings.json", true, withLocal(this::settings)));
        routes.add(new Route("GET", "api/home-local/documents.json", true, withLocal(this::documents)));
    }

    /** The handler, given the stored data of the member's primary local; a 404 when none is held. */
    private Function<ApiRequest, ApiReply> withLocal(BiFunction<ApiRequest, JsonObject, ApiReply> handler) {
        return request -> {
            String local = BackendState.stringField(request.user, "primaryLocal");
            return local == null || !locals.has(local)
                    ? ApiReply.error(404, "local", "No details are held for local " + local + ".")
                    : handler.apply(request, locals.getAsJsonObject(local));
        };
    }

    /** GET api/mylocal.json: the local's office details and how many items of each kind it holds. */
    private ApiReply details(ApiRequest request, JsonObject local) {
        JsonObject body = local.getAsJsonObject("details").deepCopy();
        body.addProperty("eventsCount", local.getAsJsonArray("events").size());
        body.addProperty("announcementCount", local.getAsJsonArray("announcements").size());
        body.addProperty("upcomingWorkCount", local.getAsJsonArray("upcomingWorks").size());
        body.addProperty("contanctsCount", local.getAsJsonArray("contacts").size());
        body.addProperty("governanceCount", filter(local.getAsJsonArray("documents"), typeIs("governance")).size());
        body.addProperty("onlineformsCount", filter(local.getAsJsonArray("documents"), typeIs("office-forms")).size());
        return ApiReply.ok(body);
    }

    /** GET api/home-local/events.json?offset&limit[&year]: the events by start date, of one year when asked. */
    private ApiReply events(ApiRequest request, JsonObject local) {
        String year = request.query.getOrDefault("year", "");
        if (!year.isEmpty() && !year.matches("\\d{4}")) {
            return ApiReply.error(400, "year", "The year must have four digits.");
        }
        List<JsonObject> events = filter(local.getAsJsonArray("events"), event -> year.isEmpty()
                || Instant.ofEpochMilli(event.get("startDate").getAsLong()).atZone(ZoneOffset.UTC).getYear()
                == Integer.parseInt(year));
        events.sort(Comparator.comparingLong(event -> event.get("startDate").getAsLong()));
        return page(request, events);
    }

    /** GET api/home-local/announcements.json?offset&limit: newest first, with their record status. */
    private ApiReply announcements(ApiRequest request, JsonObject local) {
        List<JsonObject> announcements = filter(local.getAsJsonArray("announcements"), item -> true);
        announcements.sort(Comparator.comparingLong((JsonObject item) -> item.get("createdAt").getAsLong()).reversed());
        return page(request, announcements);
    }

    /** GET api/home-local/upcoming-works.json?offset&limit: the posted work by work date. */
    private ApiReply upcomingWorks(ApiRequest request, JsonObject local) {
        List<JsonObject> works = filter(local.getAsJsonArray("upcomingWorks"), item -> true);
        works.sort(Comparator.comparingLong(work -> work.get("workDate").getAsLong()));
        return page(request, works);
    }

    /** GET api/home-local/contacts.json?type=office|board|committies[&committee=id]: one list of contacts. */
    private ApiReply contacts(ApiRequest request, JsonObject local) {
        String type = request.query.getOrDefault("type", "");
        String committee = request.query.getOrDefault("committee", "");
        Predicate<JsonObject> wanted;
        if (type.equals("office") || type.equals("board")) {
            wanted = typeIs(type);
        } else if (type.equals("committies")) {
            if (committee.isEmpty()) {
                return ApiReply.error(400, "committee", "Choose a committee.");
            }
            wanted = typeIs("committee").and(item -> committee.equals(BackendState.stringField(item, "committeeID")));
        } else {
            return ApiReply.error(400, "type", "Unknown contact type: " + type);
        }
        JsonObject body = new JsonObject();
        body.add(type, toArray(filter(local.getAsJsonArray("contacts"), wanted)));
        body.addProperty("message", "");
        return ApiReply.ok(body);
    }

    /** GET api/mylocal/local-settings.json: the local's committees, for the committee picker. */
    private ApiReply settings(ApiRequest request, JsonObject local) {
        JsonObject settings = new JsonObject();
        settings.add("committee", local.getAsJsonArray("committees").deepCopy());
        return ApiReply.ok("homeLocalSettings", settings);
    }

    /** GET api/home-local/documents.json?type=governance|office-forms: that kind of the local's documents. */
    private ApiReply documents(ApiRequest request, JsonObject local) {
        String type = request.query.getOrDefault("type", "");
        if (!type.equals("governance") && !type.equals("office-forms")) {
            return ApiReply.error(400, "type", "Unknown document type: " + type);
        }
        return ApiReply.ok(type, toArray(filter(local.getAsJsonArray("documents"), typeIs(type))));
    }

    private static Predicate<JsonObject> typeIs(String type) {
        return item -> type.equals(BackendState.stringField(item, "type"));
    }

    private static List<JsonObject> filter(JsonArray items, Predicate<JsonObject> wanted) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonElement item : items) {
            if (wanted.test(item.getAsJsonObject())) {
                kept.add(item.getAsJsonObject().deepCopy());
            }
        }
        return kept;
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    /** {"records":[...],"message":""} with one page of the items (?offset=&limit=). */
    private static ApiReply page(ApiRequest request, List<JsonObject> items) {
        JsonObject body = new JsonObject();
        body.add("records", request.page(items));
        body.addProperty("message", items.isEmpty() ? "No records found." : "");
        return ApiReply.ok(body);
    }
}
