package com.belriren.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belriren.R;
import com.belriren.adapter.LocalModuleAdapter;
import com.belriren.models.LocalModule;

import java.util.ArrayList;

/**
 * Fragment responsible for displaying a list of local modules.
 * Each module represents a topic like Local Overview, Upcoming Work, Forms, etc.
 */
public class LocalModuleFragment extends BaseFragment {

    /**
     * Creates the list of all available local modules.
     *
     * Each module contains:
     * - Title (from string resources)
     * - Icon resource ID
     *
     * @return ArrayList of LocalModule items
     */
    private ArrayList<LocalModule> createModules() {
        // Titles come from string resources, so they follow the device language.
        // LocalModuleNavigator.openModuleDetails matches fixed English titles, so any title passed
        // on to it must equal one of its case labels exactly.
        ArrayList<LocalModule> modules = new ArrayList<>();

        // The order of these add calls is the order of the items in the list handed to the
        // adapter.
        modules.add(new LocalModule(
                requireContext().getString(R.string.local_module_overview),
                R.drawable.ic_local_offices));

        modules.add(new LocalModule(
                requireContext().getString(R.string.upcoming_work),
                R.drawable.ic_local_working_hours));

        modules.add(new LocalModule(
                requireContext().getString(R.string.officials_and_committees),
                R.drawable.ic_local_public));

        modules.add(new LocalModule(
                requireContext().getString(R.string.governance_document),
                R.drawable.ic_local_document));

        modules.add(new LocalModule(
                requireContext().getString(R.string.txt_forms),
                R.drawable.ic_local_form));

        modules.add(new LocalModule(
                requireContext().getString(R.string.on_push_notification_sms),
                R.drawable.ic_local_push));

        modules.add(new LocalModule(
                requireContext().getString(R.string.faqs),
                R.drawable.ic_local_help));

        // Always seven items, and a new list on every call.
        return modules;
    }

    /**
     * Handles the back button click.
     *
     * @param v the clicked view
     */
    private void onBackClicked(View v) {
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Sets up the RecyclerView with the module list and its adapter.
     *
     * @param rv the RecyclerView to populate
     */
    private void setupList(RecyclerView rv) {
        // Each call builds a new list and adapter, so every new view gets its own copy.
        ArrayList<LocalModule> modules = createModules();
        LocalModuleAdapter adapter = new LocalModuleAdapter(modules);
        rv.setAdapter(adapter);
    }

    /**
     * Inflates the fragment layout and initializes views, click listeners,
     * and the RecyclerView for displaying local modules.
     *
     * @param inflater  the inflater to generate the layout
     * @param container the parent container (may be null)
     * @param savedInstanceState the previously saved instance state
     * @return the root view of the fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false: the fragment returns the view and the container attaches it. With
        // true, inflate would return the container instead.
        View rootView = inflater.inflate(R.layout.fragment_local_module, container, false);

        rootView.findViewById(R.id.img_back).setOnClickListener(this::onBackClicked);

        RecyclerView rv = rootView.findViewById(R.id.rv_local);
        // Vertical and not reversed, so the first module added is at the top.
        LinearLayoutManager lm = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rv.setLayoutManager(lm);
        rv.setItemAnimator(new DefaultItemAnimator());

        // The layout manager is set above this call; without one, RecyclerView lays out no items.
        setupList(rv);
        return rootView;
    }
}
