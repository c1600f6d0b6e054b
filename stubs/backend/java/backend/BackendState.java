// Stand-in for the member app's backend server, used by the tests and the start command.
// The server's state, kept in memory: loaded from the data file at start, changed by requests and tests.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BackendState {

    /** User fields that stay on the server and are never sent back. */
    private static final Set<String> PRIVATE_USER_FIELDS =
            Set.of("password", "deviceToken", "deviceType", "deviceModel");

    private final SecureRandom random = new SecureRandom();

    private String currentVersion;
    private String minimumVersion;
    private String appLink;
    private String releaseNote;
    private final JsonObject metadata;
    private final List<JsonObject> users = new ArrayList<>();
    /** Session key -> userId. */
    private final Map<String, String> sessions = new HashMap<>();
    private final Path dataDir;

    public BackendState(Path dataFile) throws IOException {
        dataDir = dataFile.toAbsolutePath().getParent();
        JsonObject data = readJson(dataFile);
        currentVersion = data.get("currentVersion").getAsString();
        minimumVersion = data.get("minimumVersion").getAsString();
        appLink = data.has("appLink") ? data.get("appLink").getAsString() : "";
        releaseNote = data.has("releaseNote") ? data.get("releaseNote").getAsString() : "";
        metadata = data.getAsJsonObject("metadata");
        for (JsonElement user : data.getAsJsonArray("users")) {
            users.add(user.getAsJsonObject());
        }
    }

    private static JsonObject readJson(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** The data of one area of the app, from data/NAME.json beside the main data file. */
    public JsonObject loadArea(String name) {
        try {
            return readJson(dataDir.resolve("data").resolve(name + ".json"));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the data of " + name, e);
        }
    }

    /** The folder data/NAME beside the main data file, for an area's files. */
    public Path areaFolder(String name) {
        return dataDir.resolve("data").resolve(name);
    }

    // ---- versions ----

    public synchronized String currentVersion() {
        return currentVersion;
    }

    public synchronized String minimumVersion() {
        return minimumVersion;
    }

    public synchronized String appLink() {
        return appLink;
    }

    public synchronized String releaseNote() {
        return releaseNote;
    }

    public synchronized void setVersions(String current, String minimum) {
        currentVersion = current;
        minimumVersion = minimum;
    }

    /** Compares dotted version numbers part by part ("1.10" > "1.9"; a missing part counts as 0). */
    public static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int na = i < pa.length ? leadingNumber(pa[i]) : 0;
            int nb = i < pb.length ? leadingNumber(pb[i]) : 0;
            if (na != nb) {
                return Integer.compare(na, nb);
            }
        }
        return 0;
    }

    private static int leadingNumber(String part) {
        int end = 0;
        while (end < part.length() && end < 9 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Integer.parseInt(part.substring(0, end));
    }

    // ---- metadata ----

    public synchronized JsonObject metadata() {
        return metadata.deepCopy();
    }

    // ---- users ----

    /** "+1" and the last 10 digits of a phone number, the form the data stores; null if it has too few digits. */
    public static String normalizePhone(String phone) {
        if (phone == null) {
            return null;
        }
        String digits = phone.replaceAll("\\D", "");
        if (digits.length() == 11 && digits.startsWith("1")) {
            digits = digits.substring(1);
        }
        return digits.length() == 10 ? "+1" + digits : null;
    }

    /** The stored user with this phone number, or null. */
    public synchronized JsonObject findUserByPhone(String phone) {
        String wanted = normalizePhone(phone);
        if (wanted == null) {
            return null;
        }
        for (JsonObject user : users) {
            if (wanted.equals(normalizePhone(stringField(user, "mobileNo")))) {
                return user;
            }
        }
        return null;
    }

    public synchronized JsonObject findUserById(String userId) {
        for (JsonObject user : users) {
            if (userId.equals(stringField(user, "userId"))) {
                return user;
            }
        }
        return null;
    }

    public synchronized void addUser(JsonObject user) {
        users.add(user);
    }

    /** Removes the user and ends the user's sessions. */
    public synchronized void removeUser(JsonObject user) {
        users.remove(user);
        sessions.values().removeIf(id -> id.equals(stringField(user, "userId")));
    }

    /** Sets the user's record status ("A" active, "T" unverified, "I" inactive). */
    public synchronized void setUserStatus(String phone, String status) {
        JsonObject user = findUserByPhone(phone);
        if (user == null) {
            throw new IllegalArgumentException("No user with mobile number " + phone);
        }
        user.addProperty("recordStatus", status);
    }

    /** The user's profile as sent to the app: every stored field except the private ones. */
    public synchronized JsonObject publicProfile(JsonObject user) {
        JsonObject profile = user.deepCopy();
        for (String field : PRIVATE_USER_FIELDS) {
            profile.remove(field);
        }
        return profile;
    }

    public static String stringField(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** Copies of the stored items whose recordStatus is "A" (current), in their stored order. */
    public static JsonArray active(JsonArray items) {
        JsonArray kept = new JsonArray();
        for (JsonElement item : items) {
            if ("A".equals(stringField(item.getAsJsonObject(), "recordStatus"))) {
                kept.add(item.deepCopy());
            }
        }
        return kept;
    }

    // ---- sessions ----

    /** Issues a new random session key for the user. */
    public synchronized String newSession(JsonObject user) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String key = HexFormat.of().formatHex(bytes);
        sessions.put(key, stringField(user, "userId"));
        return key;
    }

    public synchronized void endSession(String key) {
        sessions.remove(key);
    }

    /** The user the session key belongs to, or null for an unknown or missing key. */
    public synchronized JsonObject userForSession(String key) {
        if (key == null || !sessions.containsKey(key)) {
            return null;
        }
        return findUserById(sessions.get(key));
    }
}
