/*
 * Drives the certificate screens under Robolectric against the backend set up by a JUnit rule, and
 * checks both what the screens show and what the backend ends up storing. The union-side tests
 * reach the active, incomplete and permanent lists from the home row or from My Info, then follow
 * a name to its requirements dialog, an info icon or the view-all list to a details page. The
 * member-side tests go through More → Certifications to page through, add, edit and delete the
 * member's own certificates. Each test signs in first and keeps the MainActivity in `main`,
 * because openOwnList taps through it. The own list's controller is kept so that backToOwnList can
 * pause and resume that same screen after the add or edit screen closes.
 */
package com.belriren;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belriren.activity.AddCertificateActivity;
import com.belriren.activity.CertificationDetailsActivity;
import com.belriren.activity.MainActivity;
import com.belriren.activity.MyCertificatesActivity;
import com.belriren.activity.MyCertificationActivity;
import com.belriren.activity.ViewAllCertificateActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.dialog.CertificationListDialog;

import static com.belriren.Ui.pickDate;
import static com.belriren.Ui.row;
import static com.belriren.Ui.tapMoreRow;
import static com.belriren.Ui.tapMyInfoRow;
import static com.belriren.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Certificates: the union's records of the member's certificates, and the member's own list. */
@RunWith(RobolectricTestRunner.class)
public class CertificatesTest {
    /**
     * A new rule per test; seed and ownOnBackend send their requests through it, bypassing the
     * screens.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Set by each test's sign-in; openOwnList taps its More row, so sign-in has to come before
     * openOwnList.
     */
    private MainActivity main;
    /**
     * Assigned only in openOwnList; backToOwnList and the pause/resume check use it, so they work
     * only after the own list has been opened.
     */
    private ActivityController<MyCertificationActivity> ownList;

    // ---- the union's certificates ----

    @Test
    public void homeRowSplitsTheCertificatesAndANameOpensItsRequirementsAndTheirPage() {
        main = BackendRule.signInAsMember();
        main.findViewById(R.id.rl_certificate).performClick();
        // openUnionList waits only for the permanent list's adapter; the three row checks below
        // read all three lists after that single wait.
        MyCertificatesActivity screen = openUnionList(BackendRule.nextStarted());
        // rows joins a row's name and date with one space, so "Crane Operator 06/01/2031" is the
        // name plus its date; an incomplete certificate with no date shows "Missing" in the date
        // slot.
        assertEquals(Arrays.asList("Crane Operator 06/01/2031"), rows(screen, R.id.rv_active_certificate));
        assertEquals(Arrays.asList("Hazmat Awareness 03/10/2031", "Forklift Operator Missing"),
                rows(screen, R.id.rv_incomplete_certificate));
        assertEquals(Arrays.asList("Basic Safety Orientation PERMANENT"), rows(screen, R.id.rv_permament_certificate));

        // Taps the name in the first incomplete row, Hazmat Awareness, which opens that
        // certificate's requirements.
        row((RecyclerView) screen.findViewById(R.id.rv_incomplete_certificate), 0).findViewById(R.id.txt_active_certificate_name).performClick();
        // The tap first shows a loading dialog; the list comes with the backend's answer.
        BackendRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CertificationListDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ListView requirements = ShadowDialog.getLatestDialog().findViewById(R.id.custom_list);
        assertEquals(2, requirements.getAdapter().getCount());
        // Row 1 is the second of the two requirements, an expired refresher course, so it carries
        // the ic_expire icon.
        View refresher = row(requirements, 1);
        assertEquals("Refresher Course", text(refresher, R.id.txt_active_certificate_name));
        assertEquals("03/10/2020", text(refresher, R.id.txt_active_certificate_date));
        // getCreatedFromResId gives the resource id the drawable was inflated from, which makes
        // the icon comparable to R.drawable.ic_expire.
        assertEquals(R.drawable.ic_expire, shadowOf(((ImageView) refresher.findViewById(R.id.img_info)).getDrawable()).getCreatedFromResId());

        // Tapping a requirement opens the page of the certificate it belongs to, so the title is
        // Hazmat Awareness rather than the requirement's own name.
        refresher.findViewById(R.id.rl_certificate).performClick();
        assertPage(BackendRule.nextStarted(), "Hazmat Awareness", "Handling and labeling of hazardous cargo.");
    }

    @Test
    public void myInfoCertificationsOpenAPageByItsInfoIconAndViewAllListsTheUnionsCertificatesByName() {
        main = BackendRule.signInAsMember();
        tapMyInfoRow(main, "Certifications");
        MyCertificatesActivity screen = openUnionList(BackendRule.nextStarted());
        // The info icon on the only active row opens that certificate's page; the page check is a
        // substring match, so "ship-to-shore" only has to appear somewhere in the page HTML.
        row((RecyclerView) screen.findViewById(R.id.rv_active_certificate), 0).findViewById(R.id.img_info).performClick();
        assertPage(BackendRule.nextStarted(), "Crane Operator", "ship-to-shore");

        screen.findViewById(R.id.btn_view_allcertificate).performClick();
        ViewAllCertificateActivity all = BackendRule.openNext();
        RecyclerView names = all.findViewById(R.id.recycler_view);
        BackendRule.waitFor(() -> names.getAdapter() != null);
        // The view-all rows are bare TextViews, so rows returns the names alone; here they come
        // back in alphabetical order.
        assertEquals(Arrays.asList("Basic Safety Orientation", "Crane Operator", "Forklift Operator", "Hazmat Awareness"),
                rows(all, R.id.recycler_view));
        // Position 2 in that alphabetical list is Forklift Operator.
        row(names, 2).performClick();
        assertPage(BackendRule.nextStarted(), "Forklift Operator", "Operation of forklifts");
    }

    // ---- the member's own certificates ----

    @Test
    public void ownListShowsTheFirstPageAndAnAddedCertificateAppearsButNotOneWithoutAName() throws IOException {
        main = BackendRule.signInAsMember();
        // The backend starts with two certificates of the member (First Aid and TWIC Card, as the
        // other tests show), so adding these eleven makes 13.
        for (int i = 1; i <= 11; i++) {
            seed("Lashing Course " + i, LocalDate.of(2033, 1, i));
        }
        MyCertificationActivity list = openOwnList();
        // Only the first page of 10 is loaded at first. The asserted positions match an ascending
        // expiry order: expired First Aid first, then TWIC, then the courses.
        assertEquals(10, rv(list).getAdapter().getItemCount());
        // An expired certificate's date cell reads "Expired on …", while a current one reads
        // "Expiry date: …".
        assertEquals("First Aid and CPR Expired on " + shown(LocalDate.of(2020, 4, 1)), rowText(list, 0));
        // Coming back from another app loads nothing more.
        ownList.pause().resume();
        BackendRule.settle();
        assertEquals(10, rv(list).getAdapter().getItemCount());
        // Scrolling to the end loads the next page, a short one.
        row(rv(list), 9);
        // 13 = the first page of 10 plus a short page of 3, ending with the course dated latest.
        BackendRule.waitFor(() -> rv(list).getAdapter().getItemCount() == 13);
        assertEquals("Lashing Course 11 Expiry date: " + shown(LocalDate.of(2033, 1, 11)), rowText(list, 12));

        list.findViewById(R.id.img_add).performClick();
        AddCertificateActivity add = BackendRule.openNext();
        // Saving with no name is refused with the name error toast.
        add.findViewById(R.id.btn_save).performClick();
        assertEquals(add.getString(R.string.certificate_error_message), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edt_certificate)).setText("Reach Stacker");
        add.findViewById(R.id.btn_save).performClick();
        // With a name but no date, the date error toast is shown instead.
        assertEquals(add.getString(R.string.certificate_date_error_message), ShadowToast.getTextOfLatestToast());
        // After the settle, the screen is still open and the backend still holds 13, so neither
        // refused save sent anything.
        BackendRule.settle();
        assertFalse(add.isFinishing());
        assertEquals(13, ownOnBackend().size());

        LocalDate day = LocalDate.of(2030, 7, 15);
        pickDate(add.findViewById(R.id.edt_certificate_date), day);
        ((CheckBox) add.findViewById(R.id.checkbox_notify)).setChecked(true);
        add.findViewById(R.id.btn_save).performClick();
        // The add screen closes only after the backend has answered the save.
        BackendRule.waitFor(add::isFinishing);
        assertTrue(ShadowToast.showedToast("Certificate added successfully."));

        backToOwnList();
        // The resumed list is refilled from the start, and Reach Stacker (2030) sorts second,
        // between First Aid (2020) and TWIC (2031).
        BackendRule.waitFor(() -> rv(list).getAdapter().getItemCount() > 1 && rowText(list, 1).startsWith("Reach Stacker"));
        assertEquals("Reach Stacker Expiry date: " + shown(day), rowText(list, 1));
        // Binding row 9 again loads the rest: 13 earlier certificates plus Reach Stacker makes 14.
        row(rv(list), 9);
        BackendRule.waitFor(() -> rv(list).getAdapter().getItemCount() == 14);
        JsonObject stored = ownOnBackend().get(1).getAsJsonObject();
        // The picked day is stored as UTC-midnight epoch milliseconds, the same conversion that
        // seed and shown use.
        assertEquals(day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(), stored.get("expiryDate").getAsLong());
        assertEquals("Y", stored.get("sendNotification").getAsString());
    }

    @Test
    public void editedCertificateIsShownChangedAndStored() throws IOException {
        main = BackendRule.signInAsMember();
        MyCertificationActivity list = openOwnList();
        // Row 1 is TWIC Card, one of the two certificates the backend starts with.
        row(rv(list), 1).findViewById(R.id.img_edit).performClick();
        AddCertificateActivity edit = BackendRule.openNext();
        EditText name = edit.findViewById(R.id.edt_certificate);
        assertEquals("TWIC Card", name.getText().toString());
        // The edit screen is pre-filled with the stored name, date and notify flag.
        assertEquals("01/01/2031", text(edit, R.id.edt_certificate_date));
        assertTrue(((CheckBox) edit.findViewById(R.id.checkbox_notify)).isChecked());
        name.setText("TWIC Card (renewed)");
        ((CheckBox) edit.findViewById(R.id.checkbox_notify)).setChecked(false);
        edit.findViewById(R.id.btn_save).performClick();
        BackendRule.waitFor(edit::isFinishing);
        assertTrue(ShadowToast.showedToast("Certificate updated successfully."));

        backToOwnList();
        BackendRule.waitFor(() -> rv(list).getAdapter().getItemCount() > 1 && rowText(list, 1).startsWith("TWIC Card (renewed)"));
        // The edit replaced the row rather than adding one, so the list still has 2 rows.
        assertEquals(2, rv(list).getAdapter().getItemCount());
        JsonObject stored = ownOnBackend().get(1).getAsJsonObject();
        // The backend keeps id 7001 and stores the new name and the unchecked box as "N".
        assertEquals("7001", stored.get("certificateId").getAsString());
        assertEquals("TWIC Card (renewed)", stored.get("certificateName").getAsString());
        assertEquals("N", stored.get("sendNotification").getAsString());
    }

    @Test
    public void editingACertificateDeletedElsewhereShowsTheServersMessage() throws IOException {
        main = BackendRule.signInAsMember();
        MyCertificationActivity list = openOwnList();
        row(rv(list), 1).findViewById(R.id.img_edit).performClick();
        AddCertificateActivity edit = BackendRule.openNext();
        // Removes TWIC Card (id 7001) on the backend while its edit screen is still open.
        backend.call("DELETE", "secure/certificates/7001.json", null);
        edit.findViewById(R.id.btn_save).performClick();
        // The screen still closes after a failed save; the toast carries the text the server sent
        // back.
        BackendRule.waitFor(edit::isFinishing);
        assertEquals("This certificate no longer exists.", ShadowToast.getTextOfLatestToast());
        // Only First Aid is left on the backend; the failed save did not create the certificate
        // again.
        assertEquals(1, ownOnBackend().size());
    }

    @Test
    public void deleteAsksFirstAndRemovesTheCertificateOnlyOnYes() throws IOException {
        main = BackendRule.signInAsMember();
        MyCertificationActivity list = openOwnList();
        // Row 0 is First Aid; its delete icon only opens the confirmation dialog.
        row(rv(list), 0).findViewById(R.id.img_delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(list.getString(R.string.r_you_sure_you_want_to_delete), shadowOf(confirm).getMessage().toString());
        // Answering No leaves both the list and the backend at 2.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        BackendRule.settle();
        assertEquals(2, rv(list).getAdapter().getItemCount());
        assertEquals(2, ownOnBackend().size());

        row(rv(list), 0).findViewById(R.id.img_delete).performClick();
        // Answering Yes sends the delete; the toast marks the answer, and settle lets the list
        // refresh before it is counted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BackendRule.waitFor(() -> ShadowToast.showedToast("Certificate deleted successfully."));
        BackendRule.settle();
        assertEquals(1, rv(list).getAdapter().getItemCount());
        assertTrue(rowText(list, 0).startsWith("TWIC Card"));
        JsonArray left = ownOnBackend();
        assertEquals(1, left.size());
        // The certificate that remains on the backend is TWIC Card, id 7001.
        assertEquals("7001", left.get(0).getAsJsonObject().get("certificateId").getAsString());
    }

    // ---- steps ----

    private static MyCertificatesActivity openUnionList(Intent started) {
        MyCertificatesActivity screen = BackendRule.open(started);
        // Only the permanent list's adapter is awaited; the callers read the other two lists after
        // this returns.
        BackendRule.waitFor(() -> ((RecyclerView) screen.findViewById(R.id.rv_permament_certificate)).getAdapter() != null);
        return screen;
    }

    /** Checks the details screen an intent opens: its title and the page the backend holds. */
    private static void assertPage(Intent started, String title, String pageText) {
        // The started intent is opened as a CertificationDetailsActivity, whose header must show
        // the certificate's name.
        CertificationDetailsActivity details = BackendRule.open(started);
        assertEquals(title, text(details, R.id.txt_header_title));
        WebView page = details.findViewById(R.id.webview);
        // The page is loaded with loadDataWithBaseURL; the test waits until that call has happened
        // and then checks that its HTML contains the given text.
        BackendRule.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains(pageText));
    }

    /** More → Certifications. */
    private MyCertificationActivity openOwnList() {
        // The tap only records the intent, so the screen is built from it by hand; setup takes it
        // through create, start and resume, and the controller is kept for later pause/resume.
        tapMoreRow(main, R.id.rlyt_certifications);
        ownList = Robolectric.buildActivity(MyCertificationActivity.class, BackendRule.nextStarted()).setup();
        MyCertificationActivity list = ownList.get();
        // Waits until the first page has at least one row.
        BackendRule.waitFor(() -> rv(list).getAdapter().getItemCount() > 0);
        return list;
    }

    /** The list comes back to the front after the screen it started has closed. */
    private void backToOwnList() {
        // Pausing and resuming is what makes the list load again from the start, as the add and
        // edit tests rely on.
        ownList.pause().resume();
    }

    private static RecyclerView rv(MyCertificationActivity list) {
        return list.findViewById(R.id.rv_certificate);
    }

    private static String rowText(MyCertificationActivity list, int position) {
        View row = row(rv(list), position);
        // Title and date joined by one space, e.g. "Lashing Course 11 Expiry date: …".
        return text(row, R.id.txt_certificate_title) + " " + text(row, R.id.txt_certificate_date);
    }

    /** The texts of a list's rows (name and date, or the name alone for the view-all list). */
    private static List<String> rows(Activity screen, int id) {
        RecyclerView rv = screen.findViewById(id);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = row(rv, i);
            // View-all rows are bare TextViews and give their own text; the other lists' rows give
            // the name and date cells joined by a space.
            texts.add(row instanceof TextView ? ((TextView) row).getText().toString()
                    : text(row, R.id.txt_active_certificate_name) + " " + text(row, R.id.txt_active_certificate_date));
        }
        return texts;
    }

    /** A UTC-midnight expiry date as the list shows it (in the device's time zone). */
    private static String shown(LocalDate day) {
        // SimpleDateFormat uses the JVM's default time zone, so in a zone west of UTC the UTC
        // midnight of 1 April 2020 formats as 03/31/2020; the expected text follows the device in
        // the same way.
        return new SimpleDateFormat("MM/dd/yyyy").format(new Date(day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()));
    }

    // ---- the backend, asked directly with the member's session ----

    private void seed(String name, LocalDate day) throws IOException {
        JsonObject certificate = new JsonObject();
        certificate.addProperty("certificateName", name);
        // Expiry is sent as epoch milliseconds of the day's UTC midnight, with notification off.
        certificate.addProperty("expiryDate", day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
        certificate.addProperty("sendNotification", "N");
        backend.call("POST", "secure/certificates.json", certificate.toString());
    }

    private JsonArray ownOnBackend() throws IOException {
        // offset 0 and limit 100 return the member's whole list in one response; the array is read
        // under the response's "certifcates" key.
        return backend.call("GET", "secure/certificates.json?offset=0&limit=100", null).getAsJsonArray("certifcates");
    }
}
