// Stand-in for the member app's backend server, used by the tests and the start command.
// Media: the photos and the videos, paged from the stored items.
package backend;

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

    /** GET api/secure/media/{photos|videos}.json?offset=&limit=: {key: one page of the items}. */
    private ApiReply page(ApiRequest request, String key) {
        return ApiReply.ok(key, request.page(data.getAsJsonArray(key)));
    }
}
