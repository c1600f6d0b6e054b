// Stand-in for the member app's backend server, used by the tests and the start command.
// Sign-up: worker look-up, ZIP look-up, industry list, sign-up (a new unverified user and an OTP, which
// AccountEndpoints issues and checks). Worker records come from data/signup.json, the ZIP table and industries from data/lookups.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SignupEndpoints {

    static final String WORKER_REGISTERED = "Worker Id is already registered.";

    private final BackendState state;
    private final JsonArray workers;
    private final JsonArray zipCodes;
    private final JsonArray industries;
    private final AccountEndpoints account;
    private int nextUserId = 2001;

    public SignupEndpoints(BackendState state, AccountEndpoints account) {
        this.account = account;
        this.state = state;
        JsonObject data = state.loadArea("signup");
        workers = data.getAsJsonArray("workers");
        JsonObject lookups = state.loadArea("lookups");
        zipCodes = lookups.getAsJsonArray("zipCodes");
        industries = lookups.getAsJsonArray("industries");
    }

    public void addRoutes(List<Route> routes) {
        routes.add(new Route("GET", "api/signup-details.json", false, this::signupDetails));
        routes.add(new Route("GET", "api/metadata/zip-details.json", false, this::zipDetails));
        routes.add(new Route("GET", "api/directory/industry-list.json", false, this::industryList));
        routes.add(new Route("POST", "api/user/signup.json", false, this::signup));
    }

    /** GET api/signup-details.json?workerId=: the worker's record, {} for an unknown worker, or "already registered". */
    ApiReply signupDetails(ApiRequest request) {
        String workerId = request.query.get("workerId");
        if (workerId == null || workerId.isBlank()) {
            return ApiReply.error(400, "workerId", "Please enter worker ID.");
        }
        JsonObject details;
        synchronized (state) {
            JsonObject worker = findWorker(workerId.trim());
            if (worker == null) {
                return ApiReply.ok(new JsonObject());
            }
            if (isRegistered(worker)) {
                // The app reads this answer with status 200 and compares the message.
                return ApiReply.error(200, "workerId", WORKER_REGISTERED);
            }
            details = worker.deepCopy();
        }
        details.remove("userId");
        JsonArray locals = new JsonArray();
        for (JsonElement localId : details.getAsJsonArray("additionalLocals")) {
            JsonObject local = new JsonObject();
            local.addProperty("localId", localId.getAsString());
            locals.add(local);
        }
        details.add("additionalLocals", locals);
        return ApiReply.ok("userDetails", details);
    }

    /** GET api/metadata/zip-details.json?zipCode=: every place whose code starts so (spaces and case ignored). */
    ApiReply zipDetails(ApiRequest request) {
        String wanted = String.valueOf(request.query.get("zipCode")).replace(" ", "").toUpperCase();
        JsonArray found = new JsonArray();
        for (JsonElement zip : zipCodes) {
            if (BackendState.stringField(zip.getAsJsonObject(), "zipCode").replace(" ", "").toUpperCase().startsWith(wanted)) {
                found.add(zip.deepCopy());
            }
        }
        return ApiReply.ok("zipDetails", found);
    }

    /** GET api/directory/industry-list.json: the industries an affiliate can choose from. */
    ApiReply industryList(ApiRequest request) {
        return ApiReply.ok("industries", industries.deepCopy());
    }

    /** POST api/user/signup.json: creates the user unverified ("T"), opens a session and issues an OTP. */
    ApiReply signup(ApiRequest request) {
        JsonObject json = request.jsonBody();
        if (json == null) {
            return ApiReply.error(400, "body", "The request body must be a JSON object.");
        }
        String mobileNo = BackendState.normalizePhone(BackendState.stringField(json, "mobileNo"));
        String password = BackendState.stringField(json, "password");
        String workerId = text(json, "wID").trim();
        String userType = text(json, "userType").isEmpty() ? "M" : text(json, "userType");
        if (mobileNo == null) {
            return ApiReply.error(400, "mobileNo", "Please enter a valid 10 digit mobile number.");
        }
        if (password == null || password.trim().length() < 6) {
            return ApiReply.error(400, "password", "The password must have at least 6 characters.");
        }
        if (text(json, "firstName").isEmpty() || text(json, "lastName").isEmpty()) {
            return ApiReply.error(400, "firstName", "Please enter your first and last name.");
        }

        JsonObject user = new JsonObject();
        String sessionKey;
        synchronized (state) {
            if (state.findUserByPhone(mobileNo) != null) {
                return ApiReply.error(409, "mobileNo", "This mobile number is already registered.");
            }
            JsonObject worker = workerId.isEmpty() ? null : findWorker(workerId);
            if (worker != null && isRegistered(worker)) {
                return ApiReply.error(409, "workerId", WORKER_REGISTERED);
            }
            while (state.findUserById(String.valueOf(nextUserId)) != null) {
                nextUserId++;
            }
            String userId = String.valueOf(nextUserId++);
            String primaryLocal = text(json, "primaryLocal");

            user.addProperty("userId", userId);
            user.addProperty("mobileNo", mobileNo);
            user.addProperty("password", password);
            user.addProperty("profileCompleteStatus", true);
            for (String field : new String[]{"firstName", "middleInitial", "lastName", "suffix", "gender", "dateOfBirth",
                    "email", "addressLine1", "addressLine2", "zipCode", "city", "state", "county", "country",
                    "company", "industryTitle", "ssn", "district", "deviceToken", "deviceType", "deviceModel"}) {
                user.addProperty(field, text(json, field));
            }
            user.addProperty("workerId", workerId);
            user.addProperty("associationType", json.has("associationType") ? json.get("associationType").getAsInt() : 0);
            user.addProperty("userType", userType);
            user.addProperty("profileUrl", "");
            user.addProperty("profileUrlThumbnail", "");
            user.addProperty("recordStatus", "T");
            user.addProperty("primaryLocal", primaryLocal);
            user.add("additionalLocals", additionalLocals(json, userId, workerId, primaryLocal));
            user.addProperty("additionalLocalOne", text(json, "additionalLocalOne"));
            user.addProperty("additionalLocalTwo", text(json, "additionalLocalTwo"));
            user.addProperty("notificationFlag", true);
            user.addProperty("otpResultMessage", "");
            state.addUser(user);

            // The worker ID is now taken: a known worker's record points at the user, an unknown one gets a record.
            if (!workerId.isEmpty()) {
                if (worker == null) {
                    worker = new JsonObject();
                    for (String field : new String[]{"workerId", "ssn", "firstName", "middleInitial", "lastName",
                            "district", "associationType", "primaryLocal"}) {
                        worker.add(field, user.get(field));
                    }
                    worker.add("additionalLocals", new JsonArray());
                    workers.add(worker);
                }
                worker.addProperty("userId", userId);
            }
            sessionKey = state.newSession(user);
            account.issueOtp(mobileNo);
        }

        JsonObject userDetails = state.publicProfile(user);
        userDetails.addProperty("apiSessionKey", sessionKey);
        JsonObject body = new JsonObject();
        body.add("userDetails", userDetails);
        body.add("backgroundImages", new JsonArray());
        return ApiReply.ok(body);
    }

    private JsonObject findWorker(String workerId) {
        for (JsonElement worker : workers) {
            if (workerId.equalsIgnoreCase(BackendState.stringField(worker.getAsJsonObject(), "workerId"))) {
                return worker.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean isRegistered(JsonObject worker) {
        String userId = BackendState.stringField(worker, "userId");
        return userId != null && state.findUserById(userId) != null;
    }

    /** The additional locals as user records keep them, from the list and the two single fields (no blanks, repeats or primary). */
    private static JsonArray additionalLocals(JsonObject json, String userId, String workerId, String primaryLocal) {
        Set<String> ids = new LinkedHashSet<>();
        if (json.has("additionalLocals") && json.get("additionalLocals").isJsonArray()) {
            for (JsonElement id : json.getAsJsonArray("additionalLocals")) {
                ids.add(id.isJsonNull() ? "" : id.getAsString());
            }
        }
        ids.add(text(json, "additionalLocalOne"));
        ids.add(text(json, "additionalLocalTwo"));
        ids.remove("");
        ids.remove(primaryLocal);
        JsonArray locals = new JsonArray();
        for (String id : ids) {
            JsonObject local = new JsonObject();
            local.addProperty("userId", userId);
            local.addProperty("workerId", workerId);
            local.addProperty("localId", id);
            local.addProperty("recordStatus", "A");
            local.addProperty("primary", false);
            locals.add(local);
        }
        return locals;
    }

    private static String text(JsonObject json, String field) {
        String value = BackendState.stringField(json, field);
        return value == null ? "" : value;
    }
}
