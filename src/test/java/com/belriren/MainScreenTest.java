/*
 * Robolectric tests of the signed-in main screen: bottom-bar tabs, the Home sections, the More, My
 * Info and Directory rows, and the older tiled HomeActivity with its picture slideshow. Each test
 * signs in through BackendRule, lets the main looper run until the asynchronous loads land, then
 * compares shown text with figures computed from the same JSON area files the backend serves, or
 * checks which screen a click starts. serveChanged swaps in a server on an edited copy of the data
 * and points the backend.url system property at it, so it must run before the sign-in whose
 * screens should see the change. Static state shared across tests in the process, the splash flag
 * and the bitmap cache, is reset by the tests that depend on it.
 */
package com.belriren;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.Settings;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belriren.activity.*;
import com.belriren.application.ApplicationController;
import com.belriren.fragments.LocalModuleFragment;
import com.belriren.fragments.MainFragment;
import com.belriren.fragments.MoreFragment;
import com.belriren.fragments.MyInfoFragment;
import com.belriren.fragments.WorkLogFragment;
import com.belriren.models.CalendarEventsModel;
import com.belriren.models.DailyModel;
import com.belriren.models.FAQResponseModel;
import com.belriren.models.HomeDataModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Consumer;

import backend.BackendServer;

import static com.belriren.Ui.clickOpens;
import static com.belriren.Ui.row;
import static com.belriren.Ui.tab;
import static com.belriren.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs on the JVM against Robolectric's shadows, so the main looper is advanced by hand with
 * idleFor or BackendRule.settle rather than in real time.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Context used only to build the Intents that open activities directly.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Tab switches replace whatever sits in fragment_container, so tests identify the current tab
     * by the fragment's type.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Clicks a ListView row through its item-click listener, passing the position as both position
     * and id, and returns the Intent BackendRule.nextStarted reports for that screen; callers pass
     * null where the row opens a web address instead of a named activity.
     */
    private static Intent rowOpens(ListView list, int position, Class<?> screen) {
        list.performItemClick(row(list, position), position, position);
        return BackendRule.nextStarted(screen);
    }

    /** Restarts the backend on a copy of its data with one area changed. */
    private void serveChanged(String name, Consumer<JsonObject> change) throws IOException {
        // The copy keeps the layout of stubs/backend: data.json at the top and one JSON file per
        // area in a data subfolder.
        Path data = Files.createTempDirectory("backend");
        Files.createDirectory(data.resolve("data"));
        Files.copy(Paths.get("stubs/backend/data.json"), data.resolve("data.json"));
        try (DirectoryStream<Path> areas = Files.newDirectoryStream(Paths.get("stubs/backend/data"))) {
            for (Path area : areas) {
                Files.copy(area, data.resolve("data").resolve(area.getFileName()));
            }
        }
        // Throws NoSuchFileException if no area of that name exists; the edit is applied to the
        // parsed object and written back as compact JSON.
        JsonObject changed = JsonParser.parseString(Files.readString(data.resolve("data/" + name + ".json"))).getAsJsonObject();
        change.accept(changed);
        Files.writeString(data.resolve("data/" + name + ".json"), changed.toString());
        // The old server is stopped before the new one starts; port 0 lets the system pick a free
        // port, which is why the URL is read back from the new server.
        backend.server.stop();
        backend.server = BackendServer.start(0, data.resolve("data.json"));
        // Activities opened after this call talk to the new server, so a changed area is only seen
        // by a sign-in that follows it.
        System.setProperty("backend.url", backend.server.url());
    }

    /** An area's stored data, as the stand-in backend reads it. */
    private static JsonObject area(String name) throws IOException {
        // Reads the unchanged files under stubs/backend, never a copy made by serveChanged, so
        // expectations computed here describe the original data.
        return JsonParser.parseString(Files.readString(Paths.get("stubs/backend/data", name + ".json"))).getAsJsonObject();
    }

    /** A yyyy-MM-dd field as the home screen shows it. */
    private static String shownDate(JsonObject record, String field) {
        // Parses an ISO date and rewrites it as two-digit month, day and four-digit year joined by
        // slashes; a field not in yyyy-MM-dd form throws DateTimeParseException.
        return LocalDate.parse(record.get(field).getAsString()).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
    }

    @Test
    public void bottomBarSwitchesTabsAndBackLeavesFromHome() {
        // Sign-in lands on Home, so the first check confirms the starting fragment before any tab
        // is pressed.
        MainActivity main = BackendRule.signInAsMember();
        assertTrue(shown(main) instanceof MainFragment);
        tab(main, R.id.action_work_log);
        assertTrue(shown(main) instanceof WorkLogFragment);
        tab(main, R.id.action_my_info);
        assertTrue(shown(main) instanceof MyInfoFragment);
        tab(main, R.id.action_more);
        assertTrue(shown(main) instanceof MoreFragment);
        tab(main, R.id.action_home);
        assertTrue(shown(main) instanceof MainFragment);

        // The local-info icon on Home swaps in the local module fragment in the same container
        // rather than starting a new activity.
        main.findViewById(R.id.iv_my_localInfo).performClick();
        // The fragment transaction is posted, so the looper must run before the container is read.
        BackendRule.settle();
        assertTrue(shown(main) instanceof LocalModuleFragment);
        // Back from the local module returns to Home without finishing, unlike back pressed on
        // Home itself below.
        main.onBackPressed();
        BackendRule.settle();
        assertTrue(shown(main) instanceof MainFragment);
        assertFalse(main.isFinishing());

        // A second back press, now on Home, finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void comingBackFromAYearClickLandsOnMyInfoContent() {
        BackendRule.signInAsMember();
        // The session from the sign-in above is reused; the isYearClicked extra makes the new
        // MainActivity start on the My Info tab.
        MainActivity main = BackendRule.open(new Intent(app, MainActivity.class).putExtra("isYearClicked", true));
        assertEquals(R.id.action_my_info, ((BottomNavigationView) main.findViewById(R.id.navigation)).getSelectedItemId());
        assertTrue(shown(main) instanceof MyInfoFragment);
    }

    @Test
    public void homeHeaderShowsBadgeAndBreakingNewsAndSendsTheDeviceToken() {
        // Logs in without opening the main screen yet, so the user record can be edited before
        // MainActivity first loads it.
        BackendRule.submitLogin(BackendRule.MEMBER_PHONE, BackendRule.MEMBER_PASSWORD);
        Intent mainIntent = BackendRule.nextStarted();
        // Blanking the stored token means the length check further down can only pass if the
        // screen sends a fresh token; its exact value is not asserted.
        backend.user(BackendRule.MEMBER_PHONE).addProperty("deviceToken", "");
        MainActivity main = BackendRule.open(mainIntent);
        // The badge count is asked for 100 ms after the tab opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The badge stays hidden until the count comes back, so visibility is the signal that the
        // request finished.
        BackendRule.waitFor(() -> main.findViewById(R.id.txt_notification_count).getVisibility() == View.VISIBLE);

        assertEquals("10", text(main, R.id.txt_notification_count));
        assertTrue(backend.user(BackendRule.MEMBER_PHONE).get("deviceToken").getAsString().length() > 10);
        assertEquals("Membership meeting moved to Thursday at 6 PM in the union hall.", text(main, R.id.txt_marquee));
        // Tapping the breaking-news line starts MarqueeViewActivity with the story's page in the
        // urlToOpen extra.
        assertEquals("https://app.portal.example/main/news/membership-meeting",
                clickOpens(main.findViewById(R.id.txt_marquee), MarqueeViewActivity.class).getStringExtra("urlToOpen"));
        // Tapping the menu and bell icons starts the profile and notification screens.
        clickOpens(main.findViewById(R.id.img_menu), MembersProfileActivity.class);
        clickOpens(main.findViewById(R.id.img_notification), NotificationActivity.class);
    }

    @Test
    public void homeShowsLastWeeksEarningsPerLocalAndExpiredCertificates() throws IOException {
        MainActivity main = BackendRule.signInAsMember();
        RecyclerView locals = main.findViewById(R.id.rv_last_week_local);
        // The locals list fills only after the home data arrives, so the expectations below are
        // checked once it has rows.
        BackendRule.waitFor(() -> locals.getChildCount() > 0);

        // Last week: the member's tickets of the latest check date in the timesheet area's records.
        JsonObject worker = area("timesheet").getAsJsonObject("workers").getAsJsonObject("W100234");
        List<JsonObject> tickets = new ArrayList<>();
        worker.getAsJsonArray("timesheets").forEach(ticket -> tickets.add(ticket.getAsJsonObject()));
        // Check dates are ISO strings, which sort as text in date order, so the greatest string is
        // the latest week.
        JsonObject last = Collections.max(tickets, Comparator.comparing(ticket -> ticket.get("checkDate").getAsString()));
        Set<String> lastWeeksLocals = new HashSet<>();
        double hours = 0, gross = 0;
        for (JsonObject ticket : tickets) {
            // JsonElement equality compares values, so every ticket sharing the latest check date
            // counts toward that week, across all its locals.
            if (ticket.get("checkDate").equals(last.get("checkDate"))) {
                lastWeeksLocals.add(ticket.get("localId").getAsString());
                for (JsonElement element : ticket.getAsJsonArray("lines")) {
                    JsonObject line = element.getAsJsonObject();
                    double st = line.get("straightTime").getAsDouble(), ot = line.get("overtime").getAsDouble();
                    double dt = line.get("doubleTime").getAsDouble(), ft = line.get("flexibleTime").getAsDouble();
                    hours += st + ot + dt + ft;
                    // Straight and flexible time are paid at the rate, overtime at 1.5 times,
                    // double time at 2 times; a line at rate 40 with 8 straight and 2 overtime
                    // hours adds 10 hours and 40 × (8 + 3) = 440 gross.
                    gross += line.get("rate").getAsDouble() * (st + 1.5 * ot + 2 * dt + ft);
                }
            }
        }
        assertEquals(shownDate(last, "periodEndDate"), text(main, R.id.txt_week_ending));
        assertEquals(shownDate(last, "checkDate"), text(main, R.id.txtcheck_date));
        // Hours use the default locale, while pay is formatted in US style with grouping, so
        // 1234.5 shows as $1,234.50.
        assertEquals(String.format("%.2f", hours), text(main, R.id.txt_hours));
        assertEquals(String.format(Locale.US, "$%,.2f", gross), text(main, R.id.txt_pay));
        // Only the locals worked in that week have a row; a local's YTD hours are those the timesheet area holds.
        assertEquals(lastWeeksLocals.size(), locals.getAdapter().getItemCount());
        View first = locals.getChildAt(0);
        // Stripping the shown prefix leaves the local id used as the key in the timesheet data.
        String local = text(first, R.id.txt_local_name).replace("Local # ", "");
        assertTrue(lastWeeksLocals.contains(local));
        // The YTD hours are asserted only for the entry whose local id matches the first row; with
        // no matching entry nothing is checked here.
        for (JsonElement ytd : worker.getAsJsonObject("ytd").getAsJsonArray("locals")) {
            if (ytd.getAsJsonObject().get("localId").getAsString().equals(local)) {
                assertEquals(String.format("YTD Total Hrs: %.2f", ytd.getAsJsonObject().get("hours").getAsDouble()),
                        text(first, R.id.txt_ytd_total_hours));
            }
        }
        // Expired: the worker's certificates in the certificate area that are neither permanent nor
        // dated today or later (a missing date counts as expired).
        int expired = 0;
        // Certificates are listed per worker id in the certificates area.
        for (JsonElement certificate : area("certificates").getAsJsonObject("workers").getAsJsonArray("W100234")) {
            String date = certificate.getAsJsonObject().get("expirationDate").getAsString();
            // A date counts as current only if it is in yyyy-MM-dd form and not before today in
            // UTC; an empty or malformed date is therefore expired.
            boolean current = date.matches("\\d{4}-\\d{2}-\\d{2}") && !LocalDate.parse(date).isBefore(LocalDate.now(ZoneOffset.UTC));
            // The field name permanant is spelled as in the data; a value of 0 means
            // non-permanent, and only those can count as expired.
            expired += certificate.getAsJsonObject().get("permanant").getAsInt() == 0 && !current ? 1 : 0;
        }
        assertEquals(expired + " Expired", text(main, R.id.txt_expired));

        // The row's check-timesheet link carries a DailyModel for that same local into
        // TimesheetActivity.
        DailyModel row = (DailyModel) clickOpens(first.findViewById(R.id.txt_check_timesheet), TimesheetActivity.class)
                .getSerializableExtra("workLogListModel");
        assertEquals(local, row.getWorkLocal());
        // View All carries the whole HomeDataModel, whose weekly block holds the latest check date
        // computed above.
        HomeDataModel home = (HomeDataModel) clickOpens(main.findViewById(R.id.txt_view_All), LastWeekLocalWorkedActivity.class)
                .getSerializableExtra("homeDataModel");
        assertEquals(last.get("checkDate").getAsString(), home.getWeekly().getCheckDate());
        clickOpens(main.findViewById(R.id.rl_certificate), MyCertificatesActivity.class);
        clickOpens(main.findViewById(R.id.rl_my_local), MyLocalDetailsActivity.class);

        // A member without timesheet records: an empty week, for which Home hides its last-week,
        // locals-worked and certificate sections.
        serveChanged("timesheet", area -> area.getAsJsonObject("workers").getAsJsonObject("W100234").add("timesheets", new JsonArray()));
        // A fresh sign-in is needed after serveChanged so the main screen loads the emptied
        // timesheet list.
        MainActivity without = BackendRule.signInAsMember();
        // The null check guards against the section not being in the layout yet while the waitFor
        // keeps polling.
        BackendRule.waitFor(() -> without.findViewById(R.id.linear_last_week_total) != null
                && without.findViewById(R.id.linear_last_week_total).getVisibility() == View.GONE);
        // isShown also fails when a parent is hidden, so these checks pass whether the sections or
        // their containers are gone.
        assertFalse(without.findViewById(R.id.rl_last_week_local_worked).isShown());
        assertFalse(without.findViewById(R.id.linear_my_certificate_expire).isShown());
    }

    @Test
    public void homeShowsNewsAndEventsStripsThatOpenTheirItems() {
        MainActivity main = BackendRule.signInAsMember();
        RecyclerView news = main.findViewById(R.id.recycler_View_news);
        RecyclerView events = main.findViewById(R.id.recycler_View_events);
        // Each outer list holds a row whose inner horizontal list is bound later, hence a second
        // wait for the inner cards.
        BackendRule.waitFor(() -> news.getChildCount() > 0 && events.getChildCount() > 0);
        RecyclerView newsCards = news.getChildAt(0).findViewById(R.id.inner_recyclerView);
        RecyclerView eventCards = events.getChildAt(0).findViewById(R.id.inner_recyclerView);
        BackendRule.waitFor(() -> newsCards.getChildCount() > 0 && eventCards.getChildCount() > 0);

        // The news count and first card must match what the home area serves.
        assertEquals(23, newsCards.getAdapter().getItemCount());
        View newsCard = newsCards.getChildAt(0);
        assertEquals("New contract ratified by the membership",
                text(newsCard, R.id.txt_news_description));
        assertEquals("https://www.example.com/news/contract-ratified",
                clickOpens(newsCard, LinkViewActivity.class).getStringExtra("urlToOpen"));

        assertEquals(3, eventCards.getAdapter().getItemCount());
        // The event card passes its CalendarEventsModel as a Parcelable under eventList.
        CalendarEventsModel event = clickOpens(eventCards.getChildAt(0), EventsDetailActivty.class).getParcelableExtra("eventList");
        assertEquals("General membership meeting", event.getEventTitle());
        clickOpens(main.findViewById(R.id.txt_view_All_news), NewsActivity.class);
        clickOpens(main.findViewById(R.id.txt_view_All_events), EventsActivity.class);
    }

    @Test
    public void anAffiliatesHomeHidesTheMemberSections() {
        // Signs in with the affiliate account's credentials rather than the member's.
        MainActivity main = BackendRule.signIn("5552345678", "secret2");
        // The hidden My Local block marks that the affiliate layout has been applied.
        BackendRule.waitFor(() -> main.findViewById(R.id.linear_my_local).getVisibility() == View.GONE);

        // Each member-only view on Home must be GONE for an affiliate, including the local-info
        // icon.
        for (int id : new int[]{R.id.txt_last_week_earning_label, R.id.linear_last_week_total, R.id.rl_last_week_local_worked,
                R.id.rv_last_week_local, R.id.linear_my_certificate_expire, R.id.iv_my_localInfo}) {
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }
        // For an affiliate the menu icon opens the affiliate profile rather than the member
        // profile.
        clickOpens(main.findViewById(R.id.img_menu), AffiliatesProfileActivity.class);
    }

    @Test
    public void withNoEventsTheEventsSectionHides() throws IOException {
        // The key calenderEvents is spelled as the home area stores it; emptying it leaves Home
        // with news but no events.
        serveChanged("home", home -> home.add("calenderEvents", new JsonArray()));
        MainActivity main = BackendRule.signInAsMember();
        RecyclerView news = main.findViewById(R.id.recycler_View_news);
        // Waiting for news rows as well ensures the home data has loaded, so the hidden events
        // section reflects the empty list rather than a screen not yet filled.
        BackendRule.waitFor(() -> news.getChildCount() > 0 && main.findViewById(R.id.rl_events).getVisibility() == View.GONE);
        assertEquals(View.GONE, main.findViewById(R.id.recycler_View_events).getVisibility());
    }

    @Test
    public void aMemberOfAnUnlistedLocalGetsNoMyLocalRows() {
        // Gives the member a primary local code that the data has no entry for.
        backend.user(BackendRule.MEMBER_PHONE).addProperty("primaryLocal", "BATR");
        MainActivity main = BackendRule.signInAsMember();
        BackendRule.waitFor(() -> main.findViewById(R.id.linear_my_local).getVisibility() == View.GONE);
        assertEquals(View.GONE, main.findViewById(R.id.iv_my_localInfo).getVisibility());

        tab(main, R.id.action_my_info);
        ListView list = main.findViewById(R.id.list_payroll_provider);
        BackendRule.waitFor(() -> list.getAdapter() != null);
        // Seven rows instead of the eight a listed member sees: the My Local row is dropped, so
        // Timesheet moves to the top.
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("Timesheet", list.getAdapter().getItem(0));
    }

    @Test
    public void moreTabRowsOpenTheirScreens() {
        // Every row below must start its own screen; clickOpens checks that each click starts the
        // named activity.
        MainActivity main = BackendRule.signInAsMember();
        tab(main, R.id.action_more);
        Object[][] rows = {
                {R.id.rlyt_certifications, MyCertificationActivity.class}, {R.id.rlyt_cool_gear, CoolGearActivity.class},
                {R.id.rlyt_directory, DirectoryActivity.class}, {R.id.rlyt_events, EventsActivity.class},
                {R.id.rlyt_faqs, FAQActivity.class}, {R.id.rlyt_history, OurHistoryActivity.class},
                {R.id.rlyt_media, MediaActivity.class}, {R.id.rlyt_news, NewsActivity.class},
                {R.id.rlyt_resources, ResourcesActivity.class}, {R.id.rlyt_safety, SafetyTrainingActivity.class},
                {R.id.rlyt_settings, SettingsActivity.class}, {R.id.img_menu, MembersProfileActivity.class}};
        for (Object[] row : rows) {
            clickOpens(main.findViewById((Integer) row[0]), (Class<?>) row[1]);
        }

        // The MILA row opens HealthWebViewActivity titled MILA Benefits, with the WebLink extra
        // carrying text of the benefits page.
        Intent benefit = clickOpens(main.findViewById(R.id.rlyt_mila), HealthWebViewActivity.class);
        assertEquals("MILA Benefits", benefit.getStringExtra("Title"));
        assertTrue(benefit.getStringExtra("WebLink").contains("Medical, dental and vision coverage"));

        // Left for another tab before the page is in: it does not open over that tab.
        main.findViewById(R.id.rlyt_mila).performClick();
        tab(main, R.id.action_my_info);
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
    }

    @Test
    public void myInfoListsTheWgmaProvidersAndOpensEach() {
        MainActivity main = BackendRule.signInAsMember();
        tab(main, R.id.action_my_info);
        ListView list = main.findViewById(R.id.list_payroll_provider);
        BackendRule.waitFor(() -> list.getAdapter() != null);
        // The provider heading names WGMA, the provider whose eight rows follow.
        assertEquals("West Gulf Maritime Association (WGMA)", text(main, R.id.txt_payroll_provider));

        // Rows 0 to 7 in order: local details, three worker screens taking worker_id, two web
        // addresses opened without a target class, royalties and the provider's FAQ.
        assertEquals(8, list.getAdapter().getCount());
        rowOpens(list, 0, MyLocalDetailsActivity.class);
        assertEquals("W100234", rowOpens(list, 1, TimesheetActivity.class).getStringExtra("worker_id"));
        assertEquals("W100234", rowOpens(list, 2, MyHoursYTDActivity.class).getStringExtra("worker_id"));
        assertEquals("W100234", rowOpens(list, 3, MyCertificatesActivity.class).getStringExtra("worker_id"));
        assertEquals("https://www.example.com/wgma/training-calendar", rowOpens(list, 4, null).getDataString());
        assertEquals("https://www.example.com/wgma/hazmat-course", rowOpens(list, 5, null).getDataString());
        rowOpens(list, 6, ContainerRoyaltyActivity.class);
        // The FAQ row passes the whole FAQResponseModel, whose two entries are checked by count
        // and first question.
        FAQResponseModel faq = (FAQResponseModel) rowOpens(list, 7, WgmaFaqActivity.class).getSerializableExtra("faqResponseModel");
        assertEquals(2, faq.getFaqList().size());
        assertEquals("When are hours posted?", faq.getFaqList().get(0).getQuestion());
    }

    @Test
    public void myInfoOfAJacksonvilleMemberOpensTheJacksonvilleHours() {
        // Status A is set on this user before sign-in, so the My Info list is built for an active
        // member.
        backend.server.setUserStatus("5554567890", "A");
        MainActivity main = BackendRule.signIn("5554567890", "secret4");
        tab(main, R.id.action_my_info);
        ListView list = main.findViewById(R.id.list_payroll_provider);
        BackendRule.waitFor(() -> list.getAdapter() != null);

        // This member's provider has two rows, the second opening the Jacksonville YTD hours
        // screen with worker id and first name.
        assertEquals(2, list.getAdapter().getCount());
        Intent hours = rowOpens(list, 1, JacksonVillaYTDHoursActivity.class);
        assertEquals("W100802", hours.getStringExtra("worker_id"));
        assertEquals("Robin", hours.getStringExtra("first_name"));
    }

    @Test
    public void directoryRowsOpenTheirLists() {
        MainActivity main = BackendRule.signInAsMember();
        tab(main, R.id.action_more);
        // Starts the directory from the Intent the More row produced, so it opens as a real
        // activity.
        DirectoryActivity directory = BackendRule.open(clickOpens(main.findViewById(R.id.rlyt_directory), DirectoryActivity.class));
        assertEquals("Directory", text(directory, R.id.txt_header_title));
        ListView list = directory.findViewById(R.id.list_more);
        Class<?>[] screens = {InternationalActivity.class, AcdActivity.class, SagcdActivity.class, PortsActivity.class,
                AssociationsActivity.class, AffiliatesActivity.class, UsefulLinkActivity.class};
        // Comparing with the array length makes an added or removed directory row fail the test.
        assertEquals(screens.length, list.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            rowOpens(list, i, screens[i]);
        }
    }

    /**
     * Lets the screen's time run a second at a go until one of the slideshow's two views holds this picture
     * (Robolectric's ViewAnimator keeps its own count of the view shown, so that one is not asked for).
     */
    private static void awaitSlide(ImageSwitcher slides, Bitmap picture) {
        // Each miss advances the looper one second, so the slideshow's 5-second turns keep moving
        // until the picture appears.
        BackendRule.waitFor(() -> {
            for (int i = 0; i < slides.getChildCount(); i++) {
                Drawable drawable = ((ImageView) slides.getChildAt(i)).getDrawable();
                // Compares the Bitmap by identity, proving the view holds exactly the cached or
                // downloaded object.
                if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() == picture) {
                    return true;
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return false;
        });
    }

    @Test
    public void olderHomeScreenShowsItsTilesAndOpensMyInfo() {
        // Only the session is needed; the older screen is built directly below.
        BackendRule.signInAsMember();
        // Opened well after start-up (a splash run earlier in this process leaves its flag set, which would show the
        // screen's home part anew a few times).
        SplashActivity.splashStarted = false;
        // The metadata's first background image, as downloaded earlier in this run; the screen downloads the second.
        Bitmap first = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Seeds the app's bitmap cache with a small blank picture under the key the screen reads
        // for its first background image.
        ApplicationController.cacheBitmap(first, "9001");
        // Shown before it resumes: the badge only appears while the home fragment is visible, and the
        // stand-in may answer the count before a plain set-up has made the window visible.
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class))
                .create().start().postCreate(null).visible().resume();
        // The controller is kept, not just the activity, so the test can pause and resume it
        // later.
        HomeActivity home = screen.get();
        // Lets the initial loads post their results before the user name is read.
        BackendRule.settle();
        assertEquals("Sam", text(home, R.id.txt_user_name));
        ImageSwitcher slides = home.findViewById(R.id.img_switcher);
        awaitSlide(slides, first);
        BackendRule.waitFor(() -> home.findViewById(R.id.txt_notification_count).getVisibility() == View.VISIBLE);
        assertEquals("10", text(home, R.id.txt_notification_count));
        // The pictures take turns every 5 s, stand still while the screen is paused and take turns again once resumed.
        BackendRule.waitFor(() -> ApplicationController.getCachedBitmap("9003") != null);
        awaitSlide(slides, ApplicationController.getCachedBitmap("9003"));
        // Both switcher views' drawables are captured while paused so identity can show nothing
        // was swapped.
        screen.pause();
        Drawable[] paused = {((ImageView) slides.getChildAt(0)).getDrawable(), ((ImageView) slides.getChildAt(1)).getDrawable()};
        // Eleven seconds spans more than two 5-second turns, so a running rotation would have
        // changed at least one view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertSame(paused[0], ((ImageView) slides.getChildAt(0)).getDrawable());
        assertSame(paused[1], ((ImageView) slides.getChildAt(1)).getDrawable());
        screen.resume();
        // After resume the rotation continues and comes back round to the first picture.
        awaitSlide(slides, first);
        Object[][] tiles = {
                {R.id.rlt_layout_saftey, SafetyTrainingActivity.class}, {R.id.rlt_layout_news, NewsActivity.class},
                {R.id.rlt_layout_events, EventsActivity.class}, {R.id.rlt_layout_media, MediaActivity.class},
                {R.id.rlt_layout_history, OurHistoryActivity.class}, {R.id.rlt_layout_harbor, HarborWatchActivity.class},
                {R.id.rlt_layout_cool_gear, CoolGearActivity.class}, {R.id.rlt_layout_resources, ResourcesActivity.class}};
        for (Object[] tile : tiles) {
            clickOpens(home.findViewById((Integer) tile[0]), (Class<?>) tile[1]);
        }

        // Opens MyInfoActivity from the tile's Intent; the worker id appears only once its data
        // loads.
        MyInfoActivity myInfo = BackendRule.open(clickOpens(home.findViewById(R.id.rlt_layout_myinfo), MyInfoActivity.class));
        BackendRule.waitFor(() -> text(myInfo, R.id.txt_worker_id).equals("W100234"));
        assertEquals("Sam", text(myInfo, R.id.txt_first_name));
        // The back arrow starts HomeActivity rather than just finishing.
        clickOpens(myInfo.findViewById(R.id.img_back), HomeActivity.class);
    }

    @Test
    public void olderHomeScreenShowsItsOneStoredPictureWhenTheServerCannotBeReached() {
        BackendRule.signInAsMember();
        SplashActivity.splashStarted = false;
        // Clears the static bitmap cache so pictures downloaded by earlier tests in the process
        // cannot appear here.
        ReflectionHelpers.<LruCache<String, Bitmap>>getStaticField(ApplicationController.class, "bitmapCache").evictAll();
        Bitmap first = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ApplicationController.cacheBitmap(first, "9001");
        // With no metadata the screen can only show the one cached picture.
        System.setProperty("backend.url", "http://127.0.0.1:1"); // nothing listens there: no metadata, no download
        // setup() runs the full create, start, resume and visible sequence in one call.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        awaitSlide(home.findViewById(R.id.img_switcher), first);
    }

    @Test
    public void disabledNotificationsOfferTheSettingsPage() {
        // Notifications are turned off before sign-in so the main screen's permission check finds
        // them disabled.
        shadowOf(app.getSystemService(android.app.NotificationManager.class)).setNotificationsEnabled(false);
        BackendRule.signInAsMember();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.msg_warn_notification_disabled), shadowOf(dialog).getMessage().toString());

        // The positive button starts a settings Intent with no target class, hence the null
        // screen.
        Intent settings = clickOpens(dialog.getButton(AlertDialog.BUTTON_POSITIVE), null);
        // The Intent opens the app's notification channel settings for the channel named in the
        // extra.
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals("Default Channel Id", settings.getStringExtra(Settings.EXTRA_CHANNEL_ID));
    }
}
