package com.belriren;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.belriren.activity.AddNewWorkLogActivity;
import com.belriren.activity.MainActivity;
import com.belriren.activity.UpdateWorkLogActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import app.common.SessionManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Work Log tab: the month's logs, adding, updating, deleting and exporting them. */
@RunWith(RobolectricTestRunner.class)
public class WorkLogsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    private final LocalDate today = LocalDate.now(ZoneOffset.UTC);
    private MainActivity main;

    @Test
    public void monthShowsItsLogsAndTotalsAndTheArrowsReload() throws IOException {
        signIn();
        seed(today, 8, 320, "Harbor Terminal Services");
        seed(today.withDayOfMonth(1), 2.5, 100.25, "Bay Cargo Company");
        seed(today.minusMonths(1), 4, 150, "Pier Nine Logistics");
        openTab();
        assertEquals(2, rows().getAdapter().getItemCount());
        assertEquals("10.50", text(R.id.txt_hours_text));
        assertEquals("$420.25", text(R.id.txt_gross_pay_value));

        main.findViewById(R.id.img_left_arrow).performClick();
        awaitText(R.id.txt_hours_text, "4.00");
        assertEquals("$150.00", text(R.id.txt_gross_pay_value));
        assertEquals("Pier Nine Logistics", rowText(0, R.id.txt_company_name1));

        main.findViewById(R.id.img_left_arrow).performClick();
        awaitText(R.id.txt_hours_text, "0.00");
        assertEquals(main.getString(R.string.no_work_logs), text(R.id.txt_no_list_msg));
        assertTrue(main.findViewById(R.id.txt_no_list_msg).isShown());
        assertEquals(0, rows().getAdapter().getItemCount());
    }

    @Test
    public void addedLogAppearsWithItsDateAndTheBackendHoldsItsTimesOnThatDay() throws IOException {
        signIn();
        openTab();
        assertEquals(main.getString(R.string.no_work_logs), text(R.id.txt_no_list_msg));
        main.findViewById(R.id.fab).performClick();
        AddNewWorkLogActivity add = BackendRule.open(BackendRule.nextStarted());

        LocalDate day = today.withDayOfMonth(1);
        add.findViewById(R.id.txt_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pickTime(add, R.id.tp_time_on, 7, 0);
        pickTime(add, R.id.tp_time_off, 15, 30);
        ((Spinner) add.findViewById(R.id.spinner_job_type)).setSelection(1);
        ((EditText) add.findViewById(R.id.et_total_hours)).setText("8.5");
        ((EditText) add.findViewById(R.id.et_total_gross_pay)).setText("340");
        ((EditText) add.findViewById(R.id.et_company)).setText("Harbor Terminal Services");
        ((EditText) add.findViewById(R.id.et_vessal_name)).setText("MV Example Star");
        add.findViewById(R.id.ll_views).performClick();
        ((EditText) add.findViewById(R.id.et_dock)).setText("12");
        add.findViewById(R.id.txt_add).performClick();
        BackendRule.waitFor(add::isFinishing);
        assertTrue(ShadowToast.showedToast(add.getString(R.string.worklog_added)));

        backToMain();
        awaitText(R.id.txt_hours_text, "8.50");
        assertEquals(day.format(SHOWN), rowText(0, R.id.txt_date));
        assertEquals("07:00am-03:30pm", rowText(0, R.id.txt_time));
        assertEquals("Vessel Work", rowText(0, R.id.txt_job_type));
        assertEquals("1414", rowText(0, R.id.txt_local_value));
        assertEquals("$340.00", text(R.id.txt_gross_pay_value));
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
        UpdateWorkLogActivity update = openRow(0);
        EditText company = update.findViewById(R.id.et_company);
        assertEquals("Harbor Terminal Services", company.getText().toString());
        company.setText("Bay Cargo Company");
        ((EditText) update.findViewById(R.id.et_total_hours)).setText("9");
        update.findViewById(R.id.txt_add).performClick();
        BackendRule.waitFor(update::isFinishing);
        assertTrue(ShadowToast.showedToast(update.getString(R.string.worklog_updated)));

        backToMain();
        awaitText(R.id.txt_hours_text, "9.00");
        assertEquals("Bay Cargo Company", rowText(0, R.id.txt_company_name1));
        JsonObject stored = logsOf(today).get(0).getAsJsonObject();
        assertEquals(id, stored.get("logId").getAsString());
        assertEquals("Bay Cargo Company", stored.get("company").getAsString());
        assertEquals(today, utcDay(stored.get("date").getAsLong()));
    }

    @Test
    public void updatingALogDeletedElsewhereShowsTheServersMessageAndKeepsTheForm() throws IOException {
        signIn();
        String id = seed(today, 8, 320, "Harbor Terminal Services");
        openTab();
        UpdateWorkLogActivity update = openRow(0);
        call("DELETE", "user/work-log-delete.json?logId=" + id, null);
        update.findViewById(R.id.btn_add).performClick();
        awaitToast("This work log no longer exists.");
        assertFalse(update.isFinishing());
    }

    @Test
    public void deletedLogLeavesTheListAndTheBackend() throws IOException {
        signIn();
        seed(today, 8, 320, "Harbor Terminal Services");
        String kept = seed(today.withDayOfMonth(1), 2, 80, "Bay Cargo Company");
        openTab();
        rows().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_button).performClick();
        awaitToast(main.getString(R.string.work_log_deleted_successfully));
        BackendRule.settle();
        assertEquals(1, rows().getAdapter().getItemCount());
        assertEquals("Bay Cargo Company", rowText(0, R.id.txt_company_name1));
        JsonArray left = logsOf(today);
        assertEquals(1, left.size());
        assertEquals(kept, left.get(0).getAsJsonObject().get("logId").getAsString());
    }

    @Test
    public void exportShowsTheBackendsMessageAndClosesTheDialog() throws IOException {
        signIn();
        seed(today, 8, 320, "Harbor Terminal Services");
        openTab();
        Dialog export = openExport();
        pickDate(export, R.id.et_start_date, today.withDayOfMonth(1));
        pickDate(export, R.id.et_end_date, today);
        export.findViewById(R.id.btn_export).performClick();
        awaitToast("Your work logs from " + today.withDayOfMonth(1).format(SHOWN) + " to " + today.format(SHOWN)
                + " (1 log) have been sent to sam.carter@example.com.");
        assertFalse(export.isShowing());
    }

    @Test
    public void exportWithoutStartOrWithEndBeforeStartSendsNothing() {
        signIn();
        openTab();
        Dialog export = openExport();
        export.findViewById(R.id.btn_export).performClick();
        assertEquals(main.getString(R.string.please_select_start_date), ShadowToast.getTextOfLatestToast());

        pickDate(export, R.id.et_start_date, today);
        pickDate(export, R.id.et_end_date, today.minusDays(1));
        ShadowToast.reset();
        export.findViewById(R.id.btn_export).performClick();
        BackendRule.settle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(main.getString(R.string.end_date_cannot_be_smaller_than_start_date),
                ShadowToast.getTextOfLatestToast());
        assertTrue(export.isShowing());
    }

    // ---- steps ----

    private void signIn() {
        main = BackendRule.signInAsMember();
    }

    /** Taps the Work Log tab and waits for the month's logs. */
    private void openTab() {
        main.findViewById(R.id.action_work_log).performClick();
        BackendRule.waitFor(() -> main.findViewById(R.id.txt_hours_text) != null && !text(R.id.txt_hours_text).isEmpty());
        BackendRule.settle();
    }

    /** The app comes back to the main screen after a screen it started has closed. */
    private void backToMain() {
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
    }

    private UpdateWorkLogActivity openRow(int position) {
        rows().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_worklog).performClick();
        Intent intent = BackendRule.nextStarted();
        return BackendRule.open(intent);
    }

    private Dialog openExport() {
        main.findViewById(R.id.img_export_worklog).performClick();
        BackendRule.settle();
        return ShadowDialog.getLatestDialog();
    }

    private static void pickDate(Dialog owner, int field, LocalDate day) {
        owner.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickTime(Activity screen, int field, int hour, int minute) {
        screen.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TimePicker picker = dialog.findViewById(R.id.time_picker);
        picker.setHour(hour);
        picker.setMinute(minute);
        dialog.findViewById(R.id.date_time_set).performClick();
    }

    private RecyclerView rows() {
        return main.findViewById(R.id.rv_worklog);
    }

    private String rowText(int position, int id) {
        return ((TextView) rows().findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void awaitText(int id, String expected) {
        try {
            BackendRule.waitFor(() -> expected.equals(text(id)));
        } catch (AssertionError timedOut) {
            assertEquals(expected, text(id));
        }
        BackendRule.settle();
    }

    private static void awaitToast(String expected) {
        try {
            BackendRule.waitFor(() -> ShadowToast.showedToast(expected));
        } catch (AssertionError timedOut) {
            assertEquals(expected, ShadowToast.getTextOfLatestToast());
        }
    }

    private static LocalDate utcDay(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate();
    }

    // ---- the backend, asked directly with the member's session ----

    private String seed(LocalDate day, double hours, double pay, String company) throws IOException {
        JsonObject log = new JsonObject();
        log.addProperty("date", day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
        log.addProperty("primaryLocal", "1414");
        log.addProperty("jobType", "Vessel Work");
        log.addProperty("totalHours", hours);
        log.addProperty("totalGrossPay", pay);
        log.addProperty("company", company);
        return call("POST", "user/work-log.json", log.toString()).get("logId").getAsString();
    }

    private JsonArray logsOf(LocalDate day) throws IOException {
        long month = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        return call("GET", "user/work-log-list.json?month=" + month, null).getAsJsonArray("logs");
    }

    private JsonObject call(String method, String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.server.url() + "/api/" + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("x-api-key", SessionManager.getInstance().getSessionKey());
        if (body != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            JsonElement reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return reply.getAsJsonObject();
        }
    }
}
