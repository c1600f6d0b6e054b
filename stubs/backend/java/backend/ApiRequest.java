// Stand-in for the member app's backend server, used by the tests and the start command.
// One incoming request, already taken apart: method, route path, query, headers and body.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.Map;

public class ApiRequest {

    public final String method;
    /** The path from the first "api/" on, e.g. "api/user/login.json". */
    public final String path;
    public final Map<String, String> query;
    /** Values taken from the route's {name} segments. */
    public final Map<String, String> pathParams;
    public final String apiKey;
    public final String body;
    /** The body's bytes as sent (for multipart uploads, whose file parts are not text). */
    public byte[] rawBody;
    /** The user whose session key came with the request; set only for routes that need a session. */
    public JsonObject user;

    public ApiRequest(String method, String path, Map<String, String> query, Map<String, String> pathParams,
                      String apiKey, String body) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.pathParams = pathParams;
        this.apiKey = apiKey;
        this.body = body;
    }

    /** The body as a JSON object, or null when it is empty or not a JSON object. */
    public JsonObject jsonBody() {
        if (body == null || body.isBlank()) {
            return null;
        }
        try {
            JsonElement parsed = JsonParser.parseString(body);
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }
}
