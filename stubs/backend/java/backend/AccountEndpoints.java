// Stand-in for the member app's backend server, used by the tests and the start command.
// Account area: one-time passwords (it cannot text, so each code it issues goes to its log), OTP
// verification, password reset and change, log out, notifications on/off, delete account, and the
// terms and privacy pages.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountEndpoints {

    private final BackendState state;
    private final JsonObject pages;
    private final SecureRandom random = new SecureRandom();
    /** Normalized mobile number -> the last OTP issued to it and not yet used. */
    private final Map<String, String> otps = new HashMap<>();
    /** The number last verified by OTP; a reset that names no number and no OTP is for it. */
    private String verifiedPhone;

    public AccountEndpoints(BackendState state) {
        this.state = state;
        this.pages = state.loadArea("account").getAsJsonObject("pages");
    }

    public void addRoutes(List<Route> routes) {
        routes.add(new Route("POST", "api/user/forgot-password.json", false, this::sendOtp));
        routes.add(new Route("POST", "api/otp-registration.json", false, this::verifyOtp));
        routes.add(new Route("POST", "api/user/reset-password.json", false, this::resetPassword));
        routes.add(new Route("PUT", "api/user/change-password.json", true, this::changePassword));
        routes.add(new Route("DELETE", "api/user/logout.json", true, this::logout));
        routes.add(new Route("DELETE", "api/user.json", true, this::deleteAccount));
        routes.add(new Route("GET", "terms.do", false, this::page));
        routes.add(new Route("GET", "privacy.do", false, this::page));
    }

    /** POST api/user/forgot-password.json: issues a new 6-digit OTP to a registered number. */
    private ApiReply sendOtp(ApiRequest request) {
        JsonObject user = userOf(request.jsonBody());
        if (user == null) {
            return ApiReply.error(404, "mobileNo", "This mobile number is not registered.");
        }
        issueOtp(BackendState.stringField(user, "mobileNo"));
        return ApiReply.message("An OTP has been sent to your mobile number.");
    }

    /** Makes a new 6-digit code for the number; the stand-in cannot text, so it writes the code to its log. */
    void issueOtp(String phone) {
        String otp = String.format("%06d", random.nextInt(1_000_000));
        synchronized (this) {
            otps.put(phone, otp);
        }
        BackendServer.log("SMS to " + phone + ": Your one-time password is " + otp);
    }

    /** POST api/otp-registration.json: a right OTP verifies the number and activates the account. */
    private ApiReply verifyOtp(ApiRequest request) {
        JsonObject json = request.jsonBody();
        JsonObject user = userOf(json);
        ApiReply refused = checkOtp(user, json);
        if (refused != null) {
            return refused;
        }
        synchronized (state) {
            user.addProperty("recordStatus", "A");
        }
        synchronized (this) {
            verifiedPhone = BackendState.stringField(user, "mobileNo");
        }
        return ApiReply.message("Your mobile number has been verified.");
    }

    /**
     * POST api/user/reset-password.json: {mobileNo, otp, password} sets the password when the OTP is
     * right; {password} alone is for the number last verified by OTP.
     */
    private ApiReply resetPassword(ApiRequest request) {
        JsonObject json = request.jsonBody();
        String password = json == null ? null : BackendState.stringField(json, "password");
        if (password == null || password.isBlank()) {
            return ApiReply.error(400, "password", "Please enter a new password.");
        }
        JsonObject user;
        if (json.has("mobileNo") || json.has("otp")) {
            user = userOf(json);
            ApiReply refused = checkOtp(user, json);
            if (refused != null) {
                return refused;
            }
        } else {
            synchronized (this) {
                user = verifiedPhone == null ? null : state.findUserByPhone(verifiedPhone);
                verifiedPhone = null;
            }
            if (user == null) {
                return ApiReply.error(400, "otp", "Please verify your mobile number with an OTP first.");
            }
        }
        synchronized (state) {
            user.addProperty("password", password);
        }
        return ApiReply.message("Your password has been reset. Please log in with your new password.");
    }

    /** PUT api/user/change-password.json (session): the old password must match; new and confirm must agree. */
    private ApiReply changePassword(ApiRequest request) {
        JsonObject json = request.jsonBody();
        if (json == null) {
            return ApiReply.error(400, "body", "The request body must be a JSON object.");
        }
        String oldPassword = BackendState.stringField(json, "oldPassword");
        String newPassword = BackendState.stringField(json, "newPassword");
        synchronized (state) {
            if (oldPassword == null || !oldPassword.equals(BackendState.stringField(request.user, "password"))) {
                return ApiReply.error(400, "oldPassword", "The old password is incorrect.");
            }
            if (newPassword == null || !newPassword.equals(BackendState.stringField(json, "confirmPassword"))) {
                return ApiReply.error(400, "confirmPassword", "New password and confirm password do not match.");
            }
            request.user.addProperty("password", newPassword);
        }
        return ApiReply.message("Your password has been changed.");
    }

    /** DELETE api/user/logout.json (session): ends this session; its key no longer works. */
    private ApiReply logout(ApiRequest request) {
        state.endSession(request.apiKey);
        return ApiReply.message("You have been logged out.");
    }

    /** DELETE api/user.json (session): removes the user and all of the user's sessions. */
    private ApiReply deleteAccount(ApiRequest request) {
        state.removeUser(request.user);
        return ApiReply.message("Your account has been deleted.");
    }

    /** GET terms.do / privacy.do: the stored HTML page. */
    private ApiReply page(ApiRequest request) {
        return ApiReply.file(pages.get(request.path).getAsString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    // ---- helpers ----

    private JsonObject userOf(JsonObject json) {
        return json == null ? null : state.findUserByPhone(BackendState.stringField(json, "mobileNo"));
    }

    /** Null when the OTP in the body is the one last issued to the user (it is then used up), else the refusal. */
    private synchronized ApiReply checkOtp(JsonObject user, JsonObject json) {
        if (user == null) {
            return ApiReply.error(404, "mobileNo", "This mobile number is not registered.");
        }
        String phone = BackendState.stringField(user, "mobileNo");
        String otp = BackendState.stringField(json, "otp");
        if (otp == null || !otp.equals(otps.get(phone))) {
            return ApiReply.error(400, "otp", "The OTP you entered is incorrect. Please try again.");
        }
        otps.remove(phone);
        return null;
    }
}
