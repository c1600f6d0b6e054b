/*
 * Drives the account screens end to end under Robolectric against the backend that BackendRule
 * starts for each test, signed out. Tests tap real views, then wait on the main looper until
 * requests deliver. They check both what the app shows or starts and what the backend stored or
 * logged. OTP codes are read from the backend's log by position, so each test asks for them in the
 * order they are sent.
 */
package com.belriren;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.belriren.activity.ChangePasswordActivity;
import com.belriren.activity.ForgotPasswordActivity;
import com.belriren.activity.LoginActivity;
import com.belriren.activity.MainActivity;
import com.belriren.activity.MyProfileActivity;
import com.belriren.activity.RegistrationOtpActivity;
import com.belriren.activity.ResetPasswordActivity;
import com.belriren.activity.SettingsActivity;
import com.belriren.activity.SplashActivity;
import com.belriren.activity.TroubleLoginActivity;
import com.belriren.activity.WebviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.common.AppConstants;
import app.common.SessionManager;

import static com.belriren.Ui.awaitToast;
import static com.belriren.Ui.fromLogin;
import static com.belriren.Ui.fromMore;
import static com.belriren.Ui.text;
import static com.belriren.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: OTP, forgot/reset password, trouble signing in, settings, change password, terms pages. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * A new rule per test: after() stops the queue, resets the VolleyRequest singleton, stops the
     * server and restores stdout, so no test sees another's requests.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Its seeded record has recordStatus "T" until an OTP is verified; its password is "secret3".
     */
    private static final String UNVERIFIED = "5553456789";

    private String userField(String phone, String field) {
        // user() gives null for an unknown phone, so this throws on a deleted user; fields come
        // back as strings, for example "A" or "false".
        return backend.user(phone).get(field).getAsString();
    }

    /** Signs in as the unverified user; the app asks for an OTP and opens the OTP screen. */
    private RegistrationOtpActivity signInUnverified() {
        BackendRule.submitLogin(UNVERIFIED, "secret3");
        // openNext fails unless the app started the OTP screen, and settles that screen's first
        // requests before returning.
        return BackendRule.openNext(RegistrationOtpActivity.class);
    }

    private static void submitOtp(RegistrationOtpActivity screen, String code) {
        type(screen, R.id.et_otp, code);
        screen.findViewById(R.id.btn_submit).performClick();
    }

    /** More tab -> Settings, as the signed-in member. */
    private SettingsActivity openSettings() {
        return fromMore(BackendRule.signInAsMember(), R.id.rlyt_settings);
    }

    // ---- 1. unverified account -> OTP ----

    @Test
    public void unverifiedSignInIsVerifiedWithTheTextedOtp() {
        RegistrationOtpActivity screen = signInUnverified();
        // The OTP screen is prefilled with the number used to sign in.
        assertEquals(UNVERIFIED, text(screen, R.id.et_phone_number));

        // Waits up to 10 s for the first code logged for this number before typing it.
        submitOtp(screen, backend.otp(UNVERIFIED, 1));
        BackendRule.nextStarted(MainActivity.class);
        assertEquals("A", userField(UNVERIFIED, "recordStatus"));
        assertFalse(SessionManager.getInstance().isOtpPending());
    }

    @Test
    public void wrongOtpIsRefusedAndResendWorksAfterItsWait() {
        RegistrationOtpActivity screen = signInUnverified();
        // Waits for the real code to exist so the wrong one is checked against a sent OTP.
        backend.otp(UNVERIFIED, 1);
        submitOtp(screen, "000000");
        awaitToast("The OTP you entered is incorrect. Please try again.");
        assertEquals("T", userField(UNVERIFIED, "recordStatus"));

        View resend = screen.findViewById(R.id.btn_send_otp);
        // Right after a send the resend button is off; idleFor runs every main-looper task due in
        // the next two minutes without real waiting.
        assertFalse(resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(resend.isEnabled());
        assertEquals(screen.getString(R.string.resend_otp), ((TextView) resend).getText().toString());
        resend.performClick();

        // With n = 2 the matcher skips the first logged code and returns the one sent by the
        // resend.
        submitOtp(screen, backend.otp(UNVERIFIED, 2));
        BackendRule.nextStarted(MainActivity.class);
    }

    @Test
    public void pendingOtpReopensWithTheNumberAfterARestart() {
        // A new splash screen stands for an app restart; the session still marks the OTP pending,
        // so splash starts the OTP screen with the number in "MOBILE_NUMBER".
        signInUnverified();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(UNVERIFIED, BackendRule.nextStarted(RegistrationOtpActivity.class).getStringExtra("MOBILE_NUMBER"));
    }

    // ---- 2. forgot password ----

    @Test
    public void forgotPasswordResetsWithTheTextedOtp() {
        ForgotPasswordActivity screen = fromLogin(R.id.txt_forgot_password);
        // The formatted input must reduce to MEMBER_PHONE, because the code is read from the log
        // for that number.
        type(screen, R.id.et_phone_number, "(555) 123-4567");
        screen.findViewById(R.id.btn_send_otp).performClick();
        String code = backend.otp(BackendRule.MEMBER_PHONE, 1);
        // The submit button appears only after the OTP request has been answered.
        BackendRule.waitFor(() -> screen.findViewById(R.id.btn_submit).getVisibility() == View.VISIBLE);

        type(screen, R.id.et_otp, code);
        type(screen, R.id.et_password, "newpass1");
        type(screen, R.id.et_confirm_password, "newpass1");
        screen.findViewById(R.id.btn_submit).performClick();
        // Finishing the screen is the app's sign of a successful reset.
        BackendRule.waitFor(screen::isFinishing);

        // The old password must now fail and only the new one sign in.
        BackendRule.submitLogin(BackendRule.MEMBER_PHONE, BackendRule.MEMBER_PASSWORD);
        awaitToast("Invalid mobile number or password.");
        BackendRule.submitLogin(BackendRule.MEMBER_PHONE, "newpass1");
        BackendRule.nextStarted(MainActivity.class);
    }

    @Test
    public void forgotPasswordWithEmptyPhoneShowsTheErrorAndSendsNothing() {
        ForgotPasswordActivity screen = fromLogin(R.id.txt_forgot_password);
        screen.findViewById(R.id.btn_send_otp).performClick();
        // Settling first gives any request time to reach the backend, so its absence from the log
        // means nothing was sent.
        BackendRule.settle();
        assertEquals(screen.getString(R.string.err_msg_enter_valid_10_digit_phone_number),
                String.valueOf(((EditText) screen.findViewById(R.id.et_phone_number)).getError()));
        assertFalse(backend.log().contains("forgot-password"));
        assertEquals(View.GONE, screen.findViewById(R.id.btn_submit).getVisibility());
    }

    // ---- 3. reset password (started by the host) ----

    @Test
    public void resetPasswordSetsThePasswordOfTheNumberJustVerified() {
        // Opened directly, with no OTP verified yet in this session.
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(reset, R.id.et_password, "brandnew1");
        reset.findViewById(R.id.btn_submit).performClick();
        awaitToast("Please verify your mobile number with an OTP first.");

        RegistrationOtpActivity screen = signInUnverified();
        submitOtp(screen, backend.otp(UNVERIFIED, 1));
        // Consumes the main screen's intent so the next check sees the screen started by the
        // reset.
        BackendRule.nextStarted();

        // The still-open reset screen keeps "brandnew1" and now applies it to the number just
        // verified.
        reset.findViewById(R.id.btn_submit).performClick();
        BackendRule.nextStarted(LoginActivity.class);
        BackendRule.submitLogin(UNVERIFIED, "brandnew1");
        BackendRule.nextStarted(MyProfileActivity.class);
    }

    // ---- 4. trouble signing in ----

    @Test
    public void troubleSigningInShowsItsFourQuestionsWithAnswers() {
        TroubleLoginActivity help = fromLogin(R.id.txt_trouble_login);

        assertEquals(help.getString(R.string.trouble_login_), text(help, R.id.txt_header_title));
        ExpandableListAdapter faq = ((ExpandableListView) help.findViewById(R.id.el_faq)).getExpandableListAdapter();
        // Group 3 is the last of the four, holding the incorrect-OTP question and its single
        // answer.
        assertEquals(4, faq.getGroupCount());
        assertEquals(AppConstants.forgotPasswordTitle, faq.getGroup(0));
        assertEquals(AppConstants.otpIncorrectTitle, faq.getGroup(3));
        assertEquals(AppConstants.otpIncorrectAnswer, faq.getChild(3, 0));
    }

    // ---- 5. settings: log out, notifications, delete account ----

    @Test
    public void logOutEndsTheSessionOnTheBackend() {
        SettingsActivity settings = openSettings();
        // Kept before logout to check afterwards that the backend no longer knows it.
        String key = SessionManager.getInstance().getSessionKey();
        settings.findViewById(R.id.txt_logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        BackendRule.nextStarted(LoginActivity.class);
        assertTrue(SessionManager.getInstance().getSessionKey().isEmpty());
        assertNull(backend.server.state().userForSession(key));
    }

    @Test
    public void notificationsOffIsKeptAndReturnedAtTheNextSignIn() {
        SettingsActivity settings = openSettings();
        View toggle = settings.findViewById(R.id.ibtn_notification);
        // Selected means notifications are on when the member signs in.
        assertTrue(toggle.isSelected());
        toggle.performClick();
        // The app records the new state only after the backend answers.
        BackendRule.waitFor(() -> !SessionManager.getInstance().isNotificationStatusOn());
        assertEquals("false", userField(BackendRule.MEMBER_PHONE, "notificationFlag"));

        // A fresh sign-in reads the flag back from the backend, proving it was stored there and
        // not just locally.
        BackendRule.submitLogin(BackendRule.MEMBER_PHONE, BackendRule.MEMBER_PASSWORD);
        BackendRule.nextStarted();
        assertFalse(SessionManager.getInstance().getUserData().getUserDetails().isNotificationFlag());
        assertFalse(SessionManager.getInstance().isNotificationStatusOn());
    }

    @Test
    public void deleteAccountRemovesTheUser() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.btn_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // In this dialog the negative button is the one that confirms deletion.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        BackendRule.nextStarted(LoginActivity.class);
        assertNull(backend.user(BackendRule.MEMBER_PHONE));
        BackendRule.submitLogin(BackendRule.MEMBER_PHONE, BackendRule.MEMBER_PASSWORD);
        awaitToast("Invalid mobile number or password.");
    }

    // ---- 6. change password ----

    private ChangePasswordActivity changePassword(String old, String next, String confirm) {
        // Returns without waiting; each caller waits for the toast it expects.
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.txt_change_password).performClick();
        ChangePasswordActivity screen = BackendRule.openNext();
        type(screen, R.id.edt_old_pwd, old);
        type(screen, R.id.edt_new_pwd, next);
        type(screen, R.id.edt_confirm_new_pwd, confirm);
        screen.findViewById(R.id.btn_chnage_password).performClick();
        return screen;
    }

    @Test
    public void changePasswordChecksTheOldOneAndStoresTheNewOne() {
        ChangePasswordActivity screen = changePassword(BackendRule.MEMBER_PASSWORD, "newpass1", "newpass1");
        awaitToast("Your password has been changed.");
        assertTrue(screen.isFinishing());
        assertEquals("newpass1", userField(BackendRule.MEMBER_PHONE, "password"));
    }

    @Test
    public void wrongOldPasswordIsRefusedAndChangesNothing() {
        ChangePasswordActivity screen = changePassword("notmine1", "newpass1", "newpass1");
        awaitToast("The old password is incorrect.");
        assertFalse(screen.isFinishing());
        assertEquals(BackendRule.MEMBER_PASSWORD, userField(BackendRule.MEMBER_PHONE, "password"));
    }

    @Test
    public void mismatchedConfirmationShowsTheErrorAndSendsNothing() {
        ChangePasswordActivity screen = changePassword(BackendRule.MEMBER_PASSWORD, "newpass1", "newpass2");
        // Mismatched passwords are caught on the screen, so the toast is there at once without
        // waiting.
        assertEquals(screen.getString(R.string.please_enter_check_password), ShadowToast.getTextOfLatestToast());
        BackendRule.settle();
        assertFalse(backend.log().contains("change-password"));
    }

    // ---- 7. terms and privacy pages ----

    @Test
    public void termsAndPrivacyOpenTheBackendsPages() throws Exception {
        Activity signUp = fromLogin(R.id.txt_sign_up);
        signUp.findViewById(R.id.txt_affiliates).performClick();
        BackendRule.settle();

        // Each row: the label to tap, the page path on the backend, and the title expected in the
        // header and on the page.
        Object[][] links = {{R.id.txt_terms_label, "terms.do", "Terms and Conditions"},
                {R.id.txt_privacy_label, "privacy.do", "Privacy Policy"}};
        for (Object[] link : links) {
            signUp.findViewById((Integer) link[0]).performClick();
            WebviewActivity page = BackendRule.openNext(WebviewActivity.class);
            assertEquals(link[2], text(page, R.id.txt_header_title));
            String url = shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl();
            // Example: the terms label must load the server's base URL followed by
            // "/app/terms.do".
            assertEquals(backend.server.url() + "/app/" + link[1], url);
            // Fetches the page itself to confirm the backend serves it with that title as its
            // heading.
            try (InputStream in = new URL(url).openStream()) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>" + link[2] + "</h1>"));
            }
        }
    }
}
