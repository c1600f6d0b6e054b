/*
 * Shows a local's contacts in three tabs, officers and staff, executive board, and committees,
 * each loaded from one contacts endpoint with a different type. onCreate registers the receiver
 * and forwards any launch notification id, and setupTabs builds the tabs, requests the local
 * settings that fill the committee picker, and loads the first tab. Each load empties the shared
 * contacts list, cancels any contacts request still pending, and sends a new one whose listener
 * remembers its tab. That listener fills the list from the matching part of the response and
 * installs a fresh adapter for the tab. committeeId comes from the settings response or the picker
 * and is used only in the committees request.
 */
package com.belriren.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import app.common.AppConstants;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;

import com.android.volley.Request;
import com.google.android.material.tabs.TabLayout;
import com.belriren.R;
import com.belriren.models.CommitteeTypeModel;
import com.belriren.models.HomeLocalSettingModel;
import com.belriren.models.MyLocalContactsModel;
import com.belriren.models.MyLocalSettingModel;
import com.belriren.receiver.FcmMessageReceiver;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import java.util.ArrayList;
import java.util.List;

public class OfficialsCommitteesActivity extends BaseActivity {
    /**
     * Set to this in onCreate and used wherever a Context or the finishing state is needed.
     */
    private Activity activity;
    /**
     * Replaced by switchAdapter after each parsed response; the first instance is never attached
     * to the RecyclerView and only receives setContacts calls.
     */
    private com.belriren.adapter.ContactsAdapter adapter;
    private RecyclerView recyclerView;
    private AppCompatTextView noDataText;
    private ConstraintLayout committeeLayout;
    private AppCompatSpinner committeeSpinner;
    /**
     * The one list every adapter built here is given; cleared at each load and filled by
     * ContactsResponseListener.
     */
    private List<MyLocalContactsModel.ContactsList> contacts = new ArrayList<>();
    private ProgressBarDialog progressDialog;
    /**
     * Empty until the settings response sets up the picker, so a committees request sent earlier
     * carries an empty committee value.
     */
    private String committeeId = "";
    private final BroadcastReceiver broadcastReceiver = new FcmMessageReceiver();

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_officials_committees);
        activity = this;
        // Registers the receiver and forwards a notification id before any view is set up.
        initReceiverAndIntent();

        setupTabs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initReceiverAndIntent.
        unregisterReceiver(broadcastReceiver);
    }

    private void initReceiverAndIntent() {
        IntentFilter intentFilter = new IntentFilter("com.belriren.broadcast_receivers.FcmMessageReceiver");
        registerReceiver(broadcastReceiver, intentFilter);

        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            String notificationId = bundle.getString(AppConstants.notificationIdKey);
            // Only a non-empty id is forwarded, through an explicit intent that names
            // FcmMessageReceiver by class.
            if (!TextUtils.isEmpty(notificationId)) {
                Intent intent = new Intent(this, FcmMessageReceiver.class);
                intent.putExtra(AppConstants.notificationIdKey, notificationId);
                sendBroadcast(intent);
            }
        }
    }

    private void setupTabs() {
        ((ImageView) findViewById(R.id.img_back)).setOnClickListener(this::onBackClicked);
        noDataText = findViewById(R.id.tv_no_title);
        committeeSpinner = findViewById(R.id.spn_committee);
        committeeLayout = findViewById(R.id.cl_committee);
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.officer_staff)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.execute_board)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.committees)));

        recyclerView = findViewById(R.id.rv_officials_and_committees);
        recyclerView.setNestedScrollingEnabled(false);
        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new com.belriren.adapter.ContactsAdapter(activity, AppConstants.officersKey, contacts);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(final TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                if (tab.getPosition() == 2) {
                    committeeSpinner.setSelection(0);
                }
                loadContactsForTab(tab.getPosition());
            }
        });

        // Runs alongside the contacts request; its listener only fills the committee picker.
        fetchLocalSettings();

        // TabLayout selects the first tab while it is added, before this listener exists, so tab
        // 0's list is requested here directly.
        loadContactsForTab(0);
    }

    private void onBackClicked(final View view) {
        activity.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void fetchLocalSettings() {
        String url = "https://app.members.example/app//api/mylocal/local-settings.json";
        StringRequest request = StringRequest.getInstance(Request.Method.GET, url, new LocalSettingsResponseListener());
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    private void loadContactsForTab(int position) {
        contacts.clear();
        // Passing the emptied list clears the current rows while the new request is in flight.
        adapter.setContacts(contacts);
        final String url = getContactsUrl(position);
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // The dialog is not shown once the activity is finishing.
        if (!progressDialog.isShowing() && !activity.isFinishing()) {
            progressDialog.show();
        }
        // The listener keeps the position it was requested for, and it reads that position's list
        // from the response, not the currently selected tab's. A list still on its way is dropped,
        // so it is not added to the emptied list too (opening the committees tab resets the picker,
        // whose report asks for the committee again).
        VolleyRequest.getInstance().getRequestQueue().cancelAll("contacts");
        StringRequest request = StringRequest.getInstance(Request.Method.GET, url, new ContactsResponseListener(position));
        request.setTag("contacts");
        request.addHeader("x-api-key", SessionManager.getInstance().getSessionKey());
        VolleyRequest.getInstance().addToRequestQueue(request);
    }

    /**
     * Any position other than 1 or 2 gets the office list; the committees URL appends committeeId,
     * so an id of 7 gives committee=7.
     */
    private String getContactsUrl(int position) {
        final String url;
        switch (position) {
            case 1:
                url = "https://app.members.example/app/api/home-local/contacts.json?type=board";
                break;
            case 2:
                url = "https://app.members.example/app/api/home-local/contacts.json?type=committies&committee=" + committeeId;
                break;
            default:
                url = "https://app.members.example/app/api/home-local/contacts.json?type=office";
        }
        return url;
    }

    /**
     * Builds one picker entry per committee from its title and id, where "" + null yields "null",
     * so picker positions match indexes in committees. It then selects the first entry and makes
     * that committee current.
     */
    private void setupCommitteeSpinner(List<HomeLocalSettingModel.CommitteeModel> committees) {
        if (committees != null && !committees.isEmpty()) {
            final List<CommitteeTypeModel> committeeItems = new ArrayList<>();
            for (HomeLocalSettingModel.CommitteeModel group : committees) {
                committeeItems.add(new CommitteeTypeModel("" + group.getTitle(), "" + group.getAppSettingId()));
            }
            final ArrayAdapter<CommitteeTypeModel> dataAdapter=new ArrayAdapter<CommitteeTypeModel>(activity, R.layout.spinner_dropdown_item, committeeItems);
            dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            committeeSpinner.setAdapter(dataAdapter);
            committeeSpinner.setSelection(0);
            // Set here so a committees load made before the user picks anything uses the first
            // committee.
            committeeId = committees.get(0).getAppSettingId();
            committeeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // -1 is the spinner's "no selection" position. It is skipped so get(-1) is
                    // never called. The spinner also reports its first selection after layout;
                    // that committee is already committeeId, and reloading it would put the
                    // committee list into whichever tab is showing.
                    if (position != AdapterView.INVALID_POSITION && !TextUtils.equals(committeeId, committees.get(position).getAppSettingId())) {
                        committeeId = (committees.get(position)).getAppSettingId();
                        loadContactsForTab(2);
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    /**
     * Each call builds a new adapter with the key for the tab, all bound to the same contacts
     * list, and attaches it; the committee picker row shows only for position 2.
     */
    private void switchAdapter(int position) {
        switch (position) {
            case 2:
                committeeLayout.setVisibility(View.VISIBLE);
                adapter = new com.belriren.adapter.ContactsAdapter(activity, AppConstants.committeesKey, contacts);
                break;
            case 1:
                committeeLayout.setVisibility(View.GONE);
                adapter = new com.belriren.adapter.ContactsAdapter(activity, AppConstants.executiveKey, contacts);
                break;
            case 0:
                committeeLayout.setVisibility(View.GONE);
                adapter = new com.belriren.adapter.ContactsAdapter(activity, AppConstants.officersKey, contacts);
        }
        recyclerView.setAdapter(adapter);
    }


    private class ContactsResponseListener implements StringRequest.StringRequestResponse {

        int tabPosition;

        public ContactsResponseListener(int tabPosition) {
           this.tabPosition = tabPosition;
        }

        @Override
        public void onResponse(@Nullable final String response, final int statusCode) {
            // Cancels the dialog only while the activity is not finishing.
            if (progressDialog != null && progressDialog.isShowing() && !activity.isFinishing()) {
                progressDialog.cancel();
            }
            final MyLocalContactsModel myLocalContactsModel = ResponseParser.getMyLocalContactsList(activity, response, statusCode);
            // With no parsed model, the contacts list stays empty and the previously attached
            // adapter and no-data text are left unchanged.
            if(myLocalContactsModel != null){
                switch(tabPosition){
                    case 0:
                        if(myLocalContactsModel.getOffice() != null && !myLocalContactsModel.getOffice().isEmpty()) {
                            contacts.addAll(myLocalContactsModel.getOffice());
                        }
                        break;
                    case 1:
                        if(myLocalContactsModel.getBoard() != null && !myLocalContactsModel.getBoard().isEmpty()){
                            contacts.addAll(myLocalContactsModel.getBoard());
                        }
                        break;
                    case 2:
                        if(myLocalContactsModel.getCommittees() != null && !myLocalContactsModel.getCommittees().isEmpty()) {
                            contacts.addAll(myLocalContactsModel.getCommittees());
                        }
                        break;
                }

                // Hidden first, then shown again only if the chosen part of the response added
                // nothing; for example, a board tab whose response holds an empty board list shows
                // it.
                noDataText.setVisibility(View.GONE);
                if (contacts.isEmpty()) {
                    noDataText.setVisibility(View.VISIBLE);
                }
                switchAdapter(tabPosition);
            }

        }

    }

    private class LocalSettingsResponseListener implements StringRequest.StringRequestResponse {
        @Override
        public void onResponse(@Nullable String response, int statusCode) {
            MyLocalSettingModel myLocalSettingModel = ResponseParser.getMyLocalSettingList(activity,response, statusCode);
            // The picker is set up only for a non-empty committee list; otherwise committeeId
            // stays empty.
            if(myLocalSettingModel.getHomeLocalSettings() != null
                    && myLocalSettingModel.getHomeLocalSettings().getCommittee() != null
                    && !myLocalSettingModel.getHomeLocalSettings().getCommittee().isEmpty()){
                setupCommitteeSpinner(myLocalSettingModel.getHomeLocalSettings().getCommittee());
            }
        }
    }

}
