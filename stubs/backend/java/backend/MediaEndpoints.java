// Stand-in for the member app's backend server, used by the tests and the start command.
// Media: the photos and the videos, paged from the stored items.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class MediaEndpoints {

    private final JsonObject data;

    public MediaEndpoints(BackendState state) {
        data = state.loadArea("media");
    }

    public void addRoutes(List<Route> routes) {
        routes.add(new Route("GET", "api/secure/media/photos.json", true, request -> page(request, "photos")));
        routes.add(new Route("GET", "api/secure/media/videos.json", true, request -> page(request, "videos")));
    }

    /** GET api/secure/media/{photos|videos}.json?offset=&limit=: {key: the items from offset on, at most limit (empty = all)}. */
    private ApiReply page(ApiRequest request, String key) {
        JsonArray items = data.getAsJsonArray(key);
        String offset = request.query.getOrDefault("offset", "");
        String limit = request.query.getOrDefault("limit", "");
        int from = offset.matches("\\d{1,9}") ? Integer.parseInt(offset) : 0;
        int count = limit.matches("\\d{1,9}") ? Integer.parseInt(limit) : items.size();
        JsonArray page = new JsonArray();
        for (int i = from; i < items.size() && page.size() < count; i++) {
            page.add(items.get(i).deepCopy());
        }
        JsonObject body = new JsonObject();
        body.add(key, page);
        return ApiReply.ok(body);
    }
}
