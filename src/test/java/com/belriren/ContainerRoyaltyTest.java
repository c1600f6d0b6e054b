/*
 * Checks the container royalty screens: the yearly figures and the arrows that move between years,
 * a request the backend refuses, the rules page, the history list and the additional-hours
 * breakdown. Each test signs in and opens the royalty screen from My Info. tap and openNext wait
 * for the request's answer after each action, so the figures read next belong to the year that was
 * just asked for. Expected years are worked out from the current calendar year, which is read into
 * thisYear when the test instance is created.
 */
package com.belriren;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.belriren.activity.AdditionalHoursActivity;
import com.belriren.activity.ContainerRoyaltyActivity;
import com.belriren.activity.ContainerRoyaltyHistoryActivity;
import com.belriren.activity.HealthWebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import app.common.SessionManager;

import static com.belriren.Ui.awaitAnswer;
import static com.belriren.Ui.row;
import static com.belriren.Ui.tapMyInfoRow;
import static com.belriren.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContainerRoyaltyTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * JUnit builds a new instance for each test, so this is the year at the start of that test;
     * every figures string and history year is checked against it.
     */
    private final int thisYear = Calendar.getInstance().get(Calendar.YEAR);

    /** Signs in, opens the My Info tab and taps its Container Royalty row. */
    private ContainerRoyaltyActivity openFromMyInfo() {
        // tapMyInfoRow taps the row on the MainActivity that sign-in returns, and the royalty
        // screen opens from that row.
        tapMyInfoRow(BackendRule.signInAsMember(), "Container Royalty");
        return openNext(ContainerRoyaltyActivity.class);
    }

    /** Opens the screen the app started next, checks its class and waits for its first answer. */
    private static <T extends Activity> T openNext(Class<T> type) {
        T screen = BackendRule.openNext(type);
        // The screen sends its request when it opens, so the wait comes before any of its text is
        // read.
        awaitAnswer();
        return screen;
    }

    /** Taps a view and waits until the request it made (if any) has been answered. */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Arrows and labels send requests, so the wait comes before the next figures are read.
        awaitAnswer();
    }

    /** Year, contract hours, additional hours, consecutive years, hours needed, average. */
    private static String figures(Activity royalty) {
        // The six values joined by single spaces, year first; each test compares them as one
        // string.
        return String.join(" ", text(royalty, R.id.txt_year), text(royalty, R.id.txt_contract_hours_value),
                text(royalty, R.id.txt_additional_hours_value), text(royalty, R.id.txt_concecutive_hours_value),
                text(royalty, R.id.txt_hours_needed_value), text(royalty, R.id.txt_average_hours_per_year_value));
    }

    @Test
    public void yearFiguresAndArrowsFromTheFirstYearToTheCurrentOne() {
        ContainerRoyaltyActivity royalty = openFromMyInfo();
        // For the current year, contract 1010 + additional 80 = 1090 hours, and 1,200 − 1090 = 110
        // hours are still needed, which matches the label's 1,200 minimum.
        assertEquals(thisYear + " 1010 80 3 110 1109", figures(royalty));
        assertEquals("Hours to make 1,200 hours minimum", text(royalty, R.id.txt_hours_needed_label));
        // For the current year the average subtitle is invisible and the exceptions block is gone;
        // the right arrow cannot be tapped because no later year exists.
        assertEquals(View.INVISIBLE, royalty.findViewById(R.id.ll_average_hours_per_year_subtitle).getVisibility());
        assertEquals(View.GONE, royalty.findViewById(R.id.llException).getVisibility());
        assertFalse(royalty.findViewById(R.id.img_right_arrow).isClickable());

        tap(royalty, R.id.img_left_arrow);
        // For the previous year, 1150 + 88 = 1238 is already above 1,200, so 0 hours are needed;
        // that year also shows the subtitle and an exception text.
        assertEquals((thisYear - 1) + " 1150 88 2 0 959", figures(royalty));
        assertEquals(View.VISIBLE, royalty.findViewById(R.id.ll_average_hours_per_year_subtitle).getVisibility());
        assertEquals("Compensation days credited for an injury on duty.", text(royalty, R.id.txt_exceptions_value));

        // Each tap moves back one year, until 2018, the earliest year these assertions reach.
        while (!text(royalty, R.id.txt_year).equals("2018")) {
            tap(royalty, R.id.img_left_arrow);
        }
        // 2018 has no hours and needs 700, and its label names that year's check rather than the
        // 1,200 minimum.
        assertEquals("2018 0 0 0 700 0", figures(royalty));
        assertEquals("Hours needed for 2018 Check", text(royalty, R.id.txt_hours_needed_label));
        // One more tap left stays on 2018, and the left arrow then cannot be tapped.
        tap(royalty, R.id.img_left_arrow);
        assertEquals("2018", text(royalty, R.id.txt_year));
        assertFalse(royalty.findViewById(R.id.img_left_arrow).isClickable());

        // This loop runs thisYear − 2018 times, one year forward per tap, and the left arrow can
        // be tapped again after each step.
        for (int year = 2018; year < thisYear; year++) {
            tap(royalty, R.id.img_right_arrow);
            assertTrue(royalty.findViewById(R.id.img_left_arrow).isClickable());
        }
        assertEquals(thisYear + " 1010 80 3 110 1109", figures(royalty));
        // At the current year, a further tap right does not move past it.
        tap(royalty, R.id.img_right_arrow);
        assertEquals(String.valueOf(thisYear), text(royalty, R.id.txt_year));
        assertFalse(royalty.findViewById(R.id.img_right_arrow).isClickable());
    }

    @Test
    public void refusedYearKeepsTheFiguresShown() {
        ContainerRoyaltyActivity royalty = openFromMyInfo();
        // Ends the member's session on the server side, so the next request is refused.
        backend.server.state().endSession(SessionManager.getInstance().getSessionKey());
        tap(royalty, R.id.img_left_arrow);
        // The year label has moved back one year, but the current year's figures are kept because
        // the refused answer brought no new ones.
        assertEquals("Your session has expired. Please log in again.", ShadowToast.getTextOfLatestToast());
        assertEquals((thisYear - 1) + " 1010 80 3 110 1109", figures(royalty));
    }

    @Test
    public void rulesOpenTheBackendPage() {
        ContainerRoyaltyActivity royalty = openFromMyInfo();
        // The rules label opens a web page screen whose HTML comes from the backend.
        royalty.findViewById(R.id.txt_royalty_rules_label).performClick();
        HealthWebViewActivity page = openNext(HealthWebViewActivity.class);
        assertEquals("Container Royalty Rules", text(page, R.id.txt_header_title));
        WebView web = page.findViewById(R.id.wv);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("1,200 hours from 2022 on"));
    }

    @Test
    public void historyListsEveryYearWithBreaksInService() {
        ContainerRoyaltyActivity royalty = openFromMyInfo();
        royalty.findViewById(R.id.ll_consecutive_label).performClick();
        ContainerRoyaltyHistoryActivity history = openNext(ContainerRoyaltyHistoryActivity.class);
        RecyclerView rv = history.findViewById(R.id.rv_container_royalty_history);
        // Seven years, newest first. Row 0 has 1090 total hours, the same as 1010 + 80 on the main
        // screen.
        assertEquals(7, rv.getAdapter().getItemCount());
        assertEquals(String.valueOf(thisYear), text(row(rv, 0), R.id.txt_year));
        assertEquals("1090", text(row(rv, 0), R.id.txt_total_hours));
        assertEquals("3", text(row(rv, 0), R.id.txt_consecutive));
        assertEquals(String.valueOf(thisYear - 3), text(row(rv, 3), R.id.txt_year));
        assertEquals("640", text(row(rv, 3), R.id.txt_total_hours));
        // Three years back, a break in service with only 640 hours sets the consecutive count to
        // 0; the year before it shows 3.
        assertEquals("1", text(row(rv, 3), R.id.txt_break_in_service));
        assertEquals("0", text(row(rv, 3), R.id.txt_consecutive));
        assertEquals("3", text(row(rv, 4), R.id.txt_consecutive));
    }

    @Test
    public void additionalHoursBreakdownAndItsPreviousYearLink() {
        ContainerRoyaltyActivity royalty = openFromMyInfo();
        royalty.findViewById(R.id.txt_additional_hours_label).performClick();
        // Tapping the label closes the royalty screen as well as opening the breakdown.
        assertTrue(royalty.isFinishing());
        AdditionalHoursActivity hours = openNext(AdditionalHoursActivity.class);
        // 3 compensation days × 8 average hours per day = 24 compensation hours, and 40 + 16 + 24
        // = 80, the additional hours shown for the current year.
        assertEquals(String.join(" ", "40", "16", "3", "8", "3", "24"), String.join(" ",
                text(hours, R.id.txt_pvw_hours_value), text(hours, R.id.txt_miscellaneous_hours_value),
                text(hours, R.id.txt_total_compansaion_days_value), text(hours, R.id.txt_average_hours_per_day_value),
                text(hours, R.id.txt_eligible_day_value), text(hours, R.id.txt_comensaion_hour_value)));
        RecyclerView rv = hours.findViewById(R.id.rv_compensation_hours);
        assertEquals(1, rv.getAdapter().getItemCount());
        // The one compensation period runs from 01/06 to 01/08 of the current year.
        assertEquals("01/06/" + thisYear, text(row(rv, 0), R.id.txt_start_date));
        assertEquals("01/08/" + thisYear, text(row(rv, 0), R.id.txt_end_date));

        // The breakdown links to the previous year; tapping it closes this screen and opens the
        // royalty screen for that year.
        assertEquals(String.valueOf(thisYear - 1), text(hours, R.id.txt_average_year));
        hours.findViewById(R.id.txt_average_year).performClick();
        assertTrue(hours.isFinishing());
        ContainerRoyaltyActivity previous = openNext(ContainerRoyaltyActivity.class);
        assertEquals((thisYear - 1) + " 1150 88 2 0 959", figures(previous));
    }

    @Test
    public void emptyBreakdownShowsItsTextAndBackJustCloses() {
        ContainerRoyaltyActivity royalty = openFromMyInfo();
        // Two taps back select thisYear − 2, whose breakdown has no compensation periods.
        tap(royalty, R.id.img_left_arrow);
        tap(royalty, R.id.img_left_arrow);
        royalty.findViewById(R.id.ll_additionalhours).performClick();
        AdditionalHoursActivity hours = openNext(AdditionalHoursActivity.class);
        assertEquals(String.valueOf(thisYear - 2), text(hours, R.id.txt_year));
        assertEquals("20", text(hours, R.id.txt_miscellaneous_hours_value));
        // With an empty list, the no-list message is shown and the date header row is gone.
        assertEquals(View.VISIBLE, hours.findViewById(R.id.txt_no_list_msg).getVisibility());
        assertEquals(View.GONE, hours.findViewById(R.id.ll_date).getVisibility());

        // Back closes the breakdown and starts no other screen, unlike the year link.
        hours.onBackPressed();
        assertTrue(hours.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
