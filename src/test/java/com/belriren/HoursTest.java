/*
 * Drives the hours screens under Robolectric against the backend that BackendRule supplies,
 * checking the texts each screen's rows are bound with. Every test starts from signIn, which
 * clears the static month, week and locals filter that the timesheet screens share and then signs
 * in as a member. From there a test reaches a screen through home's last-week locals, a My Info
 * row or a direct Intent. On the timesheet, selectTab and stepBackUntil pick a tab and a year, and
 * tapping a year's month or a month's week drills down to tab 1 or tab 0. The local row helper
 * binds a fresh view holder, so a row can be read whether or not the list has laid it out.
 */
package com.belriren;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.belriren.activity.ALlLocalsListActivity;
import com.belriren.activity.DailyTimesheetDetailsActivity;
import com.belriren.activity.DailyTimesheetDetailsListActivity;
import com.belriren.activity.LocalsFilterState;
import com.belriren.activity.TimesheetActivity;
import com.belriren.models.DailyTimesheetModel;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.TimeZone;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.SessionManager;

import static com.belriren.Ui.awaitAnswer;
import static com.belriren.Ui.fromMyInfo;
import static com.belriren.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hours: the timesheet tabs, a timesheet's details, last week's locals and the year-to-date hours. */
@RunWith(RobolectricTestRunner.class)
public class HoursTest {
    /**
     * Each test gets its own rule instance; its server field lets a test change account state on
     * the backend, as the Jacksonville test does with setUserStatus.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The signed-in member's main screen: openLastWeekLocals reads home's list from it, and
     * fromMyInfo starts each My Info screen from it.
     */
    private Activity main;

    /** A new process: the timesheet screens keep their month, week and locals filter in statics. */
    @Before
    public void signIn() {
        // These statics outlive any one activity, so they are cleared before each test; otherwise
        // one test's local, month or week mode would carry into the next test's timesheet.
        TimesheetActivity.localsChanged = false;
        TimesheetActivity.selectedLocal = "";
        LocalsFilterState state = LocalsFilterState.getInstance();
        // The chained assignment sets all four filter fields to null in one statement.
        state.monthYear = state.weekDate = state.checkDate = state.filterValue = null;
        state.weekMode = false;
        // Signing in only after the reset means every screen opened later reads the cleared
        // filter.
        main = BackendRule.signInAsMember();
    }

    @Test
    public void lastWeeksLocalsShowTheHomeRowsAndOpenTheTimesheetOfThatMonth() {
        Activity locals = openLastWeekLocals();
        RecyclerView list = locals.findViewById(R.id.rv_last_week_local);
        // Home's data holds two locals; row 0 is local 1414 and row 1 is local 1291.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Local # 1414", text(first, R.id.txt_local_name));
        assertEquals("04/12/2025", text(first, R.id.txt_week_ending));
        assertEquals("04/18/2025", text(first, R.id.txt_check_date));
        assertEquals("$352.00", text(first, R.id.txt_pay));
        assertEquals("YTD Total Hrs: 812.50", text(first, R.id.txt_ytd_total_hours));
        // The first row is checked in its expanded form, with the week, check date, pay and
        // year-to-date hours all shown.
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_expand_view).getVisibility());

        // Check timesheet on local 1291's row opens the timesheet filtered to that local, on the
        // month of its latest week, which is March 2025.
        row(list, 1).findViewById(R.id.txt_check_timesheet).performClick();
        Activity timesheet = BackendRule.openNext();
        assertEquals("1291", text(timesheet, R.id.txt_All_locals));
        // The daily list gets its adapter only once the month's days have loaded, so the test
        // waits for that before reading rows; the newest day, 03/27, comes first.
        BackendRule.waitFor(() -> headers(timesheet).getAdapter() != null);
        assertEquals("March 2025", text(timesheet, R.id.txt_year));
        assertEquals("03/27/2025", text(row(headers(timesheet), 0), R.id.txt_date_value));
    }

    @Test
    public void dailyTabListsTheMonthByDayMovesOnAndNarrowsToALocal() {
        TimesheetActivity timesheet = openMarchFromHome();
        RecyclerView days = headers(timesheet);
        assertEquals(4, days.getAdapter().getItemCount());
        // Row 3 is a day with two tickets; its 14.00 hours and 650.00 pay are the totals across
        // both of them.
        View twoTickets = row(days, 3);
        assertEquals("03/03/2025", text(twoTickets, R.id.txt_date_value));
        assertEquals("03/14/2025", text(twoTickets, R.id.txt_check_date_value));
        assertEquals("14.00", text(twoTickets, R.id.txt_timesheet_total_hours));
        assertEquals("650.00", text(twoTickets, R.id.txt_timesheet_total_pay));
        // Each day row nests its own list of tickets in rv_notification_list, and row 1 there is
        // the day's second ticket.
        View ticket = row(twoTickets.findViewById(R.id.rv_notification_list), 1);
        assertEquals("T25-0313", text(ticket, R.id.txt_timesheet_id));
        assertEquals("Eastport Stevedoring", text(ticket, R.id.txt_timesheet_company));
        assertEquals("$166.00", text(ticket, R.id.txt_timesheet_pay));
        View oneTicket = Ui.row(days, 0);
        // A day that has a single ticket still shows its own date and check date.
        assertTrue(oneTicket.findViewById(R.id.txt_date_value).isShown());
        assertTrue(oneTicket.findViewById(R.id.txt_check_date_value).isShown());

        timesheet.findViewById(R.id.ll_all_locals).performClick();
        Intent picker = BackendRule.nextStarted(ALlLocalsListActivity.class);
        // receiveResult hands the screen the picker's answer as if the picker activity had
        // returned it, which narrows March to local 1291's one day, 03/11.
        shadowOf(timesheet).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("localValue", "1291"));
        assertEquals(1, headers(timesheet).getAdapter().getItemCount());
        assertEquals("03/11/2025", text(row(headers(timesheet), 0), R.id.txt_date_value));
        // Back, then Timesheet again from My Info: the new screen lists every local's days again.
        timesheet.onBackPressed();
        TimesheetActivity again = fromMyInfo(main, "Timesheet");
        BackendRule.waitFor(() -> headers(again).getAdapter() != null);
        assertEquals("All Locals", text(again, R.id.txt_All_locals));
        assertEquals(4, headers(again).getAdapter().getItemCount());
        again.findViewById(R.id.ll_all_locals).performClick();
        picker = BackendRule.nextStarted(ALlLocalsListActivity.class);
        shadowOf(again).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("localValue", "1291"));
        assertEquals(1, headers(again).getAdapter().getItemCount());

        // Moving right to April under the same 1291 filter finds no days, so the empty message
        // shows in place of the list.
        again.findViewById(R.id.img_right_arrow).performClick();
        assertEquals("Apr 2025", text(again, R.id.txt_year));
        BackendRule.waitFor(() -> again.findViewById(R.id.txt_no_list_msg).getVisibility() == View.VISIBLE);
        assertEquals("No data for this month", text(again, R.id.txt_no_list_msg));
        again.findViewById(R.id.ll_all_locals).performClick();
        picker = BackendRule.nextStarted(ALlLocalsListActivity.class);
        // Picking All Locals while on April reloads the list from the picker result; the test
        // expects one header row here.
        shadowOf(again).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("localValue", "All Locals"));
        assertEquals(1, headers(again).getAdapter().getItemCount());
    }

    @Test
    public void timesheetFromMyInfoOpensOnTheCurrentMonthWhereTheRightArrowStops() {
        Activity timesheet = fromMyInfo(main, "Timesheet");
        // The current month has no records in the backend's data, so the empty message is the sign
        // that loading has finished.
        BackendRule.waitFor(() -> timesheet.findViewById(R.id.txt_no_list_msg).getVisibility() == View.VISIBLE);
        String month = text(timesheet, R.id.txt_year);
        View right = timesheet.findViewById(R.id.img_right_arrow);
        right.performClick();
        // On the current month the right arrow turns itself unclickable, and the label stays on
        // the same month.
        assertFalse(right.isClickable());
        assertEquals(month, text(timesheet, R.id.txt_year));
        // The no-op tap must not leave a loading dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void contractYearDrillsIntoItsMonthsWeeksAndAWeeksDays() {
        Activity timesheet = fromMyInfo(main, "Timesheet");
        // Tab position 2 is the contract year; its label is a range such as 2024-2025.
        selectTab(timesheet, 2);
        stepBackUntil(timesheet, "2024-2025");
        // The 2024-2025 contract year totals 78.00 hours and $3,426.00 gross.
        assertEquals("78.00", text(timesheet, R.id.txtinput_total_hours));
        assertEquals("$3,426.00", text(timesheet, R.id.txtinput_total_gross_pay));
        // A year back has no records: the label names that year (its range holds 2023), not 2024-2025.
        timesheet.findViewById(R.id.img_left_arrow).performClick();
        // awaitAnswer after each arrow tap lets that year's request finish before the next step or
        // the next assertion.
        awaitAnswer();
        assertTrue(text(timesheet, R.id.txt_year).contains("2023"));
        timesheet.findViewById(R.id.img_right_arrow).performClick();
        awaitAnswer();
        RecyclerView months = timesheet.findViewById(R.id.recycler_view);
        // In the contract year's month list, row 3 is March 2025.
        View march = row(months, 3);
        assertEquals("Mar 2025", text(march, R.id.txt_month));
        assertEquals("$1,686.00", text(march, R.id.txt_gross_pay_value));

        // Tapping a month switches to tab 1 on that month; both the weekly list and the month's
        // 38.00 hours arrive later, so the wait needs both conditions.
        march.performClick();
        BackendRule.waitFor(() -> timesheet.findViewById(R.id.rv_weekly) != null
                && "38.00".equals(text(timesheet, R.id.tv_hours)));
        assertEquals(1, this.<TabLayout>view(timesheet, R.id.tabs).getSelectedTabPosition());
        assertEquals("March 2025", text(timesheet, R.id.txt_year));
        assertEquals("$1,686.00", text(timesheet, R.id.txt_pay_value));
        RecyclerView weeks = timesheet.findViewById(R.id.rv_weekly);
        // March has three weeks; row 1 ends on 03/08, pays on 03/14 and holds 22.00 of the month's
        // 38.00 hours.
        assertEquals(3, weeks.getAdapter().getItemCount());
        View week = row(weeks, 1);
        assertEquals("03/08/2025", text(week, R.id.txt_week_ending_date));
        assertEquals("03/14/2025", text(week, R.id.txt_check_date));
        assertEquals("22.00", text(week, R.id.txt_hours));

        // Tapping a week opens the daily tab with only that week's days, newest first: 03/05, then
        // 03/03, both inside the week ending 03/08.
        week.performClick();
        BackendRule.waitFor(() -> timesheet.findViewById(R.id.rv_daily_timesheet) != null
                && headers(timesheet).getAdapter() != null);
        assertEquals("March 2025", text(timesheet, R.id.txt_year));
        assertEquals(2, headers(timesheet).getAdapter().getItemCount());
        assertEquals("03/05/2025", text(row(headers(timesheet), 0), R.id.txt_date_value));
        assertEquals("03/03/2025", text(row(headers(timesheet), 1), R.id.txt_date_value));
    }

    @Test
    public void calendarYearShowsItsMonthsAndAMonthOpensTheDailyTab() {
        Activity timesheet = fromMyInfo(main, "Timesheet");
        // Tab position 3 is the calendar year, labelled by a single year number.
        selectTab(timesheet, 3);
        // At the current year the right arrow moves nowhere, so one step left is the year before.
        String thisYear = text(timesheet, R.id.txt_year);
        timesheet.findViewById(R.id.img_right_arrow).performClick();
        // settle runs anything the ignored right tap queued, so the left tap that follows is the
        // only step to wait for.
        BackendRule.settle();
        timesheet.findViewById(R.id.img_left_arrow).performClick();
        awaitAnswer();
        // The label is parsed as an int and one is subtracted, so one tap left from the current
        // year must show the year before it.
        assertEquals(String.valueOf(Integer.parseInt(thisYear) - 1), text(timesheet, R.id.txt_year));
        stepBackUntil(timesheet, "2025");
        // Calendar 2025 holds three months totalling 62.00 hours and $2,742.00; row 0 is February
        // with 16.00 hours.
        BackendRule.waitFor(() -> "62.00".equals(text(timesheet, R.id.txtinput_total_hours)));
        assertEquals("$2,742.00", text(timesheet, R.id.txtinput_total_gross_pay));
        RecyclerView months = timesheet.findViewById(R.id.recycler_view);
        assertEquals(3, months.getAdapter().getItemCount());
        View february = row(months, 0);
        assertEquals("Feb 2025", text(february, R.id.txt_month));
        assertEquals("16.00", text(february, R.id.txt_hours));

        // A calendar month opens tab 0, the daily tab, on that month: two days with 02/24 first.
        february.performClick();
        BackendRule.waitFor(() -> timesheet.findViewById(R.id.rv_daily_timesheet) != null
                && headers(timesheet).getAdapter() != null);
        assertEquals(0, this.<TabLayout>view(timesheet, R.id.tabs).getSelectedTabPosition());
        assertEquals("February 2025", text(timesheet, R.id.txt_year));
        assertEquals(2, headers(timesheet).getAdapter().getItemCount());
        assertEquals("02/24/2025", text(row(headers(timesheet), 0), R.id.txt_date_value));
    }

    @Test
    public void aTicketOpensItsDetailsWithEachJobCodeLine() {
        TimesheetActivity timesheet = openMarchFromHome();
        // Row 3 is 03/03, the two-ticket day, and its ticket 0 is T25-0303.
        View day = row(headers(timesheet), 3);
        row(day.findViewById(R.id.rv_notification_list), 0).findViewById(R.id.txt_timesheet_id).performClick();
        Activity details = BackendRule.openNext();
        assertEquals("TS NO. T25-0303", text(details, R.id.txt_header_title));
        // The details load after the screen opens; the title comes from the tapped ticket at once,
        // while the pay waits on the answer. This ticket's $484.00 and 10.00 hours plus the other
        // ticket's $166.00 give the day's 650.00 and 14.00.
        BackendRule.waitFor(() -> "$484.00".equals(text(details, R.id.txt_pay_value)));
        assertEquals("10.00", text(details, R.id.txt_hours_per_value));
        assertEquals("1414", text(details, R.id.txt_local));
        assertEquals("Harbor Terminal Services", text(details, R.id.txt_company_value));
        assertEquals("03/03/2025", text(details, R.id.txt_value));
        assertEquals("03/08/2025", text(details, R.id.txt_week_ending));
        RecyclerView lines = details.findViewById(R.id.recycler_view);
        assertEquals(2, lines.getAdapter().getItemCount());
        View overtime = row(lines, 1);
        assertEquals("JC12", text(overtime, R.id.txt_job_code_value));
        assertEquals("2.00", text(overtime, R.id.txt_ot_value));
        assertEquals("$132.00", text(overtime, R.id.txt_gross_value));
    }

    @Test
    public void anUnknownTicketShowsTheServersMessage() {
        // The details screen is opened straight from an Intent with a ticket number and date the
        // backend has no timesheet for.
        Activity details = BackendRule.open(new Intent(main, DailyTimesheetDetailsActivity.class)
                .putExtra("ticketnumber", "T99-0000").putExtra("transactionDate", "2025-03-03"));
        BackendRule.waitFor(() -> ShadowToast.showedToast("No timesheet T99-0000 on 2025-03-03."));
        // After the server's message the pay field has never been filled.
        assertEquals("", text(details, R.id.txt_pay_value));
    }

    @Test
    public void timesheetListScreenShowsTheTimesheetsHandedIn() {
        // Gson builds the model from the same field names the list screen binds, so the test hands
        // the screen one ticket without a request.
        DailyTimesheetModel model = new Gson().fromJson("{\"timesheet\":[{\"ticketNumber\":\"T25-0311\","
                + "\"transactionDate\":\"2025-03-11\",\"checkDate\":\"2025-03-21\",\"localId\":\"1291\","
                + "\"companyName\":\"Eastport Stevedoring\",\"vesselName\":\"MV Coastal Trader\","
                + "\"fundHours\":8.0,\"gross\":332.0}]}", DailyTimesheetModel.class);
        Activity list = BackendRule.open(new Intent(main, DailyTimesheetDetailsListActivity.class)
                .putExtra("timesheetModel", model));
        View ticket = row(list.findViewById(R.id.recycler_view), 0);
        assertEquals("MV Coastal Trader", text(ticket, R.id.txt_timesheet_vessal));
        // The 8.0 fund hours show with two decimals as 8.00.
        assertEquals("8.00", text(ticket, R.id.txt_timesheet_hours));
        ticket.findViewById(R.id.txt_timesheet_id).performClick();
        Intent details = BackendRule.nextStarted(DailyTimesheetDetailsActivity.class);
        // Tapping the ticket number starts the details screen with that ticket in the ticketnumber
        // extra.
        assertEquals("T25-0311", details.getStringExtra("ticketnumber"));
    }

    @Test
    public void myHoursShowsTheYearToDateTotalsPerLocalAndItsExplanations() {
        Activity hours = fromMyInfo(main, "My Hours, Wages and MILA Totals");
        // Year-to-date contract hours are 958.50, the sum of the two locals' rows below: 812.50 +
        // 146.00.
        BackendRule.waitFor(() -> "958.50".equals(text(hours, R.id.txt_ytd_contract_hours_value)));
        assertEquals("$44,614.00", text(hours, R.id.txt_gross_pay_value));
        // The progress bar holds an int, so 958.50 hours shows as progress 958.
        assertEquals(958, this.<ProgressBar>view(hours, R.id.progress_bar).getProgress());
        ListView locals = hours.findViewById(R.id.rv_mila_hours_local);
        assertEquals(2, locals.getAdapter().getCount());
        View primary = Ui.row(locals, 0);
        assertEquals("1414", text(primary, R.id.txt_local_value));
        assertEquals("812.50", text(primary, R.id.txt_hours_per_value));
        // Only the home local's row, 1414, is checked for its primary badge.
        assertEquals(View.VISIBLE, primary.findViewById(R.id.btn_primary).getVisibility());
        assertEquals("146.00", text(Ui.row(locals, 1), R.id.txt_hours_per_value));

        hours.findViewById(R.id.img_ytd_info).performClick();
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(hours.getString(R.string.total_hours_earned), shadowOf(info).getMessage().toString());
        // After the info dialog's positive button, the test waits for SessionManager to report the
        // notification as shown.
        info.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        BackendRule.waitFor(() -> SessionManager.getInstance().isNotificationShown());
        hours.findViewById(R.id.img_ytd_info1).performClick();
        // The second info icon opens a dialog whose title is the gross income string resource.
        assertEquals(hours.getString(R.string.ytd_gross_income_pay_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void jacksonvilleHoursShowTheirLevels() {
        // A device west of UTC: the day is still the UTC one, and the device's zone is left as it was.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            // The backend marks this phone's account with status A before sign-in, so the
            // Jacksonville member's data is served.
            backend.server.setUserStatus("5554567890", "A");
            Activity jacksonville = fromMyInfo(BackendRule.signIn("5554567890", "secret4"), "My Hours, Wages and MILA Totals");
            // Jacksonville shows welfare, pension and container royalty hours as separate levels;
            // the progress bar follows the 728.00 welfare hours.
            BackendRule.waitFor(() -> "728.00".equals(text(jacksonville, R.id.ytd_text_welfare)));
            assertEquals("700.00", text(jacksonville, R.id.ytd_text_pension));
            assertEquals("512.00", text(jacksonville, R.id.ytd_container_royalty));
            assertEquals("$31,128.00", text(jacksonville, R.id.txt_ytd_gross_income_pay));
            assertEquals(728, this.<ProgressBar>view(jacksonville, R.id.progress_bar).getProgress());
            assertEquals("Date Last Worked: 06/10/2025", text(jacksonville, R.id.txt_date_last_work));
            // The app must not change the device's default zone while it works out the UTC day.
            assertEquals("America/New_York", TimeZone.getDefault().getID());
        } finally {
            // The finally restores the zone saved before the test, even when an assertion fails,
            // so later tests run in their usual zone.
            TimeZone.setDefault(zone);
        }
    }

    // ---- steps ----

    /** Home's "view all" once the home data is in: each local's latest week. */
    private Activity openLastWeekLocals() {
        // View all is tapped only after home's list has rows, which shows that home's data has
        // arrived.
        BackendRule.waitFor(() -> ((RecyclerView) main.findViewById(R.id.rv_last_week_local)).getChildCount() > 0);
        main.findViewById(R.id.txt_view_All).performClick();
        return BackendRule.openNext();
    }

    /** Last week's locals -> "check timesheet" on local 1291, last worked in March 2025: the Daily tab on March. */
    private TimesheetActivity openMarchFromHome() {
        RecyclerView list = openLastWeekLocals().findViewById(R.id.rv_last_week_local);
        row(list, 1).findViewById(R.id.txt_check_timesheet).performClick();
        TimesheetActivity timesheet = BackendRule.openNext();
        BackendRule.waitFor(() -> headers(timesheet).getAdapter() != null);
        return timesheet;
    }

    private static void selectTab(Activity timesheet, int position) {
        ((TabLayout) timesheet.findViewById(R.id.tabs)).getTabAt(position).view.performClick();
        // The wait ends when the tab's list exists and its latest dialog is closed, which means
        // that tab's first load is over.
        BackendRule.waitFor(() -> timesheet.findViewById(R.id.recycler_view) != null
                && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps the year tab's left arrow, one answer at a time, until its label shows the year. */
    private static void stepBackUntil(Activity timesheet, String year) {
        // At most 20 taps, one loaded answer each; if the label never matches, the loop stops and
        // the assertion after it fails.
        for (int i = 0; i < 20 && !year.equals(text(timesheet, R.id.txt_year)); i++) {
            timesheet.findViewById(R.id.img_left_arrow).performClick();
            awaitAnswer();
        }
        assertEquals(year, text(timesheet, R.id.txt_year));
    }

    private static RecyclerView headers(Activity timesheet) {
        // The daily tab's list, whose rows are the day headers with tickets nested inside.
        return timesheet.findViewById(R.id.rv_daily_timesheet);
    }

    /** The row a list shows at this position, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // The holder is created for the adapter's view type at that position and bound directly;
        // it is never attached to the list, so an off-screen or not yet laid out position can
        // still be read.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Gives findViewById a type the caller names, as in this.<TabLayout>view, so calls such as
     * getSelectedTabPosition can be chained without a cast.
     */
    private <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
