/*
 * Drives the sign-up screens that open from the login screen's sign-up link and checks what they
 * show and the user record the backend stores. Helpers act as a user: openSignUp reaches the
 * worker form, enterWorker fills the worker ID and SSN, and step returns a wizard fragment's view
 * by its tag. fillDetails, typeZip and pickLocal complete a step, and submitAndOpenOtp sends the
 * form. A known worker goes from the worker form to step one and then step three, an unknown
 * worker goes through step two, affiliates use their own tab, and one test covers the older
 * one-page SignUpActivity. Each test begins from a fresh screen and reads results back through the
 * backend field.
 */
package com.belriren;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belriren.activity.MainActivity;
import com.belriren.activity.RegistrationOtpActivity;
import com.belriren.activity.SignUpActivity;
import com.belriren.activity.SignUpNewActivity;
import com.belriren.customwidget.CustomSpinner;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static com.belriren.Ui.awaitAnswer;
import static com.belriren.Ui.awaitToast;
import static com.belriren.Ui.fromLogin;
import static com.belriren.Ui.pickDate;
import static com.belriren.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-up from the login screen: member (known and unknown worker), affiliate, and the older one-page form. */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    @Rule
    public BackendRule backend = new BackendRule();

    // ---- steps a user takes ----

    private static SignUpNewActivity openSignUp() {
        // fromLogin's generic return type is inferred from this method's type, so the started
        // screen comes back already typed as the sign-up screen.
        return fromLogin(R.id.txt_sign_up);
    }

    /**
     * Scoping later lookups to the fragment's view matters, because ids such as btn_sign_up exist
     * both on the activity and inside the step.
     */
    private static View step(SignUpNewActivity activity, String tag) {
        // Both checks are needed: a fragment can be found by its tag before onCreateView has given
        // it a view, and getView is null until then.
        BackendRule.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /**
     * Focusing the field first takes focus away from the one typed into before, as a user's tap
     * would, so focus listeners on the screens run in the same order as on a device.
     */
    private static void type(View root, int id, String text) {
        EditText field = root.findViewById(id);
        field.requestFocus();
        field.setText(text);
    }

    /** Types the worker ID key by key, moves on to the SSN field (which looks the worker up), then types the SSN. */
    private static void enterWorker(SignUpNewActivity activity, String workerId, String ssn) {
        // The worker ID is sent as key events, not setText, so the field's input handling sees
        // each key; the test expects "w200418" to come out as "W200418".
        EditText field = activity.findViewById(R.id.et_wid);
        field.requestFocus();
        // For "w200418" the virtual keyboard map yields a down and an up event for each of its
        // seven characters.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(workerId.toCharArray())) {
            field.dispatchKeyEvent(key);
        }
        // The look-up starts when focus moves to the SSN field, so the ID must be complete before
        // this line.
        activity.findViewById(R.id.et_ssn).requestFocus();
        // The SSN is set only once the look-up's loading dialog has closed.
        awaitAnswer();
        ((EditText) activity.findViewById(R.id.et_ssn)).setText(ssn);
    }

    /** Fills step 3 / the affiliate form from the date of birth on, except the ZIP. */
    private static void fillDetails(View form, String phone) {
        // pickDate subtracts one from the month because the platform's date picker counts months
        // from zero, so May is passed as 4.
        pickDate(form.findViewById(R.id.txt_date_of_birth), LocalDate.of(1985, 5, 20));
        type(form, R.id.et_email, "new.member@example.com");
        type(form, R.id.et_address, "12 Harbor Road");
        type(form, R.id.et_phone_number, phone);
        // Both password fields match here; the one-page test shows that a confirmation that
        // differs only in case is refused.
        type(form, R.id.et_password, "harbor9");
        type(form, R.id.et_confirm_password, "harbor9");
    }

    /** Types a ZIP and waits for the backend's places, the first of which fills the address line. */
    private static String typeZip(View form, String zip) {
        type(form, R.id.et_zip, zip);
        TextView address = form.findViewById(R.id.txt_address_value);
        // Blocks until the ZIP look-up has filled the address line; for 32202 the known-worker
        // test expects "Jacksonville, FL, Duval, USA".
        BackendRule.waitFor(() -> !address.getText().toString().isEmpty());
        return address.getText().toString();
    }

    /** Touches a locals row (the adapters take only picks that follow a touch) and picks the local. */
    private static void pickLocal(RecyclerView grid, int row, String local) {
        CustomSpinner spinner = grid.getChildAt(row).findViewById(R.id.spinner_local);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP at (5,5), with no ACTION_DOWN before it, is the touch that makes the
        // adapter take the next pick.
        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        // The spinner's position is one past the adapter's index for the label, so a local at
        // index 0 is selected as position 1. A label that is not in the adapter gives -1 + 1 = 0.
        spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(local) + 1);
        // Lets the selection listeners and any request they start run before the next row is
        // picked.
        BackendRule.settle();
    }

    /** Types into a field with suggestions, waits for any look-up, and taps the suggestion in that row. */
    private static void pickSuggestion(View form, int id, String text, int row) {
        AutoCompleteTextView field = form.findViewById(id);
        type(form, id, text);
        // Waits for the loading dialog of the look-up that the typed text may start, so the
        // suggestions are in before the list opens.
        awaitAnswer();
        field.showDropDown(); // a device opens the suggestions itself; Robolectric's window has no focus
        BackendRule.settle();
        // The popup that showDropDown just opened is the latest one, so its list holds the
        // suggestions for this field.
        ListView suggestions = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        // row is an index among the list's laid-out children, so it only reaches suggestions that
        // the popup has drawn.
        suggestions.performItemClick(suggestions.getChildAt(row), row, 0);
        // Lets the click handler fill dependent fields; in the one-page test this is what sets the
        // city to Houston.
        BackendRule.settle();
    }

    private RegistrationOtpActivity submitAndOpenOtp(View form) {
        // The form's own sign-up button is clicked, not the activity's; the affiliate form passes
        // the activity content here.
        form.findViewById(R.id.btn_sign_up).performClick();
        // Takes the screen the click started, expected to be the OTP screen.
        return BackendRule.openNext(RegistrationOtpActivity.class);
    }

    // ---- jobs ----

    @Test
    public void knownWorkerSignsUpVerifiesTheOtpAndCanSignIn() {
        SignUpNewActivity activity = openSignUp();
        enterWorker(activity, "w200418", "2468");
        // The ID was typed in lower case, so this checks that the field upper-cases it.
        assertEquals("W200418", text(activity, R.id.et_wid));
        activity.findViewById(R.id.btn_sign_up).performClick();
        activity.getSupportFragmentManager().executePendingTransactions(); // step one is up, its locals not yet in
        // Tapping before the list is filled must leave step one working, which the rest of the
        // test then relies on.
        activity.findViewById(R.id.ll_add_more_local).performClick(); // nothing to add to yet

        View stepOne = step(activity, "MembersRegisterationOneFragment");
        RecyclerView locals = stepOne.findViewById(R.id.rcv_locals1);
        // More than one bound row means both the primary local and at least one additional local
        // are in, which the two spinner assertions below read.
        BackendRule.waitFor(() -> locals.getChildCount() > 1);
        // The district comes from the backend's record for this worker; nothing on the form chose
        // it.
        assertEquals("Atlantic Coast District(ACD)", text(stepOne, R.id.txt_district_value));
        assertEquals(activity.getString(R.string.wgma_txt), text(stepOne, R.id.txt_provider_value));
        assertEquals("1426", ((CustomSpinner) locals.getChildAt(0).findViewById(R.id.spinner_local)).getSelectedItem());
        assertEquals("1475", ((CustomSpinner) locals.getChildAt(1).findViewById(R.id.spinner_local)).getSelectedItem());
        // A known worker goes from step one straight to step three; the two-step fragment never
        // appears.
        stepOne.findViewById(R.id.btn_sign_up).performClick();

        View form = step(activity, "MembersRegisterationThreeFragment");
        // The last name is filled in from the worker's record before the user types anything.
        assertEquals("Morgan", text(form, R.id.et_last_name));
        fillDetails(form, "(555) 987-6543");
        assertEquals("Jacksonville, FL, Duval, USA", typeZip(form, "32202"));
        RegistrationOtpActivity otpScreen = submitAndOpenOtp(form);

        // The backend keys users by the phone number's digits only: "(555) 987-6543" becomes
        // "5559876543".
        JsonObject user = backend.user("5559876543");
        // "T" is the status before the OTP is confirmed; after the OTP is submitted the same
        // record reads "A".
        assertEquals("T", user.get("recordStatus").getAsString());
        assertEquals("W200418", user.get("workerId").getAsString());
        assertEquals("1426", user.get("primaryLocal").getAsString());
        // The second local picked on step one is stored as the first entry of additionalLocals.
        assertEquals("1475", user.getAsJsonArray("additionalLocals").get(0).getAsJsonObject().get("localId").getAsString());
        assertEquals("Jacksonville", user.get("city").getAsString());
        assertEquals("5559876543", text(otpScreen, R.id.et_phone_number));

        ((EditText) otpScreen.findViewById(R.id.et_otp)).setText(backend.otp("5559876543", 1));
        // Submitting the OTP that the backend issued for this phone opens the main screen and
        // changes recordStatus to "A".
        otpScreen.findViewById(R.id.btn_submit).performClick();
        BackendRule.nextStarted(MainActivity.class);
        assertEquals("A", backend.user("5559876543").get("recordStatus").getAsString());

        // Signing in with the password chosen at sign-up opens the main screen again, so the new
        // account works.
        BackendRule.submitLogin("5559876543", "harbor9");
        BackendRule.nextStarted(MainActivity.class);
    }

    /**
     * Covers backing out while step one's locals are still loading.
     */
    @Test
    public void backFromStepOneBeforeItsLocalsLoadReturnsToTheWorkerForm() {
        SignUpNewActivity activity = openSignUp();
        enterWorker(activity, "w200418", "2468");
        activity.findViewById(R.id.btn_sign_up).performClick();
        activity.getSupportFragmentManager().executePendingTransactions(); // step one is up, its locals not yet in
        // Back is pressed right after step one is added, before its locals load.
        activity.onBackPressed();
        BackendRule.settle();
        // The step fragment is removed, so the activity is back on the worker form.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("MembersRegisterationOneFragment"));
        // The worker ID typed before is still in its field.
        assertEquals("W200418", text(activity, R.id.et_wid));
    }

    @Test
    public void emptyWorkerIdShowsItsErrorAndSendsNothing() {
        SignUpNewActivity activity = openSignUp();
        ((EditText) activity.findViewById(R.id.et_ssn)).setText("2468");
        // Only the SSN is filled, so the worker ID check is the one that fails.
        activity.findViewById(R.id.btn_sign_up).performClick();
        BackendRule.settle();
        TextInputLayout workerId = activity.findViewById(R.id.txtinput_workerid);
        // String.valueOf turns a null error into "null", so a missing error fails with a readable
        // message.
        assertEquals(activity.getString(R.string.err_msg_enter_wid1), String.valueOf(workerId.getError()));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("MembersRegisterationTwoFragment"));
        // No request naming signup-details appears in the backend's log, so the form's check
        // stopped the submit.
        assertFalse(backend.log().contains("signup-details"));
    }

    @Test
    public void registeredWorkerIdShowsTheBackendsMessageAndStays() {
        SignUpNewActivity activity = openSignUp();
        // W100234 is already registered on the backend, so the look-up that runs on the move to
        // the SSN field answers with an error message.
        enterWorker(activity, "W100234", "6789");
        // The look-up itself shows the backend's message as a toast.
        assertEquals("Worker Id is already registered.", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_sign_up).performClick();
        BackendRule.settle();
        // Pressing sign-up shows the same message again, this time in an alert dialog.
        assertEquals("Worker Id is already registered.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Neither step one nor step two opens, so the user stays on the worker form.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("MembersRegisterationOneFragment"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("MembersRegisterationTwoFragment"));
    }

    @Test
    public void unknownWorkerChoosesDistrictAndLocalsThenSignsUp() {
        SignUpNewActivity activity = openSignUp();
        enterWorker(activity, "W777001", "5555");
        activity.findViewById(R.id.btn_sign_up).performClick();

        // A worker the backend doesn't know goes to step two, where district and locals are chosen
        // by hand.
        View stepTwo = step(activity, "MembersRegisterationTwoFragment");
        RecyclerView locals = stepTwo.findViewById(R.id.rcv_locals1);
        BackendRule.waitFor(() -> locals.getChildCount() > 1);
        // Submitting before a district is chosen shows the spinner error, which must be visible
        // and not only set.
        stepTwo.findViewById(R.id.btn_sign_up).performClick();
        assertEquals(activity.getString(R.string.err_msg_enter_district), text(stepTwo, R.id.txt_spinner_error));
        assertTrue(stepTwo.findViewById(R.id.txt_spinner_error).isShown());
        ((CustomSpinner) stepTwo.findViewById(R.id.spinner_district)).setSelection(2);
        // The district at spinner position 2 is stored as "SAGCD"; settling lets its locals reload
        // before they are picked.
        BackendRule.settle();
        // The first row becomes the primary local and the second the first additional local.
        pickLocal(locals, 0, "1632");
        pickLocal(locals, 1, "2036");
        stepTwo.findViewById(R.id.btn_sign_up).performClick();

        View form = step(activity, "MembersRegisterationThreeFragment");
        type(form, R.id.et_first_name, "Lee");
        type(form, R.id.et_last_name, "Porter");
        fillDetails(form, "(555) 876-5432");
        typeZip(form, "29401");
        submitAndOpenOtp(form);

        JsonObject user = backend.user("5558765432");
        assertEquals("W777001", user.get("workerId").getAsString());
        // For an unknown worker the typed SSN is stored with the record.
        assertEquals("5555", user.get("ssn").getAsString());
        assertEquals("SAGCD", user.get("district").getAsString());
        assertEquals("1632", user.get("primaryLocal").getAsString());
        assertEquals("2036", user.getAsJsonArray("additionalLocals").get(0).getAsJsonObject().get("localId").getAsString());
        assertEquals("T", user.get("recordStatus").getAsString());
        // An OTP was issued for the new phone number, even though this test does not submit it.
        assertNotNull(backend.otp("5558765432", 1));
    }

    /** The Affiliates tab with an industry from the backend's list, names and company filled in. */
    private static View affiliateForm(SignUpNewActivity activity) {
        // The affiliate form is not a tagged fragment, so the helper works on the activity's
        // content view.
        activity.findViewById(R.id.txt_affiliates).performClick();
        // The industry spinner gets its adapter only once the backend's list has arrived, so both
        // checks are waited for.
        BackendRule.waitFor(() -> activity.findViewById(R.id.spinner_industry) != null
                && ((CustomSpinner) activity.findViewById(R.id.spinner_industry)).getAdapter() != null);
        CustomSpinner industry = activity.findViewById(R.id.spinner_industry);
        // Uses the same +1 offset as pickLocal: "Stevedoring" at adapter index i is selected at
        // spinner position i + 1.
        industry.setSelection(((ArrayAdapter<String>) industry.getAdapter()).getPosition("Stevedoring") + 1);
        View form = activity.findViewById(android.R.id.content);
        type(form, R.id.et_first_name, "Kim");
        type(form, R.id.et_last_name, "Rivera");
        type(form, R.id.et_company, "Bayside Stevedoring");
        return form;
    }

    @Test
    public void affiliateChoosesIndustryAndPicksAPlaceOfItsZip() {
        SignUpNewActivity activity = openSignUp();
        // The Affiliates tab is opened and submitted with nothing chosen, so the industry check
        // fails first.
        activity.findViewById(R.id.txt_affiliates).performClick();
        BackendRule.settle();
        activity.findViewById(R.id.btn_sign_up).performClick();
        assertEquals(activity.getString(R.string.err_msg_select_industry), text(activity, R.id.txt_spinner_error));
        assertTrue(activity.findViewById(R.id.txt_spinner_error).isShown());
        View form = affiliateForm(activity);
        fillDetails(form, "(555) 765-4321");
        // Row 1 is the second suggestion for 33004; its place, and not the first one's, fills the
        // address line.
        pickSuggestion(form, R.id.et_zip, "33004", 1);
        AutoCompleteTextView zip = form.findViewById(R.id.et_zip);
        assertEquals("Hollywood, FL, Broward, USA", text(form, R.id.txt_address_value));
        // Picking a place leaves the ZIP field holding the typed ZIP, not the suggestion's text,
        // and with no error on it.
        assertEquals("33004", zip.getText().toString());
        assertNull(zip.getError());
        submitAndOpenOtp(form);

        JsonObject user = backend.user("5557654321");
        // Affiliates are stored with userType "A", and the chosen industry is stored by its title.
        assertEquals("A", user.get("userType").getAsString());
        assertEquals("Stevedoring", user.get("industryTitle").getAsString());
        assertEquals("Bayside Stevedoring", user.get("company").getAsString());
        assertEquals("Hollywood", user.get("city").getAsString());
        assertEquals("T", user.get("recordStatus").getAsString());
    }

    @Test
    public void aMobileNumberAlreadyRegisteredIsRefusedWithTheBackendsMessage() {
        View form = affiliateForm(openSignUp());
        fillDetails(form, "(555) 123-4567");
        typeZip(form, "32202");
        // 5551234567 already belongs to a seeded user, so the backend refuses the submit.
        form.findViewById(R.id.btn_sign_up).performClick();
        awaitToast("This mobile number is already registered.");
        // No OTP screen or other screen was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The existing record keeps its first name, so the refused sign-up changed nothing on the
        // backend.
        assertEquals("Sam", backend.user("5551234567").get("firstName").getAsString());
    }

    @Test
    public void olderOnePageFormSignsUpAgainstTheSameEndpoints() {
        // The older form is started directly from an intent, since no link on the login screen
        // reaches it.
        SignUpActivity activity = BackendRule.open(new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class));
        View form = activity.findViewById(android.R.id.content);
        // Waits for the loading dialog of whatever the form requests when it opens, before any
        // field is touched.
        awaitAnswer();
        type(form, R.id.et_first_name, "Pat");
        type(form, R.id.et_middle_initial, "Q");
        type(form, R.id.et_last_name, "Nolan");
        ((Spinner) form.findViewById(R.id.spinner_district)).setSelection(0);
        // District position 0 is stored as "ACD".
        BackendRule.settle();
        pickDate(form.findViewById(R.id.txt_date_of_birth), LocalDate.of(1985, 5, 20));
        type(form, R.id.et_address, "40 Dock Street");
        type(form, R.id.et_phone_number, "(555) 654-3210");
        type(form, R.id.et_ssn, "1234");
        type(form, R.id.et_email, "pat.nolan@example.com");
        type(form, R.id.et_password, "harbor9");
        type(form, R.id.et_confirm_password, "harbor9");
        // Row 1 of the suggestions for "14" is the local stored as "1426".
        pickSuggestion(form, R.id.et_primary_local, "14", 1);
        // The first place for "7700" fills the city field with Houston and is stored with state
        // "TX".
        pickSuggestion(form, R.id.et_zip, "7700", 0);
        assertEquals("Houston", text(form, R.id.et_city));
        // A confirmation that differs only in case is no match.
        type(form, R.id.et_confirm_password, "Harbor9");
        // The check fails on the confirm field, with no request sent.
        form.findViewById(R.id.btn_sign_up).performClick();
        assertEquals(activity.getString(R.string.err_msg_password_not_matched),
                String.valueOf(((EditText) form.findViewById(R.id.et_confirm_password)).getError()));
        type(form, R.id.et_confirm_password, "harbor9");
        form.findViewById(R.id.btn_sign_up).performClick();
        // This form opens the main screen directly after sign-up, with no OTP screen, while the
        // record still reads "T".
        BackendRule.nextStarted(MainActivity.class);

        JsonObject user = backend.user("5556543210");
        assertEquals("ACD", user.get("district").getAsString());
        assertEquals("1426", user.get("primaryLocal").getAsString());
        assertEquals("TX", user.get("state").getAsString());
        assertEquals("T", user.get("recordStatus").getAsString());
    }
}
