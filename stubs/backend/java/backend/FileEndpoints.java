// Stand-in for the member app's backend server, used by the tests and the start command.
// Stored files (publication and form PDFs, their cover image) served by id as their bytes.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileEndpoints {

    /** id -> {contentType, base64}. */
    private final Map<String, JsonObject> files = new HashMap<>();

    public FileEndpoints(BackendState state) {
        for (JsonElement element : state.loadArea("files").getAsJsonArray("files")) {
            JsonObject file = element.getAsJsonObject();
            files.put(file.get("id").getAsString(), file);
        }
    }

    public void addRoutes(List<Route> routes) {
        // Images and PDFs are fetched without a session key (Glide, Volley's image loader,
        // HttpURLConnection, DownloadManager).
        routes.add(new Route("GET", "api/file/download.json", false, this::download));
    }

    /** GET api/file/download.json?id=...: the stored file's bytes with its content type. */
    private ApiReply download(ApiRequest request) {
        JsonObject file = files.get(request.query.getOrDefault("id", ""));
        if (file == null) {
            return ApiReply.error(404, "id", "No such file.");
        }
        return ApiReply.file(file.get("contentType").getAsString(), Base64.getDecoder().decode(file.get("base64").getAsString()));
    }
}
