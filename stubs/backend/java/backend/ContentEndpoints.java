// Stand-in for the member app's backend server, used by the tests and the start command.
// Information pages: safety videos, publications and the tip of the month, resources, history with the
// labor story of the month, about text, FAQs, and the cool-gear and harbor-watch links.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ContentEndpoints {

    private final JsonObject data;

    public ContentEndpoints(BackendState state) {
        data = state.loadArea("content");
    }

    public void addRoutes(List<Route> routes) {
        routes.add(new Route("GET", "api/secure/training-safety/videos.json", true,
                request -> ApiReply.ok(wrap("videos", shown("safetyVideos", "updatedAt")))));
        routes.add(new Route("GET", "api/secure/training-safety/publications.json", true,
                request -> ApiReply.ok(wrap("publications", shown("publications", "updatedAt")))));
        routes.add(new Route("GET", "api/secure/safety-tip-of-month.json", true,
                request -> ApiReply.ok(wrap("safetyTipOfTheMonth", ofTheMonth("safetyTips")))));
        routes.add(new Route("GET", "api/vendor.json", true, this::vendor));
        routes.add(new Route("GET", "api/history.json", true, this::history));
        routes.add(new Route("GET", "api/aboutUs.json", true, request -> ApiReply.ok(wrap("aboutUs", data.get("aboutUs")))));
        routes.add(new Route("GET", "api/faq.json", true, request -> ApiReply.ok(wrap("faqList", shown("faq", null)))));
        routes.add(new Route("GET", "api/faq/wgma.json", true, request -> ApiReply.ok(wrap("faqList", shown("wgmaFaq", null)))));
        routes.add(new Route("GET", "api/coolgear.json", true, request -> ApiReply.ok(shown("coolGear", "updatedAt"))));
        routes.add(new Route("GET", "api/harborwatch.json", true, request -> ApiReply.ok(shown("harborWatch", "updatedAt"))));
    }

    /** GET api/vendor.json: the training links with the resources and promo banners still shown. */
    private ApiReply vendor(ApiRequest request) {
        JsonObject vendor = data.getAsJsonObject("vendor");
        JsonObject body = new JsonObject();
        body.add("podcastUrl", vendor.get("podcastUrl"));
        body.add("wgmaCalenderTrainingUrl", vendor.get("wgmaCalenderTrainingUrl"));
        body.add("wgmaHazmatTrainingUrl", vendor.get("wgmaHazmatTrainingUrl"));
        body.add("promo_resources", active(vendor.getAsJsonArray("promo_resources"), null));
        body.add("resources", active(vendor.getAsJsonArray("resources"), null));
        return ApiReply.ok(body);
    }

    /** GET api/history.json: the history page, the mission statement and this month's labor story. */
    private ApiReply history(ApiRequest request) {
        JsonObject body = data.getAsJsonObject("history").deepCopy();
        body.add("monthLabourStory", ofTheMonth("laborStories"));
        return ApiReply.ok(body);
    }

    /** The stored items of a list with recordStatus "A", newest first by the given field (null = stored order). */
    private JsonArray shown(String list, String newestBy) {
        return active(data.getAsJsonArray(list), newestBy);
    }

    private static JsonArray active(JsonArray items, String newestBy) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if ("A".equals(item.get("recordStatus").getAsString())) {
                kept.add(item);
            }
        }
        if (newestBy != null) {
            kept.sort(Comparator.comparingLong((JsonObject item) -> item.get(newestBy).getAsLong()).reversed());
        }
        JsonArray result = new JsonArray();
        kept.forEach(result::add);
        return result;
    }

    /**
     * The latest item of a monthly list already published (monthsAgo >= 0), with monthDetails = the first
     * day of its month in ms (UTC); null when none is.
     */
    private JsonObject ofTheMonth(String list) {
        JsonObject latest = null;
        for (JsonElement element : data.getAsJsonArray(list)) {
            JsonObject item = element.getAsJsonObject();
            int monthsAgo = item.get("monthsAgo").getAsInt();
            if (monthsAgo >= 0 && (latest == null || monthsAgo < latest.get("monthsAgo").getAsInt())) {
                latest = item;
            }
        }
        if (latest == null) {
            return null;
        }
        JsonObject item = latest.deepCopy();
        LocalDate month = LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1).minusMonths(item.remove("monthsAgo").getAsInt());
        item.addProperty("monthDetails", month.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
        return item;
    }

    private static JsonObject wrap(String name, JsonElement value) {
        JsonObject body = new JsonObject();
        body.add(name, value);
        return body;
    }
}
