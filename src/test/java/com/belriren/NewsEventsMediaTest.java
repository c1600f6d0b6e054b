/*
 * Robolectric tests of the More tab's News, Events and Media screens, plus the news detail screen
 * and the video player, which are launched directly from hand-built intents. Before each test the
 * shared Volley queue is stopped and its singleton cleared, then a member signs in; every test
 * starts from the resulting main screen. Lists are read after BackendRule.waitFor sees an adapter,
 * and picture checks advance the main looper in 100 ms steps until the expected bitmap width
 * appears. Reminders are checked through the insert statements recorded by the shadow content
 * resolver.
 */
package com.belriren;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belriren.activity.EventsActivity;
import com.belriren.activity.EventsDetailActivty;
import com.belriren.activity.LinkViewActivity;
import com.belriren.activity.MediaActivity;
import com.belriren.activity.NewsActivity;
import com.belriren.activity.NewsDetailActivity;
import com.belriren.activity.YoutubeVideoActivity;
import com.belriren.models.NewsDetailsModel;
import com.belriren.vollysupport.VolleyRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.common.SessionManager;

import static com.belriren.Ui.fromMore;
import static com.belriren.Ui.pickTime;
import static com.belriren.Ui.row;
import static com.belriren.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News, events and media from the More tab, the news detail screen and the in-app video player. */
@RunWith(RobolectricTestRunner.class)
public class NewsEventsMediaTest {
    /**
     * JUnit runs this rule around each test; its server also lets a test end the session halfway
     * through.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The current UTC year, used to build the expected years, dates and weekdays.
     */
    private final int year = LocalDate.now(ZoneOffset.UTC).getYear();
    /**
     * Set by signIn before every test, and the starting point for fromMore.
     */
    private Activity main;

    /**
     * A new process: the app's one image loader outlives a test, and an answer batch a finished
     * test left undelivered would hold back its later answers.
     */
    @Before
    public void signIn() {
        // The old queue is stopped before the static field is cleared, so the old singleton stops
        // delivering once it is out of reach.
        VolleyRequest.getInstance().getRequestQueue().stop();
        ReflectionHelpers.setStaticField(VolleyRequest.class, "instance", null);
        main = BackendRule.signInAsMember();
    }

    @Test
    public void newsLoadsEveryPageWhileScrollingAndOpensItsLinks() {
        // The news list is paged: 10 items at first, 20 after the first scroll to the end, and 23
        // after the second, so the last page holds 3.
        NewsActivity news = fromMore(main, R.id.rlyt_news);
        ListView list = news.findViewById(R.id.lv_news);
        BackendRule.waitFor(() -> list.getAdapter() != null);
        assertEquals(10, list.getAdapter().getCount());
        scrollToEnd(list);
        BackendRule.waitFor(() -> list.getAdapter().getCount() == 20);
        scrollToEnd(list);
        BackendRule.waitFor(() -> list.getAdapter().getCount() == 23);
        assertEquals("New contract ratified by the membership",
                text(row(list, 0), R.id.txt_news_title));

        row(list, 0).performClick();
        // Row 0 opens inside the app, with its URL in the "urlToOpen" extra; row 1's URL is
        // instead handed to another app as the intent's data.
        Intent inApp = BackendRule.nextStarted(LinkViewActivity.class);
        assertEquals("https://www.example.com/news/contract-ratified", inApp.getStringExtra("urlToOpen"));
        row(list, 1).performClick();
        assertEquals("https://www.example.com/news/scholarships", BackendRule.nextStarted().getDataString());

        // Row 3 has no URL: the screen shows "No url found" and starts nothing, which the null
        // next started activity confirms.
        row(list, 3).performClick();
        assertEquals("No url found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void newsDetailIsDeclaredAndShowsTheItemWithItsPicture() {
        NewsActivity news = fromMore(main, R.id.rlyt_news);
        ListView list = news.findViewById(R.id.lv_news);
        BackendRule.waitFor(() -> list.getAdapter() != null);
        // The intent is built by hand from the list's first item; a non-null resolveActivity
        // proves the screen is declared in the manifest.
        Intent intent = new Intent(app, NewsDetailActivity.class).putExtra("news_list", (NewsDetailsModel) list.getAdapter().getItem(0));
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));

        NewsDetailActivity detail = BackendRule.open(intent);
        assertEquals("New contract ratified by the membership", text(detail, R.id.txt_header_title));
        assertEquals("Members voted to approve the new master contract.", text(detail, R.id.txt_news_description));
        // The posting date varies, so only the fixed prefix and suffix around it are checked.
        assertTrue(text(detail, R.id.txt_date_and_author).startsWith("Posted on "));
        assertTrue(text(detail, R.id.txt_date_and_author).endsWith(" IN MEMBER NEWS  BY Union Office"));
        // 64 px is the width of the news item's own picture.
        waitForPicture(() -> bitmapWidth(((ImageView) detail.findViewById(R.id.img_news)).getDrawable()) == 64);

        // The source title opens the item's URL through a view intent.
        detail.findViewById(R.id.txt_source_title).performClick();
        assertEquals("https://www.example.com/news/contract-ratified", BackendRule.nextStarted().getDataString());
    }

    @Test
    public void eventsShowTheYearsEventsAndTheArrowsMoveBetweenYears() {
        EventsActivity events = fromMore(main, R.id.rlyt_events);
        RecyclerView list = events.findViewById(R.id.rv_events);
        BackendRule.waitFor(() -> list.getAdapter() != null);
        assertEquals(String.valueOf(year), text(events, R.id.txt_year));
        assertEquals(2, list.getAdapter().getItemCount());
        View meeting = row(list, 0);
        assertEquals("General membership meeting", text(meeting, R.id.txt_event_title));
        assertEquals("Jun", text(meeting, R.id.txt_event_month));
        assertEquals("12", text(meeting, R.id.txt_event_date));
        assertEquals(weekday(year, 6, 12), text(meeting, R.id.txt_event_day));
        assertEquals("06:00 PM - 08:00 PM", text(meeting, R.id.txt_event_time));
        // The second event lasts two days, so its date cell shows a range.
        assertEquals("26 - 27", text(row(list, 1), R.id.txt_event_date));

        // The left arrow on the current year must not reload: the same adapter object remains.
        RecyclerView.Adapter<?> shown = list.getAdapter();
        events.findViewById(R.id.img_left_arrow).performClick();
        BackendRule.settle();
        assertSame(shown, list.getAdapter());
        assertEquals(String.valueOf(year), text(events, R.id.txt_year));

        events.findViewById(R.id.img_right_arrow).performClick();
        // Each answered year installs a new adapter, so a changed adapter marks the next year's
        // answer.
        BackendRule.waitFor(() -> list.getAdapter() != shown);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Retirees' luncheon", text(row(list, 0), R.id.txt_event_title));
        assertEquals("12:00 PM - 02:00 PM", text(row(list, 0), R.id.txt_event_time));

        events.findViewById(R.id.img_right_arrow).performClick();
        // The year after next has no events, so the empty-list message is shown instead of rows.
        BackendRule.waitFor(() -> events.findViewById(R.id.txt_no_list_msg).getVisibility() == View.VISIBLE);
        assertEquals("No events found.", text(events, R.id.txt_no_list_msg));
        assertEquals(String.valueOf(year + 2), text(events, R.id.txt_year));

        // Two quick taps back: the answer for the year passed over is not shown under this one.
        events.findViewById(R.id.img_left_arrow).performClick();
        events.findViewById(R.id.img_left_arrow).performClick();
        // The current year has 2 events and the year before it only 1, so at least 2 items means
        // the current year's answer arrived; the settle then lets any late answer for the skipped
        // year arrive before the count is checked.
        BackendRule.waitFor(() -> list.getAdapter().getItemCount() >= 2);
        BackendRule.settle();
        assertEquals(String.valueOf(year), text(events, R.id.txt_year));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void anEventsDetailsAndRemindMeWriteTheCalendarEvent() {
        EventsDetailActivty detail = openEvent();
        assertEquals("Jun", text(detail, R.id.txt_event_month));
        assertEquals("12", text(detail, R.id.txt_event_date));
        assertEquals(weekday(year, 6, 12), text(detail, R.id.txt_event_day));
        assertEquals("06:00 PM to 08:00 PM", text(detail, R.id.txt_event_time));
        assertEquals("Union Hall", text(detail, R.id.txt_event_venue));
        assertEquals("100 Harbor Street, Example City", text(detail, R.id.txt_event_address));
        assertEquals("Quarterly meeting of all members.", text(detail, R.id.txt_event_description));
        detail.findViewById(R.id.txt_url).performClick();
        // The event's link opens inside the app, with its URL in the "urlToOpen" extra.
        assertEquals("https://www.example.com/events/membership-meeting", BackendRule.nextStarted().getStringExtra("urlToOpen"));

        Dialog reminder = remindMe(detail);
        // The dialog shows the event date as month-day-year with no leading zeros.
        assertEquals("6-12-" + year, text(reminder.getWindow().getDecorView(), R.id.txt_calender));
        pickTime(reminder.findViewById(R.id.txt_time), 12, 5);
        assertEquals("12:05 PM", text(reminder.getWindow().getDecorView(), R.id.txt_time));
        reminder.findViewById(R.id.date_time_set).performClick();
        assertEquals(detail.getString(R.string.reminder_set), ShadowToast.getTextOfLatestToast());
        List<ContentValues> inserted = shadowOf(app.getContentResolver()).getInsertStatements().stream()
                .map(statement -> statement.getContentValues()).toList();
        assertEquals(2, inserted.size());
        assertEquals("General membership meeting", inserted.get(0).getAsString("title"));
        // The first row is the event: it spans 3600000 ms, that is 60 × 60 × 1000, one hour; the
        // second row is its five-minute reminder.
        assertEquals(3600000L, inserted.get(0).getAsLong("dtend") - inserted.get(0).getAsLong("dtstart"));
        assertEquals(5, (int) inserted.get(1).getAsInteger("minutes"));
    }

    @Test
    public void aReminderNeedsATimeAndShowsMidnightAsTwelve() {
        Dialog reminder = remindMe(openEvent());
        reminder.findViewById(R.id.date_time_set).performClick();
        assertEquals(app.getString(R.string.please_select_time), ShadowToast.getTextOfLatestToast());
        // Without a picked time, Set leaves the dialog open and only shows a toast.
        assertTrue(reminder.isShowing());
        pickTime(reminder.findViewById(R.id.txt_time), 0, 30);
        // Hour 0 must show as 12 with AM, not as 0.
        assertEquals("12:30 AM", text(reminder.getWindow().getDecorView(), R.id.txt_time));
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void mediaPhotosMoveThumbnailsAndPreviewTogetherAndVideosOpenTheirUrl() {
        MediaActivity media = fromMore(main, R.id.rlyt_media);
        ViewPager pager = media.findViewById(R.id.viewpager);
        ImageView preview = media.findViewById(R.id.img_preview);
        // Widths tell the photos apart: 80 px for the first preview, 28 px for the second
        // thumbnail, 104 and 112 px for the second and third previews.
        waitForPicture(() -> pager.getAdapter() != null && bitmapWidth(preview.getDrawable()) == 80);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Members at the general meeting", text(media, R.id.txt_image_details));
        // Thumbnails are tagged with their position as an Integer, so tag 1 finds the second page.
        View thumbnail = pager.findViewWithTag(1);
        waitForPicture(() -> bitmapWidth(((ImageView) thumbnail.findViewById(R.id.img_viewpager)).getDrawable()) == 28);

        // A thumbnail click must move the pager to that page and change the preview and caption;
        // setCurrentItem below checks the other direction, from pager to preview.
        thumbnail.performClick();
        waitForPicture(() -> bitmapWidth(preview.getDrawable()) == 104);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("The night gangs at Berth 12", text(media, R.id.txt_image_details));
        pager.setCurrentItem(2);
        waitForPicture(() -> bitmapWidth(preview.getDrawable()) == 112);
        assertEquals("Apprentices on graduation day", text(media, R.id.txt_image_details));

        media.findViewById(R.id.txt_videos).performClick();
        // The videos list may not exist until the Videos tab is chosen, so the wait checks for the
        // view before its adapter.
        BackendRule.waitFor(() -> media.findViewById(R.id.lv_videos) != null
                && ((ListView) media.findViewById(R.id.lv_videos)).getAdapter() != null);
        ListView videos = media.findViewById(R.id.lv_videos);
        assertEquals(3, videos.getAdapter().getCount());
        View second = row(videos, 1);
        assertEquals("Lashing containers safely", text(second, R.id.txt_video_descriptions));
        videos.performItemClick(second, 1, 1);
        Intent opened = BackendRule.nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://youtube.example.com/watch?v=Lp0aZ8cVw3e", opened.getDataString());
    }

    @Test
    public void aRefusedVideosRequestIsNotSentAgainAndAgain() {
        // Waiting for the photos means the photo request has finished before the session is ended.
        MediaActivity media = fromMore(main, R.id.rlyt_media);
        BackendRule.waitFor(() -> media.mediaPhotos != null);
        backend.server.state().endSession(SessionManager.getInstance().getSessionKey());
        int toasts = ShadowToast.shownToastCount();
        media.findViewById(R.id.txt_videos).performClick();
        BackendRule.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        BackendRule.settle();
        // After settling, exactly one more toast means the refused request was not sent again, and
        // mediaVideos stays null.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Your session has expired. Please log in again.", ShadowToast.getTextOfLatestToast());
        assertNull(media.mediaVideos);
    }

    @Test
    public void theVideoPlayerIsDeclaredAndReturnsTheRunningTime() {
        // The player starts at 5000 ms into the video.
        Intent intent = new Intent(app, YoutubeVideoActivity.class)
                .putExtra("VIDEO_ID_KEY", "Q7mNb2xRt4k").putExtra("VIDEO_CURRENT_RUNNING_TIME", 5000);
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        ActivityController<YoutubeVideoActivity> player = Robolectric.buildActivity(YoutubeVideoActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling and then advancing the clock by 3 s lets the player count 3 s of playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        player.get().onBackPressed();
        // Back must finish with result code 107 and return the video id and a running time between
        // 8000 and 8500 ms: 5000 + 3000, with up to 500 ms of slack.
        assertEquals(107, shadowOf(player.get()).getResultCode());
        Intent result = shadowOf(player.get()).getResultIntent();
        assertEquals("Q7mNb2xRt4k", result.getStringExtra("VIDEO_ID_KEY"));
        int runningTime = result.getIntExtra("VIDEO_CURRENT_RUNNING_TIME", 0);
        assertTrue("started at 5 s and played 3 s: " + runningTime, runningTime >= 8000 && runningTime < 8500);
    }

    // ---- steps ----

    /** More, Events, and a tap on the year's first event. */
    private EventsDetailActivty openEvent() {
        EventsActivity events = fromMore(main, R.id.rlyt_events);
        RecyclerView list = events.findViewById(R.id.rv_events);
        BackendRule.waitFor(() -> list.getAdapter() != null);
        row(list, 0).performClick();
        return BackendRule.openNext();
    }

    /** Taps "remind me" with the calendar permission granted; returns the reminder dialog. */
    private Dialog remindMe(EventsDetailActivty detail) {
        // The permission is granted before the tap, so the screen goes straight to the reminder
        // dialog without asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        detail.findViewById(R.id.txt_remind_me).performClick();
        Dialog reminder = ShadowDialog.getLatestDialog();
        // The dialog must contain the time field, which shows that the latest dialog is the
        // reminder.
        assertNotNull(reminder.findViewById(R.id.txt_time));
        return reminder;
    }

    private static void scrollToEnd(ListView list) {
        // setSelection on its own only records the position; the measure and layout at a fixed 480
        // × 800 px then lay the rows out around it.
        list.setSelection(list.getAdapter().getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /** Waits for a picture: Volley's image loader hands its answers out in batches 100 ms apart. */
    private static void waitForPicture(BooleanSupplier shown) {
        BackendRule.waitFor(() -> {
            // Each poll lets 100 ms pass, so one more image batch is handed out before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shown.getAsBoolean();
        });
    }

    private static int bitmapWidth(Drawable drawable) {
        // A null drawable or one that is not a bitmap gives -1, which no expected width can match.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getWidth() : -1;
    }

    private static String weekday(int year, int month, int day) {
        // Months here start at 1, so month 6 is June; the result is the full English weekday name.
        return LocalDate.of(year, month, day).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
    }
}
