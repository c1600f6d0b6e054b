/*
 * Robolectric tests that sign a member in against BackendRule's server and drive the My Local
 * screens reached from the Home tab, My Info and the local-module list. Each test clicks a view,
 * takes the screen or intent that click started from BackendRule, and waits for the backend's
 * answer before reading texts. The `backend` rule is the shared state: tests change its user
 * records before signing in, and the event tests read its stored events to build their expected
 * lists. The helpers openMyLocal, openLocalModules, openFrom and rows hold the steps the tests
 * repeat.
 */
package com.belriren;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.belriren.activity.ALlLocalsListActivity;
import com.belriren.activity.GovernanceOnlineFormActivity;
import com.belriren.activity.LocalModuleActivity;
import com.belriren.activity.MainActivity;
import com.belriren.activity.MarqueeViewActivity;
import com.belriren.activity.MyLocalAllEventsActivity;
import com.belriren.activity.MyLocalDetailsActivity;
import com.belriren.activity.MyLocalEventDetailsActivity;
import com.belriren.activity.MyLocalFaqActivity;
import com.belriren.activity.NotificationActivity;
import com.belriren.activity.OfficialsCommitteesActivity;
import com.belriren.activity.PDFViewerActivity;
import com.belriren.activity.TimesheetActivity;
import com.belriren.activity.UpcomingWorkActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import app.common.AppConstants;

import static com.belriren.Ui.awaitAnswer;
import static com.belriren.Ui.fromMyInfo;
import static com.belriren.Ui.pickTime;
import static com.belriren.Ui.row;
import static com.belriren.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My Local: details, the local-module menu and the screens it opens, from the Home tab. */
@RunWith(RobolectricTestRunner.class)
public class MyLocalTest {
    /**
     * JUnit runs this rule around every test; a change to its user records only counts if it comes
     * before BackendRule.signInAsMember or signIn.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The Robolectric application, used for string resources, the package manager, the content
     * resolver and, through its shadow, the registered receivers and granted permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Explicit intents give their target's class name and implicit ones their action, so one
     * expected array can mix both: a dial intent with no component yields Intent.ACTION_DIAL's
     * value.
     */
    private static String started(Intent intent) {
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /** The texts of one view in each row of a list once the backend's answer has filled it. */
    private static List<String> rows(RecyclerView list, int id) {
        // Until the answer sets an adapter, getAdapter() is null and the item count below would
        // fail.
        BackendRule.waitFor(() -> list.getAdapter() != null);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and settled first, because
            // findViewHolderForAdapterPosition returns null for a row that is not laid out.
            list.scrollToPosition(i);
            BackendRule.settle();
            texts.add(text(list.findViewHolderForAdapterPosition(i).itemView, id));
        }
        return texts;
    }

    /** Signs in and opens My Local from the Home tab's My Local row. */
    private MyLocalDetailsActivity openMyLocal() {
        MainActivity main = BackendRule.signInAsMember();
        main.findViewById(R.id.rl_my_local).performClick();
        MyLocalDetailsActivity details = BackendRule.openNext();
        // The title is filled from the backend's answer, so waiting for its "Local" prefix shows
        // the details have arrived.
        BackendRule.waitFor(() -> text(details, R.id.tv_title).startsWith("Local"));
        return details;
    }

    /** Signs in and opens the local-module list from the Home tab's info icon. */
    private RecyclerView openLocalModules() {
        MainActivity main = BackendRule.signInAsMember();
        // The module list opens inside MainActivity itself, so it is looked up on `main` and no
        // new screen is taken.
        main.findViewById(R.id.iv_my_localInfo).performClick();
        BackendRule.settle();
        return main.findViewById(R.id.rv_local);
    }

    /**
     * T is fixed by the caller's variable type, so the same helper returns whichever screen the
     * clicked view opens.
     */
    private <T extends Activity> T openFrom(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return BackendRule.openNext();
    }

    @Test
    public void myLocalShowsTheLocalsDetailsEventsAndAnnouncementAndEachRowOpensItsScreen() {
        MyLocalDetailsActivity details = openMyLocal();
        assertEquals("Local 1414", text(details, R.id.tv_title));
        assertEquals("200 Harbor Street, Suite 4, Port City, TX, 77001", text(details, R.id.tv_address));
        assertEquals("Business office hours are from 8:00am to 4:30pm daily.", text(details, R.id.tv_business_hours));
        assertEquals("(555) 141-4001", text(details, R.id.tv_fax));
        // The local's logo file (48 px), not the 96 px placeholder a failed download leaves; Volley's
        // image loader hands its answers out 100 ms apart.
        ImageView logo = details.findViewById(R.id.iv_logo);
        // Each check advances the main looper's clock by 100 ms, so one more image batch can be
        // delivered before the width is read.
        BackendRule.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth() == 48;
        });
        RecyclerView events = details.findViewById(R.id.recycler_View_events);
        // Events and the announcement banner are awaited together, since one may be ready before
        // the other.
        BackendRule.waitFor(() -> events.getAdapter() != null && details.findViewById(R.id.txt_marquee).isShown());
        assertEquals(10, events.getAdapter().getItemCount());
        // The newest announcement is not active yet, so the banner shows the next one.
        assertEquals("Dues for 2027 can be paid at the hall until January 31.", text(details, R.id.txt_marquee));

        // Parallel arrays: clicking rows[i] must start targets[i]; governance and online forms
        // both open GovernanceOnlineFormActivity and differ only in the onlineFormKey extra
        // checked below.
        int[] rows = {R.id.rl_upcoming_work, R.id.rl_officials_and_committees, R.id.rl_governance, R.id.rl_on_line_forms,
                R.id.rl_my_local_overview, R.id.txt_view_All_events, R.id.txt_marquee, R.id.tv_main_line, R.id.tv_email,
                R.id.tv_website};
        String[] targets = {UpcomingWorkActivity.class.getName(), OfficialsCommitteesActivity.class.getName(),
                GovernanceOnlineFormActivity.class.getName(), GovernanceOnlineFormActivity.class.getName(),
                LocalModuleActivity.class.getName(), MyLocalAllEventsActivity.class.getName(),
                MarqueeViewActivity.class.getName(), Intent.ACTION_DIAL, Intent.ACTION_CHOOSER, Intent.ACTION_VIEW};
        for (int i = 0; i < rows.length; i++) {
            details.findViewById(rows[i]).performClick();
            // Each click's intent is taken before the next click, so the started intents line up
            // with the arrays' order.
            Intent intent = BackendRule.nextStarted();
            assertEquals(targets[i], started(intent));
            if (rows[i] == R.id.rl_on_line_forms) {
                assertTrue(intent.getBooleanExtra(AppConstants.onlineFormKey, false));
            } else if (rows[i] == R.id.tv_main_line) {
                assertEquals("tel:5551414000", intent.getDataString());
            }
        }
    }

    @Test
    public void aLocalWithoutEventsOrAnnouncementsShowsNeitherFromMyInfo() {
        // The member's primary local is switched before sign-in, so My Info's My Local opens local
        // 1291, whose stored data has neither events nor announcements.
        backend.user(BackendRule.MEMBER_PHONE).addProperty("primaryLocal", "1291");
        MyLocalDetailsActivity details = fromMyInfo(BackendRule.signInAsMember(), "My Local");
        BackendRule.waitFor(() -> text(details, R.id.tv_title).equals("Local 1291"));
        assertEquals("Ask the front desk", text(details, R.id.tv_dispatcher_direct));
        // A local with no fax shows the app's dash string instead.
        assertEquals(details.getString(R.string.txt_dash), text(details, R.id.tv_fax));
        assertEquals(View.GONE, details.findViewById(R.id.rl_events).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.txt_marquee).getVisibility());
    }

    @Test
    public void eachLocalModuleOpensItsPopupWhoseButtonOpensItsScreen() {
        RecyclerView list = openLocalModules();
        // Six descriptions against seven targets: the seventh module has no popup and opens its
        // screen at once, so descriptions is only read for i < 6.
        int[] descriptions = {R.string.local_module_overview_desc, R.string.upcoming_work_desc,
                R.string.officials_and_committees_desc, R.string.governance_document_desc, R.string.on_line_forms_desc,
                R.string.on_push_notification_sms_desc};
        List<Class<?>> targets = Arrays.asList(MyLocalDetailsActivity.class, UpcomingWorkActivity.class,
                OfficialsCommitteesActivity.class, GovernanceOnlineFormActivity.class, GovernanceOnlineFormActivity.class,
                NotificationActivity.class, MyLocalFaqActivity.class);
        assertEquals(7, list.getAdapter().getItemCount());
        for (int i = 0; i < 7; i++) {
            list.scrollToPosition(i);
            BackendRule.settle();
            // The shown-dialog count before the click lets the seventh row prove that its click
            // added no dialog.
            int shownBefore = ShadowDialog.getShownDialogs().size();
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cl_main).performClick();
            if (i < 6) {
                Dialog popup = ShadowDialog.getLatestDialog();
                assertTrue(popup.isShowing());
                // The popup's text is read through its window's decor view, since the text helper
                // takes a view or a screen.
                assertEquals(app.getString(descriptions[i]), text(popup.getWindow().getDecorView(), R.id.txt_desc));
                popup.findViewById(R.id.btn_okay).performClick();
                assertFalse(popup.isShowing());
            } else {
                assertEquals(shownBefore, ShadowDialog.getShownDialogs().size());
            }
            // Every row, with or without a popup, must end in its target screen; row 5, the
            // notifications screen, must also carry IS_LOCAL set to true.
            Intent intent = BackendRule.nextStarted(targets.get(i));
            if (i == 5) {
                assertTrue(intent.getBooleanExtra("IS_LOCAL", false));
            }
        }
    }

    @Test
    public void myLocalScreensStopListeningForPushesWhenClosed() {
        // The screens are built straight from their classes, so a session must exist before the
        // loop.
        BackendRule.signInAsMember();
        for (Class<? extends Activity> screen : Arrays.asList(MyLocalDetailsActivity.class, UpcomingWorkActivity.class,
                OfficialsCommitteesActivity.class, GovernanceOnlineFormActivity.class)) {
            int before = pushReceivers();
            ActivityController<? extends Activity> shown = Robolectric.buildActivity(screen, new Intent(app, screen)).setup();
            // setup() must add exactly one push receiver and destroy() must remove it; the
            // assertion message names the screen that left a receiver behind.
            assertEquals(before + 1, pushReceivers());
            BackendRule.settle();
            shown.pause().stop().destroy();
            assertEquals(screen.getSimpleName(), before, pushReceivers());
        }
    }

    private int pushReceivers() {
        // Receivers with any other filter are left out of the count, so the test only sees changes
        // in push listeners.
        return (int) shadowOf(app).getRegisteredReceivers().stream()
                .filter(r -> r.getIntentFilter().hasAction("com.belriren.broadcast_receivers.FcmMessageReceiver")).count();
    }

    private UpcomingWorkActivity openWorkNotification(String workId) {
        BackendRule.signInAsMember();
        // Recreates a notification tap: MainActivity starts with the notification extras, type
        // "LUW" and a work id, and must open upcoming work by itself.
        Intent tap = new Intent(app, MainActivity.class).putExtra("IS_FROM_NOTIFICATION_KEY", true)
                .putExtra("NOTIFICATION_TYPES_KEY", "LUW").putExtra(AppConstants.upcomingWorkIdKey, workId);
        Robolectric.buildActivity(MainActivity.class, tap).setup();
        UpcomingWorkActivity work = BackendRule.openNext();
        RecyclerView list = work.findViewById(R.id.rv_work);
        // Callers read either the list rows or the expired-work dialog, and both need the answer
        // first.
        BackendRule.waitFor(() -> list.getAdapter() != null);
        return work;
    }

    @Test
    public void aWorkNotificationOpensTheLocalsUpcomingWorkWithThatWorkOpen() {
        RecyclerView list = openWorkNotification("42").findViewById(R.id.rv_work);
        assertEquals(Arrays.asList("Friday, 12/18/2026 7:00 AM - 12 Jobs, 2 Gangs",
                "Monday, 12/21/2026 8:00 AM - 8 Jobs, 1 Gangs", "Monday, 12/28/2026 6:00 AM - 20 Jobs, 4 Gangs"),
                rows(list, R.id.txt_title));
        // After scrolling to the top, child index i is taken as row i, which holds while all three
        // rows fit on screen.
        list.scrollToPosition(0);
        BackendRule.settle();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Work 42 is the second of the three postings, so only child 1 has its detail view
            // expanded.
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, list.getChildAt(i).findViewById(R.id.ll_expand_view).getVisibility());
        }
    }

    @Test
    public void aNotificationForWorkNoLongerPostedSaysItExpired() {
        // Work 40 is not among the posted work, so the screen shows the expired message in an
        // alert dialog.
        openWorkNotification("40");
        assertEquals(app.getString(R.string.txt_up_coming_work_expired),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void officialsListOfficeBoardAndTheChosenCommittee() {
        OfficialsCommitteesActivity officials = openFrom(openMyLocal(), R.id.rl_officials_and_committees);
        RecyclerView list = officials.findViewById(R.id.rv_officials_and_committees);
        Spinner picker = officials.findViewById(R.id.spn_committee);
        // The extra settle lets the spinner's first selection callback run; the check below then
        // shows it left the officers tab alone.
        BackendRule.waitFor(() -> picker.getAdapter() != null);
        BackendRule.settle();
        // The picker's first report of its selection must not load a committee into the officers tab.
        assertEquals(Arrays.asList("Maria Lopez", "Tom Nguyen"), rows(list, R.id.tv_name));

        TabLayout tabs = officials.findViewById(R.id.tabs);
        // Tab 1 lists the office board by designation; tab 2 lists a committee's members chosen by
        // the spinner.
        tabs.getTabAt(1).select();
        BackendRule.settle();
        assertEquals(Arrays.asList("President", "Vice President", "Secretary-Treasurer"), rows(list, R.id.tv_designation));

        tabs.getTabAt(2).select();
        BackendRule.settle();
        assertEquals(Arrays.asList("Pat Green", "Robin White"), rows(list, R.id.tv_name));
        picker.setSelection(1);
        BackendRule.settle();
        assertEquals(Arrays.asList("Lee Adams"), rows(list, R.id.tv_name));
        // The third committee has no members, so the list is empty and the no-data title is shown
        // instead.
        picker.setSelection(2);
        BackendRule.settle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(officials.findViewById(R.id.tv_no_title).isShown());

        // Back on the committees tab, the picker is at the first committee again, listed once.
        tabs.getTabAt(0).select();
        BackendRule.settle();
        tabs.getTabAt(2).select();
        BackendRule.settle();
        assertEquals(Arrays.asList("Pat Green", "Robin White"), rows(list, R.id.tv_name));
    }

    @Test
    public void governanceDocumentsAndFormsListTheirKindAndOpenTheChosenOne() {
        MyLocalDetailsActivity details = openMyLocal();
        GovernanceOnlineFormActivity governance = openFrom(details, R.id.rl_governance);
        RecyclerView list = governance.findViewById(R.id.rv_work);
        assertEquals(Arrays.asList("Constitution and By-Laws", "Rules of the Hiring Hall"),
                rows(list, R.id.txt_publications_title));
        // Opening the second document must hand the PDF viewer that document's path; the default
        // of true in getBooleanExtra makes the next line prove the flag was sent as false.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent pdf = BackendRule.nextStarted(PDFViewerActivity.class);
        assertEquals("8802", pdf.getStringExtra(AppConstants.pdfPathKey));
        assertFalse(pdf.getBooleanExtra(AppConstants.onlineFormKey, true));

        // The same activity class opened from the forms row changes its header to "Forms" and
        // lists forms instead of documents.
        GovernanceOnlineFormActivity forms = openFrom(details, R.id.rl_on_line_forms);
        assertEquals("Forms", text(forms, R.id.txt_header_title));
        RecyclerView formList = forms.findViewById(R.id.rv_work);
        assertEquals(Arrays.asList("Change of Address", "Beneficiary Designation", "Dues Deduction Authorization"),
                rows(formList, R.id.txt_publications_title));
        formList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A form carries its name and an onlineFormKey of true; the default of false makes the
        // check prove it was sent.
        pdf = BackendRule.nextStarted();
        assertEquals("Change of Address", pdf.getStringExtra(AppConstants.pdfNameKey));
        assertTrue(pdf.getBooleanExtra(AppConstants.onlineFormKey, false));
    }

    /** The events the backend holds for the local in that year (UTC), by start date. */
    private List<JsonObject> storedEvents(int year) {
        // Expectations come from the server's stored data for local 1414, so the test follows the
        // fixture rather than titles written into the test.
        List<JsonObject> events = new ArrayList<>();
        for (JsonElement event : backend.server.state().loadArea("mylocal").getAsJsonObject("locals")
                .getAsJsonObject("1414").getAsJsonArray("events")) {
            // Only events whose start falls in the given UTC year are kept.
            if (startOf(event.getAsJsonObject()).getYear() == year) {
                events.add(event.getAsJsonObject());
            }
        }
        return events;
    }

    private static ZonedDateTime startOf(JsonObject event) {
        // startDate is held as epoch milliseconds; a value of 0 would give midnight at the start
        // of 1970 in UTC.
        return Instant.ofEpochMilli(event.get("startDate").getAsLong()).atZone(ZoneOffset.UTC);
    }

    private List<String> storedEventTitles(int year) {
        return storedEvents(year).stream().map(event -> event.get("title").getAsString()).collect(Collectors.toList());
    }

    @Test
    public void localEventsGoByYearAndAnEventsReminderIsSetAtThePickedTime() throws Exception {
        MyLocalAllEventsActivity events = openFrom(openMyLocal(), R.id.txt_view_All_events);
        RecyclerView list = events.findViewById(R.id.rv_events);
        // The current year is taken from the default time zone's calendar, and the screen must
        // open on it.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(String.valueOf(year), text(events, R.id.txt_year));
        assertEquals(storedEventTitles(year), rows(list, R.id.txt_event_title));

        // The first year's left arrow asks for nothing.
        events.findViewById(R.id.img_left_arrow).performClick();
        // The latest dialog being closed shows that no loading dialog is still up after the left
        // arrow, and an earlier dialog must exist for this call not to fail.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(String.valueOf(year), text(events, R.id.txt_year));

        events.findViewById(R.id.img_right_arrow).performClick();
        // The right arrow triggers a request for the next year, and the list is only read after
        // its answer.
        awaitAnswer();
        assertEquals(String.valueOf(year + 1), text(events, R.id.txt_year));
        assertEquals(storedEventTitles(year + 1), rows(list, R.id.txt_event_title));

        list.scrollToPosition(0);
        BackendRule.settle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        MyLocalEventDetailsActivity event = BackendRule.openNext();
        assertEquals(storedEventTitles(year + 1).get(0), text(event, R.id.txt_event_title));
        event.findViewById(R.id.txt_remind_me).performClick();
        // The screen must ask for calendar write access before showing the reminder dialog.
        ShadowActivity.PermissionsRequest asked = shadowOf(event).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_CALENDAR, asked.requestedPermissions[0]);
        // A device refuses at once a permission the manifest does not ask for.
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.WRITE_CALENDAR));
        // Robolectric records the request but never answers it, so the test grants the permission
        // and delivers the result itself.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        event.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Dialog reminder = ShadowDialog.getLatestDialog();
        // Pressing Set before a time is picked must only show a toast and insert nothing into the
        // calendar.
        reminder.findViewById(R.id.date_time_set).performClick();
        assertEquals(app.getString(R.string.please_select_time), ShadowToast.getTextOfLatestToast());
        ShadowContentResolver calendar = shadowOf(app.getContentResolver());
        assertEquals(0, calendar.getInsertStatements().size());

        pickTime(reminder.findViewById(R.id.txt_time), 12, 30);
        assertEquals("12:30 PM", text(reminder.getWindow().getDecorView(), R.id.txt_time));
        reminder.findViewById(R.id.date_time_set).performClick();
        assertEquals(app.getString(R.string.reminder_set), ShadowToast.getTextOfLatestToast());

        ShadowContentResolver.InsertStatement insert = calendar.getInsertStatements().get(0);
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.getUri());
        // The expected start is the event's UTC date at the picked 12:30, built in the default
        // time zone; Calendar months start at 0, hence getMonthValue() - 1.
        ZonedDateTime day = startOf(storedEvents(year + 1).get(0));
        Calendar at = Calendar.getInstance();
        at.set(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth(), 12, 30);
        // Both sides are compared in whole minutes, because Calendar.getInstance() keeps the
        // current seconds: 12:30:17.250 and 12:30:00.000 give the same minute number.
        assertEquals(at.getTimeInMillis() / 60000, insert.getContentValues().getAsLong(CalendarContract.Events.DTSTART) / 60000);
        // The reminder goes in with the event: five minutes before it.
        assertEquals(2, calendar.getInsertStatements().size());
        assertEquals(5, (int) calendar.getInsertStatements().get(1).getContentValues().getAsInteger("minutes"));
    }

    @Test
    public void localFaqShowsItsQuestionsAndOpensAnAnswer() {
        RecyclerView modules = openLocalModules();
        // Position 6 is the module without a popup, so its click opens the FAQ screen directly.
        modules.scrollToPosition(6);
        BackendRule.settle();
        modules.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.cl_main).performClick();
        MyLocalFaqActivity faq = BackendRule.openNext();
        RecyclerView list = faq.findViewById(R.id.rv_work);
        List<String> questions = rows(list, R.id.txt_title);
        assertEquals(8, questions.size());
        // The first question is the app's own constant title, and its answer stays hidden until
        // the row is tapped.
        assertEquals(AppConstants.localInfoTitle, questions.get(0));
        list.scrollToPosition(0);
        BackendRule.settle();
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        first.performClick();
        assertTrue(first.findViewById(R.id.txt_sub_title).isShown());
        assertEquals(AppConstants.localInfoAnswer, text(first, R.id.txt_sub_title));
    }

    @Test
    public void choosingALocalReturnsItToTheTimesheetThatAsked() {
        TimesheetActivity timesheet = fromMyInfo(BackendRule.signInAsMember(), "Timesheet");
        timesheet.findViewById(R.id.txt_All_locals).performClick();
        ALlLocalsListActivity locals = BackendRule.openNext(ALlLocalsListActivity.class);
        ListView list = locals.findViewById(R.id.listView1);
        BackendRule.waitFor(() -> list.getAdapter() != null);
        // The member has three choices; row 2 is local 1291.
        assertEquals(3, list.getAdapter().getCount());
        View row = row(list, 2);
        assertEquals("1291", text(row, R.id.txt_local));
        // Selecting the row and then pressing Apply must finish the picker with RESULT_OK and the
        // local in the "localValue" extra.
        list.performItemClick(row, 2, 2);
        locals.findViewById(R.id.txt_Apply).performClick();
        assertTrue(locals.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(locals).getResultCode());
        assertEquals("1291", shadowOf(locals).getResultIntent().getStringExtra("localValue"));

        // The picker is opened again and Apply is pressed without a new choice; the earlier pick
        // of 1291 must still be returned.
        timesheet.findViewById(R.id.txt_All_locals).performClick();
        ALlLocalsListActivity again = BackendRule.openNext(ALlLocalsListActivity.class);
        BackendRule.waitFor(() -> ((ListView) again.findViewById(R.id.listView1)).getAdapter() != null);
        again.findViewById(R.id.txt_Apply).performClick();
        assertEquals("1291", shadowOf(again).getResultIntent().getStringExtra("localValue"));

        // A member with fewer locals: the row kept from the last pick falls back to "All Locals".
        JsonObject oneLocal = backend.user("5554567890");
        // An active member with no additional locals gets only two rows, so the kept row 2 no
        // longer exists.
        oneLocal.addProperty("recordStatus", "A");
        oneLocal.addProperty("associationType", 1);
        oneLocal.add("additionalLocals", new JsonArray());
        Activity other = fromMyInfo(BackendRule.signIn("5554567890", "secret4"), "Timesheet");
        other.findViewById(R.id.txt_All_locals).performClick();
        ALlLocalsListActivity fewer = BackendRule.openNext(ALlLocalsListActivity.class);
        BackendRule.waitFor(() -> ((ListView) fewer.findViewById(R.id.listView1)).getAdapter() != null);
        assertEquals(2, ((ListView) fewer.findViewById(R.id.listView1)).getAdapter().getCount());
        fewer.findViewById(R.id.txt_Apply).performClick();
        assertEquals("All Locals", shadowOf(fewer).getResultIntent().getStringExtra("localValue"));
    }
}
