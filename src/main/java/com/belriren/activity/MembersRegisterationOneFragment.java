/*
 * Shows the first registration step for a member: it reads the user record passed in the fragment
 * arguments under "UserData", fills the district and provider labels, then requests the locals
 * metadata over Volley. When that response arrives with status 200, the district's list of locals
 * replaces the local list, the user's additional locals are padded to four slots, and a two-column
 * grid adapter is built. The adapter reports back through three listener callbacks, which update
 * the primary local and the set of selected locals. The sign-up button hands both to the next
 * fragment. The add-more button does nothing until the adapter exists.
 */
package com.belriren.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;

import app.common.Logger;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;
import listener.AddLocalListener;
import listener.LocalsChangeListener;
import listener.PrimaryLocalListener;

import com.belriren.R;
import com.belriren.adapter.LocalsAdapter;
import com.belriren.customwidget.ExpandableHeightGridView;
import com.belriren.models.AddMoreLocalModel;
import com.belriren.models.AdditionalLocal;
import com.belriren.models.MetaDataResponseModel;
import com.belriren.models.WIDResponseModel;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MembersRegisterationOneFragment extends Fragment implements LocalsChangeListener, AddLocalListener, PrimaryLocalListener {

    @BindView(R.id.txt_district_value)
    TextView txtDistrictValue;

    @BindView(R.id.txt_provider_label)
    TextView txtProviderLabel;

    @BindView(R.id.txt_provider_value)
    TextView txtProviderValue;

    @BindView(R.id.txt_my_locals_label)
    TextView txtMyLocalLabel;

    @BindView(R.id.txt_home_local_label)
    TextView txtHomeLocalLabel;

    @BindView(R.id.txt_home_local_value)
    TextView txtHomeLocalValue;

    @BindView(R.id.txt_additional_local_label)
    TextView txtAdditionalLocalLabel;

    @BindView(R.id.txt_additional_local_value)
    TextView txtAdditionalLocalValue;

    @BindView(R.id.txt_additional_local_label1)
    TextView txtAdditionalLocalLabel1;

    @BindView(R.id.txt_additional_local_value1)
    TextView txtAdditionalLocalValue1;

    @BindView(R.id.txt_district_label)
    TextView txtDistrictLabel;

    @BindView(R.id.txt_add_more_local_label)
    TextView txtAddmoreLabel;

    @BindView(R.id.btn_sign_up)
    Button btnSignUp;

    @BindView(R.id.ll_add_more_local)
    LinearLayout lnAddMoreLocal;

    @BindView(R.id.rcv_locals1)
    RecyclerView recyclerVieW;

    @BindView(R.id.txt_primary_local)
    TextView txtprimaryLocal;

    @BindView(R.id.txt_additional_local)
    TextView txtAdditionallocal;

    @BindView(R.id.gridView)
    ExpandableHeightGridView gridView;
    @BindView(R.id.ll_one)
    LinearLayout linearLayout;

    private View rootView;
    private ProgressBarDialog loadingDialog;
    private Activity activity;
    private MetaDataResponseModel metaData;
    private String district;
    private int associationType;
    private WIDResponseModel userData;
    private String primaryLocal;
    /**
     * Holds the user's additional local IDs at first, then is replaced by the district's locals
     * once metadata is parsed; the adapter receives whichever list is current when it is built.
     */
    private ArrayList<String> localList;
    private List<AddMoreLocalModel> additionalLocalModels;
    /**
     * A LinkedHashSet, so duplicate IDs reported by the adapter collapse into one entry and the
     * order they were reported in is kept.
     */
    private Set<String> selectedLocals;

    private LocalsAdapter localsAdapter;
    /**
     * Never changed in this class, so the adapter is always built with false.
     */
    private boolean canSelectLocals = false;
    /**
     * Filled once in loadUserData, in the order the user's additional locals are stored.
     */
    ArrayList<String> additionalLocalIds=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_members_screen_one, null);
        activity = getActivity();
        // Binding must happen before loadUserData, which writes to txtDistrictValue and
        // txtProviderValue.
        ButterKnife.bind(this, rootView);
        localList = new ArrayList<>();
        additionalLocalModels = new ArrayList<>();
        selectedLocals = new LinkedHashSet<>();
        gridView.setExpanded(true);

        // This starts the metadata request. localsAdapter stays null until a successful response
        // arrives, and the add-more click waits for it.
        loadUserData();
        setUpClickListeners();

        return rootView;
    }


    /**
     * Called by the adapter as a LocalsChangeListener when an earlier slot is left empty; the next
     * method covers a local chosen twice.
     */
    @Override
    public void onPreviousLocalMissing() {
        showAlertDialog(getContext(), getResources().getString(R.string.alert),
                getResources().getString(R.string.select_local_in_previous_empty_blocks));
    }

    @Override
    public void onDuplicateLocal() {
        showAlertDialog(getContext(), getResources().getString(R.string.alert),
                getResources().getString(R.string.cannot_select_previously_selected_local));
    }

    /**
     * One progress dialog is created lazily and reused across calls; MetaDataResponseListener
     * cancels it when the response comes back.
     */
    private void fetchMetaData() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressBarDialog(activity);
            loadingDialog.setCanceledOnTouchOutside(false);
        }

        if (!loadingDialog.isShowing())
            loadingDialog.show();

        StringRequest request = StringRequest.getInstance(Request.Method.GET,
                "https://members.example/app/api/metadata.json",
                new MetaDataResponseListener());
        VolleyRequest.getInstance().addToRequestQueue(request);

    }


    /**
     * Requires arguments holding a WIDResponseModel under "UserData" with non-null user details
     * and a non-null additional-locals list.
     */
    private void loadUserData() {
        userData = (WIDResponseModel) getArguments().getSerializable("UserData");

        primaryLocal = userData.getUserDetails().getPrimaryLocal();
        associationType = userData.getUserDetails().getAssociationType();
        district = userData.getUserDetails().getDistrict();
        // A null district leaves the label untouched; any non-null value other than "ACD"
        // (case-insensitive) shows the SAGCD name.
        if (district != null) {
            if (district.equalsIgnoreCase("ACD")) {
                txtDistrictValue.setText("Atlantic Coast District(ACD)");
            } else {
                txtDistrictValue.setText("South Atlantic & Gulf Coast District(SAGCD)");
            }
        }

        // An association type of 1 picks one provider string; every other value, including 0,
        // picks the other.
        if (associationType == 1) {
            txtProviderValue.setText(getString(R.string.wgma_txt));
        } else {
            txtProviderValue.setText(getString(R.string.jacksonville_provider));
        }
        if(userData.getUserDetails().getAdditionalLocals().size()>0)
        {
            // Copies the local IDs in stored order, so two saved additional locals give two IDs
            // here.
            for (int i = 0; i <userData.getUserDetails().getAdditionalLocals().size() ; i++) {

                additionalLocalIds.add(userData.getUserDetails().getAdditionalLocals().get(i).getLocalId());

            }
        }
        localList.addAll(additionalLocalIds);
        fetchMetaData();
    }

    /**
     * Always adds a model with a single empty-string entry, because the freshly created list is
     * empty. Each call appends another model, and it runs once per successful metadata response.
     * The fragment is passed as all three listeners.
     */
    private void setUpAdapter() {

        ArrayList<String> localIdItem = new ArrayList<>();
        if (localIdItem.isEmpty())
            localIdItem.add("");

        AddMoreLocalModel additionalLocalModel = new AddMoreLocalModel();
        additionalLocalModel.setArrayList(localIdItem);
        additionalLocalModel.setClicked(false);
        additionalLocalModels.add(additionalLocalModel);

         localsAdapter = new LocalsAdapter(activity, localList, additionalLocalModels, this, this, canSelectLocals,userData,this);
        // Two columns laid out top to bottom, so four padded slots form a 2x2 grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerVieW.setLayoutManager(gridLayoutManager);
        recyclerVieW.setAdapter(localsAdapter);
    }

    private void setUpClickListeners() {
        btnSignUp.setOnClickListener(new SignUpClickListener());
        lnAddMoreLocal.setOnClickListener(new AddMoreLocalClickListener());
    }


    private class SignUpClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // A primary local must have been set, either from the user record or through
            // onPrimaryLocalChanged, and must be non-empty.
            if (primaryLocal != null && !primaryLocal.equalsIgnoreCase("")) {
                Bundle bundle = new Bundle();
                MembersRegisterationThreeFragment nextFragment = new MembersRegisterationThreeFragment();
                bundle.putSerializable("UserData", userData);
                bundle.putString("primaryLocals", primaryLocal);
                // Strips the additional-local and home-local label strings and then the primary
                // local. For example, a set of [home-local label, P, X] with primary P leaves [X]
                // to send as the additional locals.
                while (selectedLocals.contains(getContext().getResources().getString(R.string.additional_local))) {
                    selectedLocals.remove(getContext().getResources().getString(R.string.additional_local));

                }
                while (selectedLocals.contains(getContext().getResources().getString(R.string.home_local))) {
                    selectedLocals.remove(getContext().getResources().getString(R.string.home_local));

                }
                selectedLocals.remove(primaryLocal);
                bundle.putStringArrayList("selectedItemlist1", new ArrayList<>(selectedLocals));
                // The next fragment is added over this one rather than replacing it, and the
                // transaction goes on the back stack so Back returns here.
                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.framelayout, nextFragment, "MembersRegisterationThreeFragment").addToBackStack(null).commit();
                nextFragment.setArguments(bundle);
            } else {
                Toast.makeText(activity, activity.getString(R.string.error_home_local), Toast.LENGTH_SHORT).show();
            }

        }

    }


    /**
     * Appends two empty AdditionalLocal slots and refreshes the grid. It needs localsAdapter,
     * which exists only after the metadata has loaded, so a tap before that does nothing.
     */
    private class AddMoreLocalClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (localsAdapter == null) {
                return;
            }
            userData.getUserDetails().getAdditionalLocals().add(new AdditionalLocal());
            userData.getUserDetails().getAdditionalLocals().add(new AdditionalLocal());

            localsAdapter.notifyDataSetChanged();

        }

    }

    private class MetaDataResponseListener implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int statusCode) {

            // The dialog is closed before the isAdded check, so it does not stay on screen after
            // the fragment has gone.
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.cancel();
            // A screen left while the request ran has nothing to fill.
            if (!isAdded()) {
                return;
            }

            // A null body or any status other than 200 builds no adapter, which leaves the
            // add-more button inert.
            if (response != null && statusCode == 200) {

                // The raw response is stored in the session before it is parsed.
                SessionManager.getInstance().setMetaData(response);
                metaData = ResponseParser.getMetaData(getActivity(), response, statusCode);
                populateLocalsFromMetaData();


                // Pad the additional locals up to four slots
                if(userData.getUserDetails().getAdditionalLocals()!=null && userData.getUserDetails().getAdditionalLocals().size()!=0)
                {
                    // Each branch brings the list to four entries: one saved local gets three
                    // empty slots, two get two, and three get one. Four or more are left
                    // unchanged.
                    if(userData.getUserDetails().getAdditionalLocals().size()==1)
                    {
                        userData.getUserDetails().getAdditionalLocals().add(new AdditionalLocal());
                        userData.getUserDetails().getAdditionalLocals().add(new AdditionalLocal());
                        userData.getUserDetails().getAdditionalLocals().add(new AdditionalLocal());
                    }
                    else if(userData.getUserDetails().getAdditionalLocals().size()==2) {
                        userData.getUserDetails().getAdditionalLocals().add(new AdditionalLocal());
                        userData.getUserDetails().getAdditionalLocals().add(new AdditionalLocal());

                    }
                    else if(userData.getUserDetails().getAdditionalLocals().size()==3) {
                        userData.getUserDetails().getAdditionalLocals().add(new AdditionalLocal());

                    }
                }
                else
                {
                    // An empty list gets four empty slots.
                    userData.getUserDetails().getAdditionalLocals().add(new AdditionalLocal());
                    userData.getUserDetails().getAdditionalLocals().add(new AdditionalLocal());
                    userData.getUserDetails().getAdditionalLocals().add(new AdditionalLocal());
                    userData.getUserDetails().getAdditionalLocals().add(new AdditionalLocal());
                }

                // The adapter is built only after padding, so it starts with every slot in place.
                setUpAdapter();
            }
        }
    }

    /**
     * Returns early without metadata or a district. The district is matched against the ACD and
     * SAGCD string resources, and localList is set to that district's list; the loop assigns the
     * same value on each pass. An empty or null district list, or an unmatched district, keeps the
     * additional local IDs.
     */
    private void populateLocalsFromMetaData() {
        if (metaData == null) return;
        if (district == null) return;
        if (district.equalsIgnoreCase(getString(R.string.acd))) {
            if (metaData.getMetadata().getACD() != null) {
                for (int i = 0; i < metaData.getMetadata().getACD().size(); i++) {
                    localList = metaData.getMetadata().getACD();
                    Logger.logDebug("<-----" + metaData.getMetadata().getACD().size());
                }
            }
        } else if (district.equalsIgnoreCase(getString(R.string.sagcd))) {
            if (metaData.getMetadata().getSAGCD() != null) {
                for (int i = 0; i < metaData.getMetadata().getSAGCD().size(); i++) {
                    localList = metaData.getMetadata().getSAGCD();
                    Logger.logDebug("<-----" + metaData.getMetadata().getSAGCD().size());
                }
            }
        }
    }

    /**
     * A null context shows nothing. Any exception while building or showing the dialog is printed
     * and swallowed. The OK button has no listener, so it only dismisses the dialog.
     */
    private static void showAlertDialog(Context context, String title, String message) {
        if (context == null) {
            return;
        }

        try {
            AlertDialog dialog;
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(context.getString(R.string.str_okay), null);
            dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrimaryLocalChanged(String local) {
        // The value set here is what SignUpClickListener checks and passes on as "primaryLocals".
        primaryLocal = local;
    }


    @Override
    public void onLocalsChanged(List<String> selectedLocalIds) {
        // Replaces the whole selection with the adapter's latest list instead of merging it.
        selectedLocals.clear();
        selectedLocals.addAll(selectedLocalIds);
    }




}
