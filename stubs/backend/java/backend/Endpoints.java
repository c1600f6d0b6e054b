// Stand-in for the member app's backend server, used by the tests and the start command.
// The work behind each route: every answer is computed from the stored state and the request.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class Endpoints {

    public static final String MANDATORY_RELEASE = "MANDATORY_RELEASE";
    public static final String OPTIONAL_RELEASE = "OPTIONAL_RELEASE_AVAILABLE";
    public static final String NO_NEW_RELEASE = "NO_NEW_RELEASE";

    private final BackendState state;

    public Endpoints(BackendState state) {
        this.state = state;
    }

    /** GET api/version/android/{version}.json: is there a newer release, and must the user take it? */
    public ApiReply version(ApiRequest request) {
        String asked = request.pathParams.get("version");
        String current = state.currentVersion();
        String minimum = state.minimumVersion();

        String resultCode;
        String message;
        if (BackendState.compareVersions(asked, minimum) < 0) {
            resultCode = MANDATORY_RELEASE;
            message = "Version " + current + " is now required. Please update the app to continue.";
        } else if (BackendState.compareVersions(asked, current) < 0) {
            resultCode = OPTIONAL_RELEASE;
            message = "Version " + current + " is available. Update now to get the latest features.";
        } else {
            resultCode = NO_NEW_RELEASE;
            message = "";
        }

        JsonObject details = new JsonObject();
        details.addProperty("resultCode", resultCode);
        details.addProperty("message", message);
        details.addProperty("appLink", state.appLink());
        details.addProperty("version", current);
        details.addProperty("releaseNote", resultCode.equals(NO_NEW_RELEASE) ? "" : state.releaseNote());

        JsonObject body = new JsonObject();
        body.add("versionDetails", details);
        body.add("backgroundImages", new JsonArray());
        return ApiReply.ok(body);
    }

    /** GET api/metadata.json: locals per district, district names, home images, breaking news, committees. */
    public ApiReply metadata(ApiRequest request) {
        return ApiReply.ok("metadata", state.metadata());
    }

    /** POST api/user/login.json: checks phone and password, records the device, opens a session. */
    public ApiReply login(ApiRequest request) {
        JsonObject json = request.jsonBody();
        if (json == null) {
            return ApiReply.error(400, "body", "The request body must be a JSON object.");
        }
        String mobileNo = BackendState.stringField(json, "mobileNo");
        String password = BackendState.stringField(json, "password");

        JsonObject user = state.findUserByPhone(mobileNo);
        if (user == null || password == null || !password.equals(BackendState.stringField(user, "password"))) {
            return ApiReply.error(401, "mobileNo", "Invalid mobile number or password.");
        }
        if ("I".equals(BackendState.stringField(user, "recordStatus"))) {
            return ApiReply.error(401, "mobileNo",
                    "Your account is inactive. Please contact your local office.");
        }

        String sessionKey;
        synchronized (state) {
            for (String field : new String[]{"deviceToken", "deviceType", "deviceModel"}) {
                String value = BackendState.stringField(json, field);
                user.addProperty(field, value == null ? "" : value);
            }
            sessionKey = state.newSession(user);
        }

        JsonObject userDetails = state.publicProfile(user);
        userDetails.addProperty("apiSessionKey", sessionKey);
        JsonObject body = new JsonObject();
        body.add("userDetails", userDetails);
        body.add("backgroundImages", state.metadata().get("backgroundImages"));
        return ApiReply.ok(body);
    }

    /** GET api/user/profile/status.json (session): the logged-in user's record status. */
    public ApiReply profileStatus(ApiRequest request) {
        JsonObject body = new JsonObject();
        body.addProperty("userStatus", BackendState.stringField(request.user, "recordStatus"));
        return ApiReply.ok(body);
    }
}
