// Stand-in for the member app's backend server, used by the tests and the start command.
// One answer: an HTTP status and a JSON body, or a stored file's bytes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ApiReply {

    public final int status;
    public final JsonElement body;
    /** A file's bytes and type, sent as they are instead of a JSON body; null for JSON answers. */
    public byte[] bytes;
    public String contentType;

    public ApiReply(int status, JsonElement body) {
        this.status = status;
        this.body = body;
    }

    /** A 200 carrying a file's bytes. */
    public static ApiReply file(String contentType, byte[] bytes) {
        ApiReply reply = new ApiReply(200, null);
        reply.contentType = contentType;
        reply.bytes = bytes;
        return reply;
    }

    public static ApiReply ok(JsonElement body) {
        return new ApiReply(200, body);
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
