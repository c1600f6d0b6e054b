/*
 * Covers the splash screen's choice of next screen and the login screen, against the backend that
 * the BackendRule field provides. startApp runs the splash through its lifecycle and returns the
 * intent of the screen it started; signIn submits the login form. Tests change server versions or
 * user status through backend.server, then check the started screen, the dialogs, the toasts and
 * the SessionManager singleton.
 */
package com.belriren;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import com.belriren.activity.LoginActivity;
import com.belriren.activity.MainActivity;
import com.belriren.activity.SplashActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.SessionManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartAndSignInTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent nextStarted() {
        return BackendRule.nextStarted();
    }

    /**
     * setup runs create, start and resume, so the splash makes its choice before the started
     * intent is read.
     */
    private Intent startApp() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return nextStarted();
    }

    private LoginActivity signIn(String phone, String password) {
        return BackendRule.submitLogin(phone, password);
    }

    @Test
    public void freshInstallGoesFromSplashToLogin() {
        assertEquals(LoginActivity.class.getName(), startApp().getComponent().getClassName());
        // Reaching the login screen on a fresh install also leaves metadata stored in the session.
        assertTrue(SessionManager.getInstance().hasMetaData());
    }

    @Test
    public void optionalUpdateOffersSkipWhichGoesOnToLogin() {
        // With this version pair the splash offers an optional update rather than going on.
        backend.server.setVersions("1.1", "1.0");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The update dialog appears only after the version check answers, so the test waits for
        // it.
        BackendRule.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button skip = dialog.findViewById(R.id.btn_update_cancel);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void mandatoryUpdateOffersOnlyUpdate() {
        // With this pair the update is mandatory: the skip button is gone and the splash starts no
        // screen.
        backend.server.setVersions("2.0", "1.5");
        Robolectric.buildActivity(SplashActivity.class).setup();
        BackendRule.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_update_cancel).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_update_ok).getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void signInStoresTheSessionAndOpensMain() {
        signIn("5551234567", "secret1");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A successful sign-in stores a session key and the member's user type, "M".
        assertFalse(SessionManager.getInstance().getSessionKey().isEmpty());
        assertEquals("M", SessionManager.getInstance().getUserType());
    }

    @Test
    public void emptyPasswordShowsItsErrorAndSendsNothing() {
        LoginActivity login = signIn("5551234567", "");
        TextInputLayout password = login.findViewById(R.id.txtinput_password);
        assertEquals(login.getString(R.string.err_msg_enter_password), String.valueOf(password.getError()));
        // Runs the main looper's queued work so that any start it would make is queued before the
        // check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // A partial number that already has its dash is no phone number either.
        LoginActivity partial = signIn("(555) 123-", "secret1");
        // "(555) 123-" has only six digits, so it fails the ten-digit check even though it already
        // has its dash.
        TextInputLayout phone = partial.findViewById(R.id.txtinput_phone);
        assertEquals(partial.getString(R.string.err_msg_enter_valid_10_digit_phone_number), String.valueOf(phone.getError()));
        BackendRule.settle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = signIn("5551234567", "wrong-one");
        BackendRule.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid mobile number or password.", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // A refused sign-in stores no session key.
        assertTrue(SessionManager.getInstance().getSessionKey().isEmpty());
    }

    @Test
    public void signedInUserComesBackToMainAndAnInactiveOneToLogin() {
        signIn("5551234567", "secret1");
        // Takes the main screen's intent from the queue, so startApp below reads what the splash
        // itself started.
        nextStarted();
        assertEquals(MainActivity.class.getName(), startApp().getComponent().getClassName());

        // Once the server marks the user inactive ("I"), the splash sends them to login and clears
        // the stored session key.
        backend.server.setUserStatus("5551234567", "I");
        assertEquals(LoginActivity.class.getName(), startApp().getComponent().getClassName());
        assertTrue(SessionManager.getInstance().getSessionKey().isEmpty());
    }
}
