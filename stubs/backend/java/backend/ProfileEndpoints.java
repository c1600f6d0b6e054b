// Stand-in for the member app's backend server, used by the tests and the start command.
// The profile area: the signed-in user's profile (load, update), the affiliates'
// industry list and the profile photo upload (kept with the stored files of FileEndpoints).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProfileEndpoints {

    /** Profile fields every user may change. */
    private static final List<String> COMMON_FIELDS = List.of("firstName", "middleInitial", "lastName", "suffix",
            "gender", "dateOfBirth", "addressLine1", "addressLine2", "zipCode", "city", "state", "county", "country",
            "email", "sendSpanishNotification", "associationType");
    /** A member's union details; an affiliate's company. */
    private static final List<String> MEMBER_FIELDS = List.of("ssn", "district", "primaryLocal");
    private static final List<String> AFFILIATE_FIELDS = List.of("company", "industryTitle");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final String DOWNLOAD_URL = "https://app.portal.example/main/api/file/download.json?id=";

    private final BackendState state;
    private final JsonArray industries;
    private final FileEndpoints files;

    public ProfileEndpoints(BackendState state, FileEndpoints files) {
        this.state = state;
        this.files = files;
        JsonObject data = state.loadArea("profile");
        industries = state.loadArea("lookups").getAsJsonArray("industries");
        // The profile fields kept beside each user go onto the user, so sign-in and profile load
        // return them and updates change them in one place.
        synchronized (state) {
            for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("profiles").entrySet()) {
                JsonObject user = state.findUserById(entry.getKey());
                if (user != null) {
                    for (Map.Entry<String, JsonElement> field : entry.getValue().getAsJsonObject().entrySet()) {
                        user.add(field.getKey(), field.getValue().deepCopy());
                    }
                }
            }
        }
    }

    public void addRoutes(List<Route> routes) {
        routes.add(new Route("GET", "api/user/profile.json", true, this::profile));
        routes.add(new Route("PUT", "api/user/profile/update.json", true, this::update));
        routes.add(new Route("GET", "api/wgma/industry-list.json", true, this::industryList));
        routes.add(new Route("POST", "api/file/profile/upload.json", true, this::uploadPhoto));
    }

    /** GET api/user/profile.json (session): the signed-in user's profile. */
    public ApiReply profile(ApiRequest request) {
        return ApiReply.ok(state.publicProfile(request.user));
    }

    /** PUT api/user/profile/update.json (session): checks the form and stores its fields; the profile is then complete. */
    public ApiReply update(ApiRequest request) {
        JsonObject json = request.jsonBody();
        if (json == null) {
            return ApiReply.error(400, "body", "The request body must be a JSON object.");
        }
        String[][] required = {{"firstName", "first name"}, {"lastName", "last name"}, {"email", "e-mail address"},
                {"addressLine1", "address"}, {"zipCode", "ZIP code"}};
        for (String[] field : required) {
            String value = BackendState.stringField(json, field[0]);
            if (value == null || value.isBlank()) {
                return ApiReply.error(400, field[0], "Please enter your " + field[1] + ".");
            }
        }
        if (!EMAIL.matcher(BackendState.stringField(json, "email")).matches()) {
            return ApiReply.error(400, "email", "Please enter a valid e-mail address.");
        }
        String dateOfBirth = BackendState.stringField(json, "dateOfBirth");
        if (dateOfBirth != null && !dateOfBirth.matches("-?\\d+")) {
            return ApiReply.error(400, "dateOfBirth", "Please enter a valid date of birth.");
        }
        String gender = BackendState.stringField(json, "gender");
        if (gender != null && !gender.matches("[MF]?")) {
            return ApiReply.error(400, "gender", "Please choose male or female.");
        }
        boolean member = "M".equals(BackendState.stringField(request.user, "userType"));
        List<String> locals = member ? sentLocals(json) : null;
        if (locals != null) {
            JsonObject metadata = state.metadata();
            List<String> known = new ArrayList<>();
            for (String district : new String[]{"ACD", "SAGCD"}) {
                metadata.getAsJsonArray(district).forEach(local -> known.add(local.getAsString()));
            }
            for (String local : locals) {
                if (!known.contains(local)) {
                    return ApiReply.error(400, "additionalLocals", "Local " + local + " is not a known local.");
                }
            }
        }

        synchronized (state) {
            JsonObject user = request.user;
            copyFields(json, user, COMMON_FIELDS);
            user.addProperty("profileCompleteStatus", true);
            copyFields(json, user, member ? MEMBER_FIELDS : AFFILIATE_FIELDS);
            String workerId = BackendState.stringField(json, "workerId");
            if (member && isEmpty(BackendState.stringField(user, "workerId")) && !isEmpty(workerId)) {
                user.addProperty("workerId", workerId);
            }
            if (locals != null) {
                storeLocals(user, locals);
            }
        }
        return ApiReply.message("Profile updated successfully.");
    }

    /** GET api/wgma/industry-list.json (session): the industries an affiliate can choose. */
    public ApiReply industryList(ApiRequest request) {
        return ApiReply.ok("industries", industries.deepCopy());
    }

    /**
     * POST api/file/profile/upload.json (session, multipart "file", "fileType", "uploadType"): stores
     * the image under a new file id and makes it the user's photo. A body without a whole image part
     * is refused and the photo stays as it was.
     */
    public ApiReply uploadPhoto(ApiRequest request) {
        Map<String, byte[]> parts = multipartParts(request.rawBody);
        byte[] image = parts.get("file");
        if (image == null || FileEndpoints.imageType(image) == null) {
            return ApiReply.error(400, "file", "Please choose a JPEG or PNG image to upload.");
        }
        if (!"IMAGE".equals(text(parts.get("fileType"))) || !"avatar".equals(text(parts.get("uploadType")))) {
            return ApiReply.error(400, "uploadType", "Only a profile photo can be uploaded here.");
        }
        String id = files.store(image);
        synchronized (state) {
            request.user.addProperty("profileUrl", DOWNLOAD_URL + id);
            request.user.addProperty("profileUrlThumbnail", id);
        }
        JsonObject body = new JsonObject();
        body.addProperty("message", "Profile photo uploaded.");
        body.addProperty("profileUrl", DOWNLOAD_URL + id);
        body.addProperty("profileUrlThumbnail", id);
        return ApiReply.ok(body);
    }

    private static void copyFields(JsonObject from, JsonObject to, List<String> fields) {
        for (String field : fields) {
            JsonElement value = from.get(field);
            if (value != null && !value.isJsonNull()) {
                to.add(field, value.deepCopy());
            }
        }
    }

    /**
     * The additional locals a form sent: the list (member profile) or the two single fields (older
     * profile form); null when it sent neither.
     */
    private static List<String> sentLocals(JsonObject json) {
        List<String> locals = new ArrayList<>();
        if (json.has("additionalLocals") && json.get("additionalLocals").isJsonArray()) {
            json.getAsJsonArray("additionalLocals").forEach(local -> locals.add(local.getAsString()));
        } else if (json.has("additionalLocalOne") || json.has("additionalLocalTwo")) {
            locals.add(BackendState.stringField(json, "additionalLocalOne"));
            locals.add(BackendState.stringField(json, "additionalLocalTwo"));
        } else {
            return null;
        }
        locals.removeIf(ProfileEndpoints::isEmpty);
        return locals;
    }

    /** Stores the additional locals both as the list of local records and as the two single fields. */
    private static void storeLocals(JsonObject user, List<String> localIds) {
        JsonArray records = new JsonArray();
        for (String localId : localIds) {
            JsonObject record = new JsonObject();
            record.addProperty("userId", BackendState.stringField(user, "userId"));
            record.addProperty("workerId", BackendState.stringField(user, "workerId"));
            record.addProperty("localId", localId);
            record.addProperty("recordStatus", "A");
            record.addProperty("primary", false);
            records.add(record);
        }
        user.add("additionalLocals", records);
        user.addProperty("additionalLocalOne", localIds.size() > 0 ? localIds.get(0) : "");
        user.addProperty("additionalLocalTwo", localIds.size() > 1 ? localIds.get(1) : "");
    }

    /**
     * The parts of a multipart/form-data body by name (the boundary is the body's first line). A part
     * that is cut off before the next boundary is left out.
     */
    static Map<String, byte[]> multipartParts(byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        String text = body == null ? "" : new String(body, StandardCharsets.ISO_8859_1);
        int firstLineEnd = text.indexOf("\r\n");
        if (!text.startsWith("--") || firstLineEnd < 0) {
            return parts;
        }
        String delimiter = "\r\n" + text.substring(0, firstLineEnd);
        int at = firstLineEnd + 2;
        while (true) {
            int headersEnd = text.indexOf("\r\n\r\n", at);
            int next = text.indexOf(delimiter, at);
            if (headersEnd < 0 || next < 0 || headersEnd > next) {
                return parts;
            }
            Matcher name = PART_NAME.matcher(text.substring(at, headersEnd));
            if (name.find()) {
                parts.put(name.group(1), Arrays.copyOfRange(body, headersEnd + 4, next));
            }
            at = next + delimiter.length();
            if (text.startsWith("--", at)) {
                return parts;
            }
            at += 2;
        }
    }

    /** "image/jpeg" or "image/png" from the file's first bytes, otherwise null. */
    private static String text(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
