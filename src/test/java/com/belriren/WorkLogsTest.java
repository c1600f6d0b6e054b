/*
 * Tests the Work Log tab of the main screen for a signed-in member. Each test first calls signIn,
 * which sets the shared main field that every helper reads, and then openTab. Logs are seeded and
 * read back directly through backend.call with the member's session, while the screen is driven
 * through its arrows, the add button, row taps and the export dialog. Dates sent to the backend
 * are UTC midnights in epoch milliseconds, and utcDay turns stored times back into days for
 * comparison.
 */
package com.belriren;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.belriren.activity.AddNewWorkLogActivity;
import com.belriren.activity.MainActivity;
import com.belriren.activity.UpdateWorkLogActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import static com.belriren.Ui.awaitToast;
import static com.belriren.Ui.pickDate;
import static com.belriren.Ui.pickTime;
import static com.belriren.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Work Log tab: the month's logs, adding, updating, deleting and exporting them. */
@RunWith(RobolectricTestRunner.class)
public class WorkLogsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The list rows and the export message show dates month first, with two-digit month and day.
     */
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    /**
     * Taken in UTC so that it matches the UTC midnights that seed sends and utcDay reads back.
     */
    private final LocalDate today = LocalDate.now(ZoneOffset.UTC);
    /**
     * Null until signIn runs; every helper below reads it.
     */
    private MainActivity main;

    @Test
    public void monthShowsItsLogsAndTotalsAndTheArrowsReload() throws IOException {
        signIn();
        // Two logs fall in this month and one in the month before, so the totals cover only the
        // first two.
        seed(today, 8, 320, "Harbor Terminal Services");
        seed(today.withDayOfMonth(1), 2.5, 100.25, "Bay Cargo Company");
        seed(today.minusMonths(1), 4, 150, "Pier Nine Logistics");
        openTab();
        assertEquals(2, rows().getAdapter().getItemCount());
        // 8 + 2.5 hours gives 10.50, and 320 + 100.25 in pay gives $420.25.
        assertEquals("10.50", text(main, R.id.txt_hours_text));
        assertEquals("$420.25", text(main, R.id.txt_gross_pay_value));
        // At the current month the right arrow only greys; the month's logs stay listed.
        View right = main.findViewById(R.id.img_right_arrow);
        // The click is tried at the current month to show that it neither moves on nor clears the
        // list.
        right.performClick();
        BackendRule.settle();
        assertFalse(right.isClickable());
        assertEquals(2, rows().getAdapter().getItemCount());

        // One month back shows only the Pier Nine log: 4.00 hours and $150.00.
        main.findViewById(R.id.img_left_arrow).performClick();
        awaitText(R.id.txt_hours_text, "4.00");
        assertEquals("$150.00", text(main, R.id.txt_gross_pay_value));
        assertEquals("Pier Nine Logistics", rowText(0, R.id.txt_company_name1));

        // Two months back has no logs, so the empty message is shown and the list holds no rows.
        main.findViewById(R.id.img_left_arrow).performClick();
        awaitText(R.id.txt_hours_text, "0.00");
        assertEquals(main.getString(R.string.no_work_logs), text(main, R.id.txt_no_list_msg));
        assertTrue(main.findViewById(R.id.txt_no_list_msg).isShown());
        assertEquals(0, rows().getAdapter().getItemCount());
    }

    @Test
    public void addedLogAppearsWithItsDateAndTheBackendHoldsItsTimesOnThatDay() throws IOException {
        signIn();
        openTab();
        assertEquals(main.getString(R.string.no_work_logs), text(main, R.id.txt_no_list_msg));
        // The floating button opens the add screen.
        main.findViewById(R.id.fab).performClick();
        AddNewWorkLogActivity add = BackendRule.openNext();

        // A time picked before the date moves to the picked date.
        LocalDate day = today.withDayOfMonth(1);
        // Picking the time on before the date must still store it on the date picked afterwards,
        // as the checks on timeOn below show.
        pickTime(add.findViewById(R.id.tp_time_on), 7, 0);
        pickDate(add.findViewById(R.id.txt_date), day);
        pickTime(add.findViewById(R.id.tp_time_off), 12, 30);
        // The time off reads 12:30 PM as soon as it is picked.
        assertEquals("12:30 PM", text(add, R.id.tp_time_off));
        ((Spinner) add.findViewById(R.id.spinner_job_type)).setSelection(1);
        BackendRule.settle();
        ((EditText) add.findViewById(R.id.et_total_hours)).setText("5.5");
        ((EditText) add.findViewById(R.id.et_total_gross_pay)).setText("340");
        ((EditText) add.findViewById(R.id.et_company)).setText("Harbor Terminal Services");
        ((EditText) add.findViewById(R.id.et_vessal_name)).setText("MV Example Star");
        // The dock field is filled only after ll_views is tapped.
        add.findViewById(R.id.ll_views).performClick();
        ((EditText) add.findViewById(R.id.et_dock)).setText("12");
        // Submitting adds the log; the screen finishes once the backend has accepted it.
        add.findViewById(R.id.txt_add).performClick();
        BackendRule.waitFor(add::isFinishing);
        assertTrue(ShadowToast.showedToast(add.getString(R.string.worklog_added)));

        // The main screen reloads its list only when it resumes, so the return from the add screen
        // is acted out.
        backToMain();
        awaitText(R.id.txt_hours_text, "5.50");
        assertEquals(day.format(SHOWN), rowText(0, R.id.txt_date));
        // The row joins both times in lower-case 12-hour form, so 7:00 and 12:30 read
        // "07:00am-12:30pm".
        assertEquals("07:00am-12:30pm", rowText(0, R.id.txt_time));
        assertEquals("Vessel Work", rowText(0, R.id.txt_job_type));
        // The add screen never set a local, yet the row shows 1414.
        assertEquals("1414", rowText(0, R.id.txt_local_value));
        assertEquals("$340.00", text(main, R.id.txt_gross_pay_value));
        // The new log is the only one this month, so it is entry 0 of the month's list.
        JsonObject stored = logsOf(today).get(0).getAsJsonObject();
        assertEquals(day, utcDay(stored.get("timeOn").getAsLong()));
        assertEquals(day, utcDay(stored.get("timeOff").getAsLong()));
        assertEquals("12", stored.get("dock").getAsString());
    }

    @Test
    public void openedLogIsUpdatedAndShownChanged() throws IOException {
        signIn();
        String id = seed(today, 8, 320, "Harbor Terminal Services");
        openTab();
        // Opening the row fills the update screen with the seeded log's fields.
        UpdateWorkLogActivity update = openRow(0);
        EditText company = update.findViewById(R.id.et_company);
        assertEquals("Harbor Terminal Services", company.getText().toString());
        company.setText("Bay Cargo Company");
        ((EditText) update.findViewById(R.id.et_total_hours)).setText("9");
        LocalDate day = today.withDayOfMonth(1);
        pickTime(update.findViewById(R.id.tp_time_on), 7, 0);
        pickDate(update.findViewById(R.id.txt_date), day);
        // Submitting saves the changes; the screen finishes once the backend has accepted them.
        update.findViewById(R.id.txt_add).performClick();
        BackendRule.waitFor(update::isFinishing);
        assertTrue(ShadowToast.showedToast(update.getString(R.string.worklog_updated)));

        backToMain();
        awaitText(R.id.txt_hours_text, "9.00");
        assertEquals("Bay Cargo Company", rowText(0, R.id.txt_company_name1));
        JsonObject stored = logsOf(today).get(0).getAsJsonObject();
        // The log keeps its logId, so it was updated in place and not added again.
        assertEquals(id, stored.get("logId").getAsString());
        assertEquals("Bay Cargo Company", stored.get("company").getAsString());
        // Both the log's date and its time on move to the first of the month.
        assertEquals(day, utcDay(stored.get("date").getAsLong()));
        assertEquals(day, utcDay(stored.get("timeOn").getAsLong()));
    }

    @Test
    public void updatingALogDeletedElsewhereShowsTheServersMessageAndKeepsTheForm() throws IOException {
        signIn();
        String id = seed(today, 8, 320, "Harbor Terminal Services");
        openTab();
        UpdateWorkLogActivity update = openRow(0);
        // The log is deleted on the backend behind the screen's back, so the update is sent for a
        // log that is gone.
        backend.call("DELETE", "user/work-log-delete.json?logId=" + id, null);
        update.findViewById(R.id.btn_add).performClick();
        awaitToast("This work log no longer exists.");
        // The screen stays open with its fields, so the user can still act on the form.
        assertFalse(update.isFinishing());
    }

    @Test
    public void deletedLogLeavesTheListAndTheBackend() throws IOException {
        signIn();
        seed(today, 8, 320, "Harbor Terminal Services");
        String kept = seed(today.withDayOfMonth(1), 2, 80, "Bay Cargo Company");
        openTab();
        // The info button on row 0 deletes today's 8-hour log: 10 - 8 leaves 2.00 hours and $400 -
        // $320 leaves $80.00.
        rows().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_button).performClick();
        awaitToast(main.getString(R.string.work_log_deleted_successfully));
        awaitText(R.id.txt_hours_text, "2.00");
        assertEquals("$80.00", text(main, R.id.txt_gross_pay_value));
        assertEquals(1, rows().getAdapter().getItemCount());
        assertEquals("Bay Cargo Company", rowText(0, R.id.txt_company_name1));
        JsonArray left = logsOf(today);
        assertEquals(1, left.size());
        // The log left on the backend is the one seeded on the first of the month.
        assertEquals(kept, left.get(0).getAsJsonObject().get("logId").getAsString());
    }

    @Test
    public void exportShowsTheBackendsMessageAndClosesTheDialog() throws IOException {
        // The export message quotes this address, so it is set on user 1001's record before
        // signing in.
        backend.server.state().findUserById("1001").addProperty("email", "sam+logs@example.com");
        signIn();
        seed(today, 8, 320, "Harbor Terminal Services");
        openTab();
        Dialog export = openExport();
        pickDate(export.findViewById(R.id.et_start_date), today.withDayOfMonth(1));
        pickDate(export.findViewById(R.id.et_end_date), today);
        export.findViewById(R.id.btn_export).performClick();
        // The message names the range in the shown date format, the log count and the stored
        // email.
        awaitToast("Your work logs from " + today.withDayOfMonth(1).format(SHOWN) + " to " + today.format(SHOWN)
                + " (1 log) have been sent to sam+logs@example.com.");
        assertFalse(export.isShowing());
    }

    @Test
    public void exportWithoutStartOrWithEndBeforeStartSendsNothing() {
        signIn();
        openTab();
        Dialog export = openExport();
        // With no start date chosen, the dialog only shows a toast.
        export.findViewById(R.id.btn_export).performClick();
        assertEquals(main.getString(R.string.please_select_start_date), ShadowToast.getTextOfLatestToast());

        pickDate(export.findViewById(R.id.et_start_date), today);
        pickDate(export.findViewById(R.id.et_end_date), today.minusDays(1));
        // Clears earlier toasts so the count below covers only this second click.
        ShadowToast.reset();
        export.findViewById(R.id.btn_export).performClick();
        BackendRule.settle();
        // Exactly one toast means the end-before-start check stopped the export without showing
        // anything more.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(main.getString(R.string.end_date_cannot_be_smaller_than_start_date),
                ShadowToast.getTextOfLatestToast());
        // The dialog stays open after either failed check.
        assertTrue(export.isShowing());
    }

    // ---- steps ----

    private void signIn() {
        main = BackendRule.signInAsMember();
    }

    /** Taps the Work Log tab and waits for the month's logs. */
    private void openTab() {
        main.findViewById(R.id.action_work_log).performClick();
        // The hours total is empty until the month's logs arrive, so a non-empty total marks the
        // tab as loaded.
        BackendRule.waitFor(() -> main.findViewById(R.id.txt_hours_text) != null && !text(main, R.id.txt_hours_text).isEmpty());
        BackendRule.settle();
    }

    /** The app comes back to the main screen after a screen it started has closed. */
    private void backToMain() {
        // performPause and performResume are not public on Activity, so they are called through
        // reflection. The two arguments match the overload that takes a boolean and a reason
        // string.
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
    }

    private UpdateWorkLogActivity openRow(int position) {
        // Tapping the row's ll_worklog area opens the update screen for that log.
        rows().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_worklog).performClick();
        return BackendRule.openNext();
    }

    private Dialog openExport() {
        main.findViewById(R.id.img_export_worklog).performClick();
        BackendRule.settle();
        // The export dialog is the latest dialog once the tap has been settled.
        return ShadowDialog.getLatestDialog();
    }

    private RecyclerView rows() {
        return main.findViewById(R.id.rv_worklog);
    }

    private String rowText(int position, int id) {
        // findViewHolderForAdapterPosition is null for rows that are not laid out, so only rows on
        // screen can be read.
        return text(rows().findViewHolderForAdapterPosition(position).itemView, id);
    }

    private void awaitText(int id, String expected) {
        try {
            // Waits for the text, since the total changes only after the reload answers.
            BackendRule.waitFor(() -> expected.equals(text(main, id)));
        } catch (AssertionError timedOut) {
            // If the wait fails, this assertion replaces the bare failure with one that shows the
            // expected and the actual text.
            assertEquals(expected, text(main, id));
        }
        // Lets the list catch up with the totals before rows are read.
        BackendRule.settle();
    }

    private static LocalDate utcDay(long millis) {
        // Stored times are epoch milliseconds; reading them in UTC gives the day that seed and
        // pickDate mean.
        return Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate();
    }

    // ---- the backend, asked directly with the member's session ----

    private String seed(LocalDate day, double hours, double pay, String company) throws IOException {
        JsonObject log = new JsonObject();
        // The date is sent as the UTC midnight of the day in epoch milliseconds.
        log.addProperty("date", day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
        // Every seeded log is a Vessel Work log for local 1414.
        log.addProperty("primaryLocal", "1414");
        log.addProperty("jobType", "Vessel Work");
        log.addProperty("totalHours", hours);
        log.addProperty("totalGrossPay", pay);
        log.addProperty("company", company);
        // Returns the id that the backend gives the new log, so tests can tell which log was kept
        // or updated.
        return backend.call("POST", "user/work-log.json", log.toString()).get("logId").getAsString();
    }

    private JsonArray logsOf(LocalDate day) throws IOException {
        // The month is sent as the UTC midnight of the given day, not of the month's first day;
        // the tests pass today and read this month's logs back.
        long month = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        return backend.call("GET", "user/work-log-list.json?month=" + month, null).getAsJsonArray("logs");
    }
}
