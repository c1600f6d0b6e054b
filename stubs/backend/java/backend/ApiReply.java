// Stand-in for the member app's backend server, used by the tests and the start command.
// One answer: an HTTP status and a JSON body.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ApiReply {

    public final int status;
    public final JsonElement body;

    public ApiReply(int status, JsonElement body) {
        this.status = status;
        this.body = body;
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
