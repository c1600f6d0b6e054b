// Stand-in for the member app's backend server, used by the tests and the start command.
// One incoming request, already taken apart: method, route path, query, headers and body.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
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

    /** The query value as a whole number of at least 0, or otherwise when it is missing or not one. */
    public int number(String name, int otherwise) {
        String value = query.getOrDefault(name, "");
        return value.matches("\\d{1,9}") ? Integer.parseInt(value) : otherwise;
    }

    /** Copies of the items from ?offset= on (missing: 0), at most ?limit= of them (missing: all). */
    public JsonArray page(Iterable<? extends JsonElement> items) {
        int from = number("offset", 0);
        int limit = number("limit", Integer.MAX_VALUE);
        JsonArray page = new JsonArray();
        int i = 0;
        for (JsonElement item : items) {
            if (i++ >= from && page.size() < limit) {
                page.add(item.deepCopy());
            }
        }
        return page;
    }

    /** The UTC day of the query value in epoch milliseconds, or null when it is missing or not a number. */
    public LocalDate day(String name) {
        try {
            return Instant.ofEpochMilli(Long.parseLong(query.get(name))).atZone(ZoneOffset.UTC).toLocalDate();
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
