/*
 * Walks the directory screens reached from More → Directory: international representatives, the
 * ACD and SAGCD local lists filtered by spinners, ports grouped by state under their country, the
 * paged associations and affiliates lists, and useful links. openRow signs in and opens one
 * directory row by its position. clickOpens taps a view and hands back the intent it started, so
 * each test checks the action, URL and extras. Each test waits on visibility or adapter counts,
 * because the lists fill only after the backend answers.
 */
package com.belriren;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belriren.activity.AcdActivity;
import com.belriren.activity.AffiliatesActivity;
import com.belriren.activity.AssociationsActivity;
import com.belriren.activity.DirectoryActivity;
import com.belriren.activity.InternationalActivity;
import com.belriren.activity.LinkViewActivity;
import com.belriren.activity.PortsActivity;
import com.belriren.activity.SagcdActivity;
import com.belriren.activity.UsefulLinkActivity;
import com.belriren.activity.WebviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.belriren.Ui.clickOpens;
import static com.belriren.Ui.fromMore;
import static com.belriren.Ui.row;
import static com.belriren.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DirectoryTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** Signs in, opens More → Directory and taps the row at this position. */
    private static <T extends Activity> T openRow(int position, Class<T> screen) {
        // Opens the Directory screen through the More tab of the MainActivity that sign-in
        // returns.
        DirectoryActivity directory = fromMore(BackendRule.signInAsMember(), R.id.rlyt_directory);
        ListView rows = directory.findViewById(R.id.list_more);
        // performItemClick goes through the list's item-click listener; position doubles as the
        // row id here.
        rows.performItemClick(row(rows, position), position, position);
        return BackendRule.openNext(screen);
    }

    private static void pick(Spinner spinner, int position) {
        // setSelection without animation; Spinner selection callbacks are delivered through the
        // main looper, so idling it runs the screen's listener before the test goes on.
        spinner.setSelection(position, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void internationalListsRepresentativesWithPhoneAndWebsite() {
        InternationalActivity screen = openRow(0, InternationalActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_representatives);
        BackendRule.waitFor(() -> list.getAdapter() != null);
        // Three representatives; the third has no website, so its icon is GONE, as checked at the
        // end.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Pat Example", text(first, R.id.txt_representative_title));
        assertEquals("International President", text(first, R.id.txt_desc));
        assertEquals("(555) 210-0002", text(first, R.id.txt_fax_number));
        assertEquals("(555) 210-0001", text(first, R.id.txt_contact_number));

        // The number is shown as "(555) 210-0001" but dialed as "tel:555-210-0001" with an
        // ACTION_DIAL intent.
        Intent dial = clickOpens(first.findViewById(R.id.txt_contact_number), null);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555-210-0001", dial.getDataString());
        // The website opens in the app's LinkViewActivity, with the address in the "urlToOpen"
        // extra.
        Intent site = clickOpens(first.findViewById(R.id.txt_website), LinkViewActivity.class);
        assertEquals("https://www.example.com/international/president", site.getStringExtra("urlToOpen"));
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.iv_website).getVisibility());
    }

    @Test
    public void acdStatePickerNarrowsTheListAndThePromptSendsNothing() {
        AcdActivity acd = openRow(1, AcdActivity.class);
        // The default layout becomes visible when the ACD details arrive.
        BackendRule.waitFor(() -> acd.findViewById(R.id.ln_layout_default).getVisibility() == View.VISIBLE);
        BackendRule.settle(); // the state list was asked for together with the ACD list
        assertEquals("ACD Office", text(acd, R.id.txt_descriptions));
        // The ACD site opens in WebviewActivity with the address under "WebLink".
        Intent page = clickOpens(acd.findViewById(R.id.txt_website), WebviewActivity.class);
        assertEquals("http://www.example.com/acd", page.getStringExtra("WebLink"));

        // Suffix choice 2 switches the state spinner to provinces: the prompt "Province" is at 0
        // and Nova Scotia at 2.
        pick(acd.findViewById(R.id.spinner_suffix), 2);
        Spinner states = acd.findViewById(R.id.spn_state);
        assertEquals("Province", states.getItemAtPosition(0));
        assertEquals("Nova Scotia", states.getItemAtPosition(2));
        // Choosing Nova Scotia shows the locals list with one row, Local 269.
        pick(states, 2);
        RecyclerView locals = acd.findViewById(R.id.rv_locals);
        BackendRule.waitFor(() -> locals.getVisibility() == View.VISIBLE);
        assertEquals(1, locals.getAdapter().getItemCount());
        assertEquals("Local 269", text(row(locals, 0), R.id.txt_locale_number));

        // Back on suffix 1, state 1 is Georgia, with two locals.
        pick(acd.findViewById(R.id.spinner_suffix), 1);
        pick(states, 1);
        BackendRule.waitFor(() -> locals.getAdapter().getItemCount() == 2);
        assertEquals("Georgia", states.getSelectedItem());
        assertEquals("Local 1475", text(row(locals, 1), R.id.txt_locale_number));
        // Choosing the prompt at 0 sends nothing, so after settling the list still shows Georgia's
        // two rows.
        pick(states, 0);
        BackendRule.settle();
        assertEquals(View.VISIBLE, locals.getVisibility());
        assertEquals(2, locals.getAdapter().getItemCount());
    }

    @Test
    public void sagcdListsTheGulfStatesAndOpensItsSite() {
        SagcdActivity sagcd = openRow(2, SagcdActivity.class);
        Spinner states = sagcd.findViewById(R.id.spn_state);
        // Three spinner entries: the prompt and two states, with Louisiana at 1; the test waits
        // for those entries and for the default layout.
        BackendRule.waitFor(() -> states.getCount() == 3
                && sagcd.findViewById(R.id.ln_layout_default).getVisibility() == View.VISIBLE);
        assertEquals("Louisiana", states.getItemAtPosition(1));
        Intent page = clickOpens(sagcd.findViewById(R.id.txt_website), null);
        // The SAGCD site intent carries both "WebLink" and "Title".
        assertEquals("https://www.example.com/sagcd", page.getStringExtra("WebLink"));
        assertEquals("SAGCD", page.getStringExtra("Title"));

        // Choosing the state at 2 shows three locals, the last being Local 1351.
        pick(states, 2);
        RecyclerView locals = sagcd.findViewById(R.id.rv_locals);
        BackendRule.waitFor(() -> locals.getVisibility() == View.VISIBLE);
        assertEquals(3, locals.getAdapter().getItemCount());
        assertEquals("Local 1351", text(row(locals, 2), R.id.txt_locale_number));
    }

    @Test
    public void portsAreGroupedByStateUnderTheirCountry() {
        PortsActivity ports = openRow(3, PortsActivity.class);
        RecyclerView list = ports.findViewById(R.id.rv_ports);
        BackendRule.waitFor(() -> list.getAdapter() != null);
        String[] states = {"California", "Texas", "Georgia", "British Columbia", "Nova Scotia", "Quebec"};
        // One group per state, in this order; the country header is shown only on the first state
        // of each country, index 0 for USA and 3 for CANADA.
        assertEquals(states.length, list.getAdapter().getItemCount());
        for (int i = 0; i < states.length; i++) {
            View group = row(list, i);
            assertEquals(states[i], text(group, R.id.txt_state_name));
            boolean header = i == 0 || i == 3;
            assertEquals(header ? View.VISIBLE : View.GONE, group.findViewById(R.id.ln_layout_country).getVisibility());
        }
        assertEquals("USA", text(row(list, 0), R.id.txt_country_name));
        assertEquals("CANADA", text(row(list, 3), R.id.txt_country_name));

        // Port names are child views of lt_port_name; child 0 of the British Columbia group is
        // Port of Vancouver.
        TextView vancouver = (TextView) ((ViewGroup) row(list, 3).findViewById(R.id.lt_port_name)).getChildAt(0);
        assertEquals("Port of Vancouver", vancouver.getText().toString());
        // Vancouver opens inside the app with the title "Ports", while Houston (index 1, Texas)
        // opens outside with ACTION_VIEW.
        Intent inApp = clickOpens(vancouver, null);
        assertEquals("Ports", inApp.getStringExtra("Title"));
        assertEquals("https://www.example.com/ports/port-of-vancouver", inApp.getStringExtra("urlToOpen"));
        Intent outside = clickOpens(((ViewGroup) row(list, 1).findViewById(R.id.lt_port_name)).getChildAt(0), null);
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://www.example.com/ports/port-of-houston", outside.getDataString());
    }

    @Test
    public void associationsAndAffiliatesLoadTheNextPageAtTheEnd() {
        AssociationsActivity associations = openRow(4, AssociationsActivity.class);
        RecyclerView list = associations.findViewById(R.id.rv_associations);
        // The first page holds 20 associations.
        BackendRule.waitFor(() -> list.getAdapter().getItemCount() == 20);
        View first = row(list, 0);
        assertEquals("Atlantic Ports Association", text(first, R.id.txt_associations_title));
        assertEquals("Associations", clickOpens(first.findViewById(R.id.txt_associations_link), null).getStringExtra("Title"));
        // Binding row 19, the last loaded, asks for the next page: 20 + 5 = 25.
        row(list, 19);
        BackendRule.waitFor(() -> list.getAdapter().getItemCount() == 25);
        assertEquals("Ports of the South Forum", text(row(list, 24), R.id.txt_associations_title));
        // Five rows are fewer than a full page of 20, so after settling the count stays at 25.
        BackendRule.settle(); // a short page is the last: nothing more is asked for
        assertEquals(25, list.getAdapter().getItemCount());

        // Affiliates is opened straight from an intent rather than from the directory list; it
        // loads 20 rows, then 2 more once row 19 is bound.
        AffiliatesActivity affiliates = BackendRule.open(new Intent(associations, AffiliatesActivity.class));
        RecyclerView rows = affiliates.findViewById(R.id.rv_affliates);
        BackendRule.waitFor(() -> rows.getAdapter().getItemCount() == 20);
        row(rows, 19);
        BackendRule.waitFor(() -> rows.getAdapter().getItemCount() == 22);
        assertEquals("Working Families Council", text(row(rows, 21), R.id.txt_associations_title));
    }

    @Test
    public void usefulLinksOpenInAppOrOutsideAndAnEmptyUrlSaysSo() {
        // Row 6 of the directory is Useful Links, with four links.
        UsefulLinkActivity links = openRow(6, UsefulLinkActivity.class);
        RecyclerView list = links.findViewById(R.id.rv_links);
        BackendRule.waitFor(() -> list.getAdapter().getItemCount() == 4);
        // Link 0 opens in LinkViewActivity titled "Useful Links"; link 1 opens its address outside
        // the app.
        Intent inApp = clickOpens(row(list, 0).findViewById(R.id.txt_associations_link), LinkViewActivity.class);
        assertEquals("Useful Links", inApp.getStringExtra("Title"));
        Intent outside = clickOpens(row(list, 1).findViewById(R.id.txt_associations_link), null);
        assertEquals("https://www.example.com/labor", outside.getDataString());

        assertEquals("Member handbook (coming soon)", text(row(list, 3), R.id.txt_associations_title));
        // Row 3 has no URL: tapping it shows "No url found" and starts no screen.
        row(list, 3).findViewById(R.id.txt_associations_link).performClick();
        assertEquals("No url found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
