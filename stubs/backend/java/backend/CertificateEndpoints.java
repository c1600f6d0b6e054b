// Stand-in for the member app's backend server, used by the tests and the start command.
// Certificates: the union's certificates and its records of each worker's certificates (read only),
// and the certificates members keep themselves (listed by page, added, updated and deleted).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class CertificateEndpoints {

    private final JsonArray union;
    private final JsonObject workers;
    private final List<JsonObject> own = new ArrayList<>();
    private long nextId;

    public CertificateEndpoints(BackendState state) {
        JsonObject data = state.loadArea("certificates");
        union = data.getAsJsonArray("union");
        workers = data.getAsJsonObject("workers");
        for (JsonElement certificate : data.getAsJsonArray("own")) {
            own.add(certificate.getAsJsonObject());
            nextId = Math.max(nextId, Long.parseLong(BackendState.stringField(certificate.getAsJsonObject(), "certificateId")));
        }
    }

    public void addRoutes(List<Route> routes) {
        routes.add(new Route("GET", "api/user/certificates/primary.json", true, this::primary));
        routes.add(new Route("GET", "api/user/certificates/secondary.json", true, this::secondary));
        routes.add(new Route("GET", "api/user/certificates/all.json", true, this::all));
        routes.add(new Route("GET", "api/user/certificates/detail.json", true, this::detail));
        routes.add(new Route("GET", "api/secure/certificates.json", true, this::list));
        routes.add(new Route("POST", "api/secure/certificates.json", true, this::add));
        routes.add(new Route("PUT", "api/secure/certificates.json", true, this::update));
        routes.add(new Route("DELETE", "api/secure/certificates/{id}.json", true, this::delete));
    }

    // ---- the union's records ----

    /**
     * GET api/user/certificates/primary.json: the worker's certificates; one is active when neither it
     * nor any of its requirements is expired or missing (else incomplete), permanent ones never expire.
     */
    ApiReply primary(ApiRequest request) {
        JsonArray found = new JsonArray();
        for (JsonElement element : recordsOf(request.user)) {
            JsonObject record = element.getAsJsonObject();
            boolean complete = !expired(record);
            for (JsonElement requirement : record.getAsJsonArray("requirements")) {
                complete &= !expired(requirement.getAsJsonObject());
            }
            JsonObject shown = shown(record, record, request.user);
            shown.addProperty("active", complete ? 1 : 0);
            found.add(shown);
        }
        return ApiReply.ok("certificates", found);
    }

    /** GET api/user/certificates/secondary.json?appCode=: the requirements behind one of the worker's certificates. */
    ApiReply secondary(ApiRequest request) {
        JsonObject record = recordOf(request.user, request.query.get("appCode"));
        if (record == null) {
            return ApiReply.error(404, "appCode", "No such certificate on your record.");
        }
        JsonArray found = new JsonArray();
        for (JsonElement requirement : record.getAsJsonArray("requirements")) {
            JsonObject shown = shown(requirement.getAsJsonObject(), record, request.user);
            shown.addProperty("active", expired(requirement.getAsJsonObject()) ? 0 : 1);
            found.add(shown);
        }
        return ApiReply.ok("certificates", found);
    }

    /** GET api/user/certificates/all.json: every certificate the union currently issues. */
    ApiReply all(ApiRequest request) {
        return ApiReply.ok("certificates", BackendState.active(union));
    }

    /** GET api/user/certificates/detail.json?appCode=: one certificate with its page. */
    ApiReply detail(ApiRequest request) {
        JsonArray found = new JsonArray();
        for (JsonElement certificate : union) {
            if (BackendState.stringField(certificate.getAsJsonObject(), "appCode").equals(request.query.get("appCode"))) {
                found.add(certificate.deepCopy());
            }
        }
        if (found.size() == 0) {
            return ApiReply.error(404, "appCode", "No such certificate.");
        }
        return ApiReply.ok("certificates", found);
    }

    /** How many of the worker's certificates are expired, as primary.json marks them (Home's count). */
    int expiredCount(JsonObject user) {
        int count = 0;
        for (JsonElement record : recordsOf(user)) {
            count += expired(record.getAsJsonObject()) ? 1 : 0;
        }
        return count;
    }

    // ---- the member's own certificates ----

    /** GET api/secure/certificates.json?offset=&limit=: one page of the member's certificates, soonest expiry first. */
    synchronized ApiReply list(ApiRequest request) {
        List<JsonObject> mine = ownOf(request.user);
        mine.sort(Comparator.comparingLong(c -> c.get("expiryDate").getAsLong()));
        long today = LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        JsonArray page = request.page(mine);
        for (JsonElement shown : page) {
            shown.getAsJsonObject().addProperty("isExpired", shown.getAsJsonObject().get("expiryDate").getAsLong() < today);
        }
        return ApiReply.ok("certifcates", page);  // the key as the app's CertificateModel spells it
    }

    /** POST api/secure/certificates.json: stores a new certificate for the member. */
    synchronized ApiReply add(ApiRequest request) {
        JsonObject json = request.jsonBody();
        ApiReply invalid = invalid(json);
        if (invalid != null) {
            return invalid;
        }
        JsonObject certificate = new JsonObject();
        certificate.addProperty("certificateId", String.valueOf(++nextId));
        certificate.addProperty("userId", BackendState.stringField(request.user, "userId"));
        copyFields(json, certificate);
        own.add(certificate);
        return ApiReply.message("Certificate added successfully.");
    }

    /** PUT api/secure/certificates.json: changes one of the member's certificates. */
    synchronized ApiReply update(ApiRequest request) {
        JsonObject json = request.jsonBody();
        JsonObject certificate = json == null ? null : find(request.user, BackendState.stringField(json, "certificateId"));
        if (certificate == null) {
            return ApiReply.error(404, "certificateId", "This certificate no longer exists.");
        }
        ApiReply invalid = invalid(json);
        if (invalid != null) {
            return invalid;
        }
        copyFields(json, certificate);
        return ApiReply.message("Certificate updated successfully.");
    }

    /** DELETE api/secure/certificates/{id}.json: removes one of the member's certificates. */
    synchronized ApiReply delete(ApiRequest request) {
        JsonObject certificate = find(request.user, request.pathParams.get("id"));
        if (certificate == null) {
            return ApiReply.error(404, "certificateId", "This certificate no longer exists.");
        }
        own.remove(certificate);
        return ApiReply.message("Certificate deleted successfully.");
    }

    // ---- helpers ----

    private JsonArray recordsOf(JsonObject user) {
        String workerId = BackendState.stringField(user, "workerId");
        return workerId != null && workers.has(workerId) ? workers.getAsJsonArray(workerId) : new JsonArray();
    }

    private JsonObject recordOf(JsonObject user, String appCode) {
        for (JsonElement record : recordsOf(user)) {
            if (BackendState.stringField(record.getAsJsonObject(), "appCode").equals(appCode)) {
                return record.getAsJsonObject();
            }
        }
        return null;
    }

    /** A record (the certificate or one of its requirements) in the shape the app reads. */
    private static JsonObject shown(JsonObject record, JsonObject certificate, JsonObject user) {
        JsonObject shown = record.deepCopy();
        shown.remove("requirements");
        shown.add("appCode", certificate.get("appCode"));
        shown.add("certificationDescription", certificate.get("certificationDescription"));
        shown.add("primaryExpiration", certificate.get("expirationDate"));
        shown.addProperty("permanant", shown.has("permanant") ? shown.get("permanant").getAsInt() : 0);
        shown.addProperty("expired", expired(record) ? 1 : 0);
        shown.addProperty("workerId", BackendState.stringField(user, "workerId"));
        return shown;
    }

    /** Not permanent, and its expiration date is missing or before today. */
    private static boolean expired(JsonObject record) {
        if (record.has("permanant") && record.get("permanant").getAsInt() == 1) {
            return false;
        }
        String date = BackendState.stringField(record, "expirationDate");
        return date == null || date.contains("Missing") || LocalDate.parse(date).isBefore(LocalDate.now(ZoneOffset.UTC));
    }

    private List<JsonObject> ownOf(JsonObject user) {
        String userId = BackendState.stringField(user, "userId");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject certificate : own) {
            if (userId.equals(BackendState.stringField(certificate, "userId"))) {
                mine.add(certificate);
            }
        }
        return mine;
    }

    private JsonObject find(JsonObject user, String certificateId) {
        for (JsonObject certificate : ownOf(user)) {
            if (BackendState.stringField(certificate, "certificateId").equals(certificateId)) {
                return certificate;
            }
        }
        return null;
    }

    private static ApiReply invalid(JsonObject json) {
        String name = json == null ? null : BackendState.stringField(json, "certificateName");
        if (name == null || name.isBlank()) {
            return ApiReply.error(400, "certificateName", "Please enter certificate name");
        }
        if (!json.has("expiryDate") || json.get("expiryDate").getAsLong() <= 0) {
            return ApiReply.error(400, "expiryDate", "Please select expiry date");
        }
        return null;
    }

    private static void copyFields(JsonObject from, JsonObject to) {
        to.addProperty("certificateName", from.get("certificateName").getAsString().trim());
        to.addProperty("expiryDate", from.get("expiryDate").getAsLong());
        to.addProperty("sendNotification", "Y".equals(BackendState.stringField(from, "sendNotification")) ? "Y" : "N");
        to.addProperty("updatedAt", System.currentTimeMillis());
    }
}
