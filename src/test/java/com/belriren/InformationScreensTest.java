/*
 * Checks the information screens reached from the More tab, from My Info and from direct Intents,
 * against the backend that BackendRule supplies. fromMore signs in once per test and keeps main,
 * then taps a More row, and openNext waits until that screen's loading dialog has closed. dialogOf
 * finds that dialog by matching the dialog's base context to the screen. Links that leave the app
 * are read from ACTION_VIEW Intents through nextView. Downloads and printing are played out by
 * completeDownload and by the ShadowPrintManager that @Config installs, which records the print
 * job in statics.
 */
package com.belriren;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.belriren.activity.AboutILAActivity;
import com.belriren.activity.CoolGearActivity;
import com.belriren.activity.FAQActivity;
import com.belriren.activity.HarborWatchActivity;
import com.belriren.activity.LinkViewActivity;
import com.belriren.activity.MainActivity;
import com.belriren.activity.MarqueeViewActivity;
import com.belriren.activity.MyHoursYTDActivity;
import com.belriren.activity.OurHistoryActivity;
import com.belriren.activity.PDFViewerActivity;
import com.belriren.activity.ResourcesActivity;
import com.belriren.activity.SafetyTrainingActivity;
import com.belriren.activity.SettingsActivity;
import com.belriren.activity.WebviewActivity;
import com.belriren.activity.WgmaFaqActivity;
import com.belriren.vollysupport.VolleyRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import app.common.SessionManager;
import app.dialog.ProgressBarDialog;
import app.dialog.SafetyTipDialog;

import static com.belriren.Ui.row;
import static com.belriren.Ui.tapMoreRow;
import static com.belriren.Ui.tapMyInfoRow;
import static com.belriren.Ui.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Safety training, the PDF viewer, resources, history, about, FAQs, cool gear, harbor watch and the web viewers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InformationScreensTest.ShadowPrintManager.class)
public class InformationScreensTest {
    /**
     * The rule's file(id) gives the bytes a download must contain, and its server lets a test end
     * the session before a screen loads.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** Keeps what the app hands the print service. */
    @Implements(PrintManager.class)
    public static class ShadowPrintManager {
        /**
         * Static, so the test can read what the app handed over after tapping print; each print
         * call overwrites both fields.
         */
        static String jobName;
        static PrintDocumentAdapter adapter;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            jobName = name;
            adapter = documentAdapter;
            // No job is returned, and nothing is printed; the test then drives the recorded
            // adapter itself.
            return null;
        }
    }

    /**
     * Set either by fromMore or by tests that sign in themselves first, so that those tests can
     * change the session before fromMore opens a screen.
     */
    private MainActivity main;

    /** Signs in (unless signed in already), opens the More tab, taps a row and opens the screen it starts. */
    private <T extends Activity> T fromMore(int row, Class<T> type) {
        // Signing in lazily keeps the session a test set up, for example the ended session in the
        // refused tests.
        if (main == null) {
            main = BackendRule.signInAsMember();
        }
        tapMoreRow(main, row);
        return openNext(type);
    }

    /** Opens the screen the app started next, checks its class and waits until its loading dialog has closed. */
    private static <T extends Activity> T openNext(Class<T> type) {
        T screen = BackendRule.openNext(type);
        // This passes at once when the screen has shown no dialog, since null is not a
        // ProgressBarDialog; it also passes when the latest dialog is some other kind or is
        // closed.
        BackendRule.waitFor(() -> !(dialogOf(screen) instanceof ProgressBarDialog) || !dialogOf(screen).isShowing());
        return screen;
    }

    /** The latest dialog a screen has shown, or null. */
    private static Dialog dialogOf(Activity screen) {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A dialog's context wraps the activity it was built for, so the base context
            // identifies the screen; the loop keeps the last match, which is the latest one.
            if (((ContextWrapper) dialog.getContext()).getBaseContext() == screen) {
                found = dialog;
            }
        }
        return found;
    }

    private static Intent nextView() {
        Intent started = BackendRule.nextStarted();
        // A link that leaves the app is started as an ACTION_VIEW Intent; anything else fails
        // here.
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return started;
    }

    private static String loadedHtml(Activity screen, int webViewId) {
        // Screens that load HTML through loadDataWithBaseURL are checked by the data of their last
        // such call.
        return shadowOf((WebView) screen.findViewById(webViewId)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void safetyTipVideosAndPublicationsFromMore() throws IOException {
        SafetyTrainingActivity safety = fromMore(R.id.rlyt_safety, SafetyTrainingActivity.class);
        // The screen shows a safety tip dialog on opening; the wait also needs the videos list to
        // have its adapter.
        BackendRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SafetyTipDialog
                && ((RecyclerView) safety.findViewById(R.id.rv_videos)).getAdapter() != null);
        Dialog tip = ShadowDialog.getLatestDialog();
        // The tip's text is read from the dialog window's decor view, because the text helper
        // takes a view.
        assertEquals("Drink water every 20 minutes when it is hot, even if you are not thirsty.", text(tip.getWindow().getDecorView(), R.id.txt_content));
        tip.findViewById(R.id.txt_dismiss).performClick();
        assertFalse(tip.isShowing());

        RecyclerView videos = safety.findViewById(R.id.rv_videos);
        assertEquals(2, videos.getAdapter().getItemCount());
        assertEquals("Working Around Straddle Carriers", text(row(videos, 0), R.id.txt_video_title));
        row(videos, 1).performClick();
        // A video row opens its link outside the app.
        assertEquals("https://www.youtube.com/watch?v=AbCdEfGh123", nextView().getDataString());

        safety.findViewById(R.id.txt_publications).performClick();
        BackendRule.waitFor(() -> ((RecyclerView) safety.findViewById(R.id.rv_publicatios)).getAdapter() != null);
        RecyclerView publications = safety.findViewById(R.id.rv_publicatios);
        assertEquals(2, publications.getAdapter().getItemCount());
        assertEquals("Heat Stress on the Pier", text(row(publications, 1), R.id.txt_publications_title));
        row(publications, 0).performClick();
        PDFViewerActivity viewer = openNext(PDFViewerActivity.class);
        assertEquals("Safety Handbook for Dock Workers", text(viewer, R.id.txt_header_title));
        BackendRule.waitFor(() -> !dialogOf(viewer).isShowing());
        // A publication opens in the PDF viewer with its title, and the download icon is hidden
        // there.
        assertEquals(View.GONE, viewer.findViewById(R.id.img_download).getVisibility());
    }

    @Test
    public void formFromTheBackendDownloadsAndPrintsWithTheStoragePermission() throws IOException {
        main = BackendRule.signInAsMember();
        // With the storage permission already granted, download and print go straight to the
        // download request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A local form, as GovernanceOnlineFormActivity opens it.
        PDFViewerActivity form = BackendRule.open(new Intent(main, PDFViewerActivity.class)
                .putExtra("PDF_NAME", "Dues Authorization Form").putExtra("PDF_PATH", "form-801").putExtra("ONLINE_FORM", true));
        BackendRule.waitFor(() -> !dialogOf(form).isShowing());
        form.findViewById(R.id.img_download).performClick();
        // The download must land under Download/portal, named after PDF_NAME, holding exactly the
        // backend's bytes for form-801.
        File downloaded = completeDownload(form);
        assertTrue(downloaded.getPath().endsWith("Download/portal/Dues Authorization Form.pdf"));
        assertArrayEquals(backend.file("form-801"), Files.readAllBytes(downloaded.toPath()));
        assertEquals("Download completed", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.img_print).performClick();
        // Print also starts a download first, and the job only reaches the print manager once that
        // download completes.
        completeDownload(form);
        assertEquals("Dues Authorization Form", ShadowPrintManager.jobName);
        File printed = new File(RuntimeEnvironment.getApplication().getCacheDir(), "printed.pdf");
        // The adapter closes the output itself.
        ParcelFileDescriptor out = ParcelFileDescriptor.open(printed, ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_WRITE_ONLY);
        // onWrite is asked for all pages and must copy the downloaded file into the output byte
        // for byte; the callback is left empty.
        ShadowPrintManager.adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, out, new CancellationSignal(),
                new PrintDocumentAdapter.WriteResultCallback() { });
        assertArrayEquals(backend.file("form-801"), Files.readAllBytes(printed.toPath()));
    }

    /** Plays the system's download manager for the app's latest request: fetches it, writes the file, reports success. */
    private File completeDownload(Activity viewer) throws IOException {
        ShadowDownloadManager downloads = shadowOf((DownloadManager) viewer.getSystemService(Context.DOWNLOAD_SERVICE));
        // The newest request is the one the last tap made, at index count minus one.
        DownloadManager.Request request = downloads.getRequest(downloads.getRequestCount() - 1);
        String url = shadowOf(request).getUri().toString();
        assertTrue(url, url.startsWith("https://app.portal.example/api/file/download.json?id="));
        // The file is written where the app asked the download manager to put it, after creating
        // any missing parent folders.
        File file = new File(shadowOf(request).getDestination().getPath());
        file.getParentFile().mkdirs();
        // The bytes come from the backend's file for the id query parameter in the requested URL.
        Files.write(file.toPath(), backend.file(Uri.parse(url).getQueryParameter("id")));
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The broadcast plays the download manager's completion notice, and settle lets the app's
        // receiver run before the test reads the results.
        viewer.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        BackendRule.settle();
        return file;
    }

    @Test
    public void pdfViewerWithoutAFileIdOrWithAnUnknownOneLoadsNothing() {
        main = BackendRule.signInAsMember();
        PDFViewerActivity empty = BackendRule.open(new Intent(main, PDFViewerActivity.class).putExtra("PDF_NAME", "Form"));
        // With no PDF_PATH, the viewer never shows a dialog, because no load is started.
        assertNull(dialogOf(empty));
        PDFViewerActivity unknown = BackendRule.open(new Intent(main, PDFViewerActivity.class)
                .putExtra("PDF_NAME", "Form").putExtra("PDF_PATH", "no-such-file"));
        // With a path the backend doesn't know, the loading dialog still closes.
        BackendRule.waitFor(() -> !dialogOf(unknown).isShowing());
    }

    @Test
    public void resourcesAndBannersOpenTheirLinksInAppOrOutside() {
        ResourcesActivity resources = fromMore(R.id.rlyt_resources, ResourcesActivity.class);
        // Coming soon stays hidden because the backend returned resources.
        assertEquals(View.GONE, resources.findViewById(R.id.txt_coming_soon).getVisibility());
        RecyclerView banners = resources.findViewById(R.id.rv_promo_resources);
        assertEquals(1, banners.getAdapter().getItemCount());
        row(banners, 0).performClick();
        assertEquals("https://store.example.com", nextView().getDataString());

        RecyclerView list = resources.findViewById(R.id.rv_resources);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Free, confidential counseling for members and families.", text(row(list, 0), R.id.txt_resources_desc));
        // Row 0 opens inside the app, in a LinkViewActivity that loads the resource's page.
        row(list, 0).performClick();
        LinkViewActivity inApp = openNext(LinkViewActivity.class);
        assertEquals("Member Assistance Program", text(inApp, R.id.txt_header_title));
        WebView web = inApp.findViewById(R.id.wv_pdf_view);
        assertEquals("https://www.example.com/assistance", shadowOf(web).getLastLoadedUrl());
        // A PDF link on that page goes out to a PDF viewer with that link (not the page's own URL).
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("https://www.example.com/assistance/guide.pdf"));
        Intent pdf = nextView();
        assertEquals("https://www.example.com/assistance/guide.pdf", pdf.getDataString());
        assertEquals("application/pdf", pdf.getType());

        row(list, 1).performClick();
        // Row 1 opens outside the app; row 2 has no link, so it only shows a toast and starts
        // nothing.
        assertEquals("https://creditunion.example.com", nextView().getDataString());
        row(list, 2).performClick();
        assertEquals("No url found", ShadowToast.getTextOfLatestToast());
        // Reading the next started activity consumes it, so null here means row 2 started no
        // activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void historyAndTheLaborStoryOfTheMonthWithTheSavedCopyOffline() {
        OurHistoryActivity history = fromMore(R.id.rlyt_history, OurHistoryActivity.class);
        BackendRule.settle();
        assertTrue(loadedHtml(history, R.id.wv).contains("founded by dock workers in 1892"));
        history.findViewById(R.id.txt_labor_story_of_month).performClick();
        // settle lets the story's request and its HTML load finish before the HTML is read.
        BackendRule.settle();
        String story = loadedHtml(history, R.id.wv);
        assertTrue(story, story.startsWith("<p>The first union hiring hall opened its doors"));
        assertTrue(story, story.contains("href=\"https://www.example.com/history/hiring-hall\">Read more: The First Hiring Hall</a>"));
        WebView web = history.findViewById(R.id.wv);
        // A link inside the story loads in the same WebView instead of leaving the app.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("https://www.example.com/history/hiring-hall"));
        assertEquals("https://www.example.com/history/hiring-hall", shadowOf(web).getLastLoadedUrl());

        // Points backend.url at a local port, so the app can't reach the backend for the rest of
        // this test.
        System.setProperty("backend.url", "http://127.0.0.1:9");
        // The same More row is tapped again on main; with no backend, the story must come from the
        // copy kept from the first load, equal to the earlier HTML.
        main.findViewById(R.id.rlyt_history).performClick();
        OurHistoryActivity offline = openNext(OurHistoryActivity.class);
        offline.findViewById(R.id.txt_labor_story_of_month).performClick();
        BackendRule.settle();
        assertEquals(story, loadedHtml(offline, R.id.wv));
    }

    @Test
    public void aboutShowsTheBackendsTextAndTheAppVersion() {
        SettingsActivity settings = fromMore(R.id.rlyt_settings, SettingsActivity.class);
        settings.findViewById(R.id.txt_about_ila).performClick();
        AboutILAActivity about = openNext(AboutILAActivity.class);
        // The mission text comes from the backend, and the version line comes from the app.
        assertEquals("We are the union of the port's longshore workers, representing members in every local on the coast.",
                text(about, R.id.txt_mission_statement));
        assertEquals("Version 1.0", text(about, R.id.txt_version));
    }

    @Test
    public void faqsFromMoreAndTheProgramFaqFromMyInfo() {
        FAQActivity faq = fromMore(R.id.rlyt_faqs, FAQActivity.class);
        ExpandableListView questions = faq.findViewById(R.id.el_faq);
        assertEquals(2, questions.getExpandableListAdapter().getGroupCount());
        assertEquals("How do I update my address?", questions.getExpandableListAdapter().getGroup(0));
        // The expandable list's groups are the questions and their children are the answers; here
        // it is group 1's first answer.
        assertEquals("Dues are payable by the 15th of the first month of each quarter.", questions.getExpandableListAdapter().getChild(1, 0));
        assertEquals(View.GONE, faq.findViewById(R.id.txt_coming_soon).getVisibility());

        // The FAQ row in My Info opens a different screen, with its own list of questions.
        tapMyInfoRow(main, "FAQ");
        WgmaFaqActivity program = openNext(WgmaFaqActivity.class);
        ExpandableListView programQuestions = program.findViewById(R.id.el_faq);
        assertEquals(2, programQuestions.getExpandableListAdapter().getGroupCount());
        assertEquals("Who do I call about a missing check?", programQuestions.getExpandableListAdapter().getGroup(1));
    }

    @Test
    public void refusedFaqShowsComingSoon() {
        main = BackendRule.signInAsMember();
        // Ending the session on the server makes the FAQ request get refused, so the screen shows
        // coming soon and an empty list.
        backend.server.state().endSession(SessionManager.getInstance().getSessionKey());
        FAQActivity faq = fromMore(R.id.rlyt_faqs, FAQActivity.class);
        assertEquals(View.VISIBLE, faq.findViewById(R.id.txt_coming_soon).getVisibility());
        assertEquals(0, ((ExpandableListView) faq.findViewById(R.id.el_faq)).getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void coolGearLoadsInItsWebViewAndHarborWatchOpensOutside() {
        CoolGearActivity gear = fromMore(R.id.rlyt_cool_gear, CoolGearActivity.class);
        // Cool gear loads its shop page inside its own WebView.
        assertEquals("https://gear.example.com/shop", shadowOf((WebView) gear.findViewById(R.id.wv_cool_gear)).getLastLoadedUrl());

        // Its only opener is the older home screen's tile (HomeFragment).
        HarborWatchActivity harbor = BackendRule.open(new Intent(main, HarborWatchActivity.class));
        assertEquals("https://harborwatch.example.com/report", nextView().getDataString());
        // Harbor watch sends its report link out and finishes itself right away.
        assertTrue(harbor.isFinishing());
    }

    @Test
    public void refusedCoolGearLeavesTheScreenBlank() {
        main = BackendRule.signInAsMember();
        // With the session ended, cool gear gets no link: nothing loads, and the screen stays
        // open.
        backend.server.state().endSession(SessionManager.getInstance().getSessionKey());
        CoolGearActivity gear = fromMore(R.id.rlyt_cool_gear, CoolGearActivity.class);
        assertNull(shadowOf((WebView) gear.findViewById(R.id.wv_cool_gear)).getLastLoadedUrl());
        assertFalse(gear.isFinishing());
    }

    @Test
    public void webViewersLoadTheirPages() {
        main = BackendRule.signInAsMember();
        // The marquee becomes clickable with a link once home's news text has arrived.
        BackendRule.waitFor(() -> text(main, R.id.txt_marquee).startsWith("Membership meeting"));
        main.findViewById(R.id.txt_marquee).performClick();
        MarqueeViewActivity marquee = openNext(MarqueeViewActivity.class);
        assertEquals("https://app.portal.example/main/news/membership-meeting", shadowOf((WebView) marquee.findViewById(R.id.wv_pdf_view)).getLastLoadedUrl());

        tapMyInfoRow(main, "My Hours, Wages and MILA Totals");
        MyHoursYTDActivity hours = openNext(MyHoursYTDActivity.class);
        hours.findViewById(R.id.linear_basic).performClick();
        WebviewActivity page = openNext(WebviewActivity.class);
        assertEquals(hours.getString(R.string.basic_), text(page, R.id.txt_header_title));
        // The expected URL goes through the same VolleyRequest.rewriteUrl, so the test holds
        // whatever that rewrite makes of the benefits chart link.
        assertEquals(VolleyRequest.rewriteUrl("http://www.benefits-trust.example/sectioni/basicplanbenefitscharts.aspx"), shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
    }

    private static WebResourceRequest request(String url) {
        // A minimal main-frame GET request made with a user gesture and no headers, just enough to
        // call a WebView client's shouldOverrideUrlLoading directly.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
