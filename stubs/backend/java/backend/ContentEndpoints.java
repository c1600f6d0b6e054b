// Stand-in for the member app's backend server, used by the tests and the start command.
// Information pages: safety videos, publications and the tip of the month, resources, history with the
// labor story of the month, about text, FAQs, and the cool-gear and harbor-watch links.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Comparator;
import java.util.List;

public class ContentEndpoints {

    private final JsonObject data;

    public ContentEndpoints(BackendState state) {
        data = state.loadArea("content");
    }

    public void addRoutes(List<Route> routes) {
        routes.add(new Route("GET", "api/secure/training-safety/videos.json", true,
                request -> ApiReply.ok("videos", shown("safetyVideos", "updatedAt"))));
        routes.add(new Route("GET", "api/secure/training-safety/publications.json", true,
                request -> ApiReply.ok("publications", shown("publications", "updatedAt"))));
        routes.add(new Route("GET", "api/secure/safety-tip-of-month.json", true,
                request -> ApiReply.ok("safetyTipOfTheMonth", ofTheMonth("safetyTips"))));
        routes.add(new Route("GET", "api/vendor.json", true, this::vendor));
        routes.add(new Route("GET", "api/history.json", true, this::history));
        routes.add(new Route("GET", "api/aboutUs.json", true, request -> ApiReply.ok("aboutUs", data.get("aboutUs"))));
        routes.add(new Route("GET", "api/faq.json", true, request -> ApiReply.ok("faqList", shown("faq", null))));
        routes.add(new Route("GET", "api/faq/wgma.json", true, request -> ApiReply.ok("faqList", shown("wgmaFaq", null))));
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
        body.add("promo_resources", BackendState.active(vendor.getAsJsonArray("promo_resources")));
        body.add("resources", BackendState.active(vendor.getAsJsonArray("resources")));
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
        JsonArray kept = BackendState.active(data.getAsJsonArray(list));
        if (newestBy != null) {
            kept.asList().sort(Comparator.comparingLong(
                    (JsonElement item) -> item.getAsJsonObject().get(newestBy).getAsLong()).reversed());
        }
        return kept;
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
}
