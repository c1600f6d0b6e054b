/*
 * Shows a fixed vertical list of seven local-section entries, each a label and an icon. onCreate
 * sets the layout, sends the back icon to onBackPressed, configures the RecyclerView and passes it
 * to setupRecyclerView, which builds the entries and attaches a LocalModuleAdapter.
 */
package com.belriren.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.belriren.R;
import com.belriren.adapter.LocalModuleAdapter;
import com.belriren.models.LocalModule;

import java.util.ArrayList;

public class LocalModuleActivity extends BaseActivity {



    /**
     * Plays the slide-back transition after the normal back handling; the header back icon goes
     * through this method as well.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * The order of the adds is the order shown in the list, and the labels are resolved from
     * string resources on each call.
     */
    private ArrayList<LocalModule> getLocalModules() {
        ArrayList<LocalModule> data = new ArrayList<>();
        data.add(new LocalModule(getString(R.string.local_module_overview), R.drawable.ic_local_offices));
        data.add(new LocalModule(getString(R.string.upcoming_work), R.drawable.ic_local_working_hours));
        data.add(new LocalModule(getString(R.string.officials_and_committees), R.drawable.ic_local_public));
        data.add(new LocalModule(getString(R.string.governance_document), R.drawable.ic_local_document));
        data.add(new LocalModule(getString(R.string.txt_forms), R.drawable.ic_local_form));
        data.add(new LocalModule(getString(R.string.on_push_notification_sms), R.drawable.ic_local_push));
        data.add(new LocalModule(getString(R.string.faqs), R.drawable.ic_local_help));
        return data;
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_local_module);
        findViewById(R.id.img_back).setOnClickListener((v -> onBackClicked(v)));

        RecyclerView rvHome = (RecyclerView) findViewById(R.id.rv_local);
        // A vertical, non-reversed layout, so the first entry appears at the top.
        rvHome.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvHome.setItemAnimator(new DefaultItemAnimator());
        setupRecyclerView(rvHome);


    }

    private void setupRecyclerView(RecyclerView rvHome) {

        ArrayList<LocalModule> data = getLocalModules();
        LocalModuleAdapter adapter = new LocalModuleAdapter(data);
        rvHome.setAdapter(adapter);
    }
}
