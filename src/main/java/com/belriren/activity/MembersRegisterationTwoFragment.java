/*
 * Drives the second registration step, where the user picks a district, a home local and more
 * locals. onCreateView binds the layout and fills the district spinner from a string array. It
 * then queues a metadata request, reads the wid and ssn arguments and attaches the listeners. The
 * metadata reply seeds four local slots, builds the locals adapter and loads the locals of any
 * district already chosen; later district picks load through addDistrictLocals. The adapter
 * reports back through the three callback interfaces, and sign-up validates the input before
 * adding MembersRegisterationThreeFragment with the collected values.
 */
package com.belriren.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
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
import com.google.android.material.textfield.TextInputLayout;
import com.belriren.R;
import com.belriren.adapter.LocalsAdapter2;
import com.belriren.customwidget.CustomSpinner;
import com.belriren.customwidget.ExpandableHeightGridView;
import com.belriren.models.AddMoreLocalModel;
import com.belriren.models.MetaDataResponseModel;
import com.belriren.vollysupport.ResponseParser;
import com.belriren.vollysupport.StringRequest;
import com.belriren.vollysupport.VolleyRequest;

import app.common.FontUtils;
import app.common.SessionManager;
import app.dialog.ProgressBarDialog;
import listeners.LocalsOptionsCallback;
import listeners.LocalsCallback;
import listeners.LocalSelectionListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Second step of the member registration: district and local selection.
 */
public class MembersRegisterationTwoFragment extends Fragment implements LocalsCallback, LocalsOptionsCallback, LocalSelectionListener {

    private Activity activity;
    private View rootView;
    /**
     * ssn and wid are read from this fragment's arguments and passed unchanged into the next
     * step's bundle.
     */
    private String ssn;
    private String wid;
    @BindView(R.id.txt_select_local)
    TextView txtSelectLocal;
    @BindView(R.id.spinner_district)
    CustomSpinner spinnerDistrict;
    @BindView(R.id.txt_sagcd_label)
    TextView txtSagcdVLabel;
    @BindView(R.id.txt_sagcd_value)
    TextView txtSagcdValue;
    @BindView(R.id.txt_acd_label)
    TextView txtacdLabel;
    @BindView(R.id.txt_acd_value)
    TextView txtacdValue;
    @BindView(R.id.gridView)
    ExpandableHeightGridView gridView;
    @BindView(R.id.ll_add_more_local)
    LinearLayout lnAddMoreLocal;
    @BindView(R.id.img_plus)
    ImageView imgAddmore;
    @BindView(R.id.txt_add_more_local_label)
    TextView txtAddMoreLabel;
    @BindView(R.id.btn_sign_up)
    Button btnSignup;
    @BindView(R.id.spinner_textinput)
    TextInputLayout textInputLayoutSpinnerDistrict;
    @BindView(R.id.txt_spinner_error)
    TextView txtSpinnerError;
    @BindView(R.id.ll_one)
    LinearLayout linearLayout;
    @BindView(R.id.rcv_locals1)
    RecyclerView recyclerView;
    /**
     * Parsed metadata; it stays null until a 200 reply arrives, and addDistrictLocals does nothing
     * while it is null.
     */
    private MetaDataResponseModel metaData;
    private ProgressBarDialog progressDialog;
    private ArrayAdapter districtAdapter;
    private String[] districtNames;
    private LocalsAdapter2 localsAdapter;
    /**
     * Holds one "0" entry per local slot shown by the adapter: four after metadata loads, plus two
     * for each add-more click.
     */
    private List<String> localsList;
    /**
     * Never reassigned in this class, so the adapter always receives false at construction.
     */
    private boolean allowMultipleLocals = false;
    /**
     * Set through onHomeLocalSelected. It must be non-empty for validation to pass, and it is
     * removed from the extra locals at sign-up.
     */
    private String primaryLocal;
    /**
     * Holds the latest list from onLocalsChanged. It is a LinkedHashSet, so duplicates
     * collapse and first-seen order is kept: ["12","34","12"] becomes {"12","34"}.
     */
    private Set<String> selectedLocalsSet;
    /**
     * District locals copied from the metadata. The list is cleared on each district pick and is
     * the same object held by the adapter.
     */
    private ArrayList<String> selectedLocals;
    /**
     * The last picked district that matched one of the two known names. The metadata reply reads
     * it, and sign-up puts it in the bundle.
     */
    private String district;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflating with a null parent means the container's layout params are not applied to the
        // root view.
        rootView = inflater.inflate(R.layout.fragment_members_screen_two, null);
        activity = getActivity();
        // Binding must come before spinnerDistrict is used below, because ButterKnife is what
        // fills that field.
        ButterKnife.bind(this, rootView);
        // The three collections are created before loadData, so the adapter and the callbacks that
        // share these objects never find them null.
        selectedLocals = new ArrayList<>();
        localsList = new ArrayList<>();
        selectedLocalsSet = new LinkedHashSet<>();
        districtNames = getResources().getStringArray(R.array.district_array);
        spinnerDistrict.setTypeface(FontUtils.loadTypeface(getContext(),R.font.sourcesanspro_semibold));
        spinnerDistrict.setHint(activity.getString(R.string.district));
        // The spinner lists the district_array entries; DistrictSelectedListener later compares
        // the picked entry's text against two names.
        districtAdapter = new ArrayAdapter(activity, R.layout.spinner_text_view, districtNames);
        districtAdapter.setDropDownViewResource(R.layout.spinner_dropdown_list_item);
        spinnerDistrict.setAdapter(districtAdapter);
        loadData();
        return rootView;
    }

    private void fetchMetaData() {

        // The dialog is created once and reused, so repeated calls do not stack dialogs; it is
        // shown only when not already visible.
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing())
            progressDialog.show();

        // The request is only queued on VolleyRequest's queue here; the reply arrives later in
        // MetaDataResponseListener, which closes this dialog.
        StringRequest stringRequest = StringRequest.getInstance(Request.Method.GET, "https://app.example/api/metadata.json", new MetaDataResponseListener());
        VolleyRequest.getInstance().addToRequestQueue(stringRequest);

    }

    private void readArguments() {
        // Expects the arguments bundle that the opening fragment set; both values are forwarded at
        // sign-up.
        Bundle bundle = getArguments();
        wid = bundle.getString("wid");
        ssn = bundle.getString("ssn");
    }

    private void loadData() {
        // Because the request is only queued, reading arguments and attaching listeners finish
        // before any reply. A district pick can therefore happen before metadata exists.
        fetchMetaData();
        readArguments();
        setupListeners();
    }

    private void setupLocalsAdapter() {
        ArrayList<String> localIdItem = new ArrayList<>();
        if (localIdItem.size() == 0)
            localIdItem.add("");

        AddMoreLocalModel addMoreLocalModel = new AddMoreLocalModel();
        addMoreLocalModel.setArrayList(localIdItem);
        addMoreLocalModel.setClicked(false);
        // GridLayoutManager extends LinearLayoutManager, which is why it fits this variable. A
        // span count of 2 lays the slots out in two columns, filled row by row.
        LinearLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // The fragment is passed in three times because it implements LocalsCallback,
        // LocalsOptionsCallback and LocalSelectionListener. The adapter gets the same list objects that
        // the click and district handlers change later.
        localsAdapter = new LocalsAdapter2(activity, selectedLocals, localsList, this, this, allowMultipleLocals, this, primaryLocal);
        recyclerView.setAdapter(localsAdapter);
        localsAdapter.notifyDataSetChanged();
    }


    /**
     * Sets the click and selection listeners on the form views.
     */
    private void setupListeners() {
        lnAddMoreLocal.setOnClickListener(new AddLocalClickListener());
        imgAddmore.setOnClickListener(new AddLocalClickListener());
        btnSignup.setOnClickListener(new SignUpClickListener());
        spinnerDistrict.setOnItemSelectedListener(new DistrictSelectedListener());
    }

    /**
     * The result always equals validateDistrict's result.
     */
    private boolean isFormValid() {

        boolean isValidForm = false;
        boolean isDistrictValid = validateDistrict();
        if (isDistrictValid) {
            isValidForm = true;
        }
        return isValidForm;
    }

    /**
     * Returns true only when a district item is selected and primaryLocal is non-empty. For
     * example, with a district picked but no home local, the error text is hidden, a toast appears
     * and false comes back.
     */
    private boolean validateDistrict() {
        boolean isDistrictValid = false;

        if (spinnerDistrict.getSelectedItem() == null) {
            txtSpinnerError.setVisibility(View.VISIBLE);
        } else {
            isDistrictValid = true;
            txtSpinnerError.setVisibility(View.GONE);
        }
        // The home-local check runs even when no district is picked, so the error text and the
        // toast can both appear.
        if (primaryLocal != null && !primaryLocal.equalsIgnoreCase("")) {
            return isDistrictValid;
        } else {
            Toast.makeText(activity, activity.getString(R.string.error_home_local), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    @Override
    public void onHomeLocalSelected(String primaryLocal) {
        this.primaryLocal = primaryLocal;
    }

    @Override
    public void onPreviousLocalMissing() {
        showAlert(getContext(), getResources().getString(R.string.alert), getResources().getString(R.string.select_local_in_previous_empty_blocks));
    }

    @Override
    public void onLocalsChanged(List<String> selectedLocalsList) {
        selectedLocalsSet.clear();
        selectedLocalsSet.addAll(selectedLocalsList);
    }

    @Override
    public void onDuplicateLocal() {
        showAlert(getContext(), getResources().getString(R.string.alert), getResources().getString(R.string.cannot_select_previously_selected_local));
    }

    private class MetaDataResponseListener implements StringRequest.StringRequestResponse {

        @Override
        public void onResponse(String response, int statusCode) {
            // The dialog is closed for every reply, failures included, before the status is
            // checked.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.cancel();

            // Only a non-null body with status 200 is used; any other reply leaves metaData null
            // and builds no adapter.
            if (response != null && statusCode == 200) {
                // The raw response text is stored in SessionManager before it is parsed.
                SessionManager.getInstance().setMetaData(response);
                metaData = ResponseParser.getMetaData(activity, response, statusCode);
                // Four "0" entries give the adapter four initial slots.
                localsList.add("0");
                localsList.add("0");
                localsList.add("0");
                localsList.add("0");
                setupLocalsAdapter();
                // Covers a district picked before the reply came: addDistrictLocals returned early
                // then, because metaData was still null.
                if (district != null)
                    addDistrictLocals(district);
            }
        }
    }

    /*DistrictSelectedListener class implements the select district listener */
    private class DistrictSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Clearing first makes a new pick replace the previous district's locals instead of
            // adding to them.
            selectedLocals.clear();
            txtSpinnerError.setVisibility(View.GONE);
            spinnerDistrict.setTypeface(FontUtils.loadTypeface(getContext(),R.font.sourcesanspro_semibold));
            String districtName = parent.getItemAtPosition(position).toString();
            // Only these two names set district and load locals; any other entry leaves district
            // at its earlier value.
            if (districtName.equalsIgnoreCase("Atlantic Coast District(ACD)") ||
                    districtName.equalsIgnoreCase("South Atlantic & Gulf Coast District(SAGCD)")) {
                district = districtName;
                addDistrictLocals(districtName);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /*SignUpClickListener class handles the signup button and opens the next screen */
    private class SignUpClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Invalid input only shows the messages from validateDistrict; no bundle is built.
            if (isFormValid()) {
                Bundle bundle = new Bundle();
                bundle.putString("ssn", ssn);
                bundle.putString("wid", wid);
                bundle.putString("district", district);
                bundle.putString("primaryLocals", primaryLocal);
                // The additional_local and home_local label texts are removed from the set, and
                // then the home local itself. Example: {home label, "12", "34"} with primaryLocal
                // "12" gives ["34"].
                while (selectedLocalsSet.contains(getContext().getResources().getString(R.string.additional_local)))
                    selectedLocalsSet.remove(getContext().getResources().getString(R.string.additional_local));
                while (selectedLocalsSet.contains(getContext().getResources().getString(R.string.home_local)))
                    selectedLocalsSet.remove(getContext().getResources().getString(R.string.home_local));
                // primaryLocal already travels under "primaryLocals", so it is kept out of this
                // list.
                selectedLocalsSet.remove(primaryLocal);
                // Copying into an ArrayList keeps the set's first-seen order and gives the type
                // that putStringArrayList takes.
                ArrayList<String> selectedLocalsList = new ArrayList<>(selectedLocalsSet);
                bundle.putStringArrayList("selectedItemlist1", selectedLocalsList);

                Fragment fragment = new MembersRegisterationThreeFragment();
                fragment.setArguments(bundle);
                // The fragment is added rather than replaced, so this one stays underneath, and
                // addToBackStack lets Back return to it.
                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.framelayout,
                        fragment, "MembersRegisterationThreeFragment").addToBackStack(null).commit();
            }
        }
    }

    private class AddLocalClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Each click adds two slots, matching the grid's two columns. Before metadata arrives
            // localsAdapter is null, so nothing redraws, but the entries stay in the shared list
            // and appear once the adapter is built.
            localsList.add("0");
            localsList.add("0");
            if (localsAdapter != null)
                localsAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Appends the picked district's locals from metadata to selectedLocals. A null metaData, or a
     * null list for that district, adds nothing.
     */
    private void addDistrictLocals(String districtName) {
        if (metaData == null){
            return;
        }
        else if (districtName.equalsIgnoreCase("Atlantic Coast District(ACD)") && metaData.getMetadata().getACD() != null) {
            for (int j = 0; j < metaData.getMetadata().getACD().size(); j++) {
                selectedLocals.add(metaData.getMetadata().getACD().get(j));
            }
        } else if (districtName.equalsIgnoreCase("South Atlantic & Gulf Coast District(SAGCD)") && metaData.getMetadata().getSAGCD() != null) {
            for (int l = 0; l < metaData.getMetadata().getSAGCD().size(); l++) {
                selectedLocals.add(metaData.getMetadata().getSAGCD().get(l));
            }
        }
        // metaData becomes non-null in the same reply that then builds localsAdapter, so once past
        // the null check there is an adapter to notify.
        localsAdapter.notifyDataSetChanged();
    }

    /**
     * Static, so it holds no fragment reference. It returns quietly on a null context and prints,
     * rather than rethrows, any exception from building or showing the dialog. The OK button has
     * no listener, so pressing it only dismisses the dialog.
     */
    private static void showAlert(Context context, String title, String message) {
        if (context == null) {
            return;
        }

        try {
            AlertDialog alert = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(context.getString(R.string.str_okay), null)
                    .create();
            alert.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
