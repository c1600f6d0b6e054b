// Stand-in for the member app's backend server, used by the tests and the start command.
// One answer: an HTTP status and a JSON body, or a stored file's bytes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ApiReply {

    public final int status;
    public final JsonElement body;
    /** A file's bytes sent instead of a JSON body, with their content type; null for JSON. */
    public byte[] fileBytes;
    public String contentType;

    public ApiReply(int status, JsonElement body) {
        this.status = status;
        this.body = body;
    }

    public static ApiReply ok(JsonElement body) {
        return new ApiReply(200, body);
    }

    /** {"name": value}. */
    public static ApiReply ok(String name, JsonElement value) {
        JsonObject body = new JsonObject();
        body.add(name, value);
        return ok(body);
    }

    /** {"message": text}. */
    public static ApiReply message(String text) {
        JsonObject body = new JsonObject();
        body.addProperty("message", text);
        return ok(body);
    }

    /** A file's bytes (e.g. a downloaded image) instead of JSON. */
    public static ApiReply file(byte[] bytes, String contentType) {
        ApiReply reply = new ApiReply(200, null);
        reply.fileBytes = bytes;
        reply.contentType = contentType;
        return reply;
    }

    /** An error in the shape the app's parser reads: {"fieldErrors":[{"field":..,"message":..}]}. */
    public static ApiReply error(int status, String field, String message) {
        JsonObject fieldError = new JsonObject();
        fieldError.addProperty("field", field);
        fieldError.addProperty("message", message);
        JsonArray fieldErrors = new JsonArray();
        fieldErrors.add(fieldError);
        JsonObject body = new JsonObject();
        body.add("fieldErrors", fieldErrors);
        return new ApiReply(status, body);
    }
}
