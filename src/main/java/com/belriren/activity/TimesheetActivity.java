/*
 * Shows a worker's timesheet in four tabs: Daily, Weekly, Contract Year and Calendar Year. Each
 * tab is a fragment swapped into one container. Selecting a tab, pressing back or tapping the back
 * image first clears the shared LocalsFilterState filter. The locals field is visible only on the
 * Daily tab and opens a picker activity. The picked value goes into the static selectedLocal and
 * into the field's text, and the field's text watcher pads it to four digits and filters the daily
 * fragment's headers. A DailyModel passed in the intent presets the local that is shown and
 * filtered.
 */
package com.belriren.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.belriren.R;
import com.belriren.fragments.BaseFragment;
import com.belriren.fragments.CalenderYearFragment;
import com.belriren.fragments.ContractYearFragment;
import com.belriren.fragments.DailyTimesheetFragment;
import com.belriren.fragments.WeeklyFragment;
import com.belriren.models.DailyModel;

public class TimesheetActivity extends AppCompatActivity {
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.txt_header_title)
    TextView txtHeader;
    @BindView(R.id.txt_All_locals)
    EditText txtAllLocals;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.ll_all_locals)
    LinearLayout linearLayoutAllLocals;
    private CalenderYearFragment calendarYearFragment;
    private Activity activity;
    private FragmentManager fragmentManager;
    private DailyTimesheetFragment dailyFragment;
    private WeeklyFragment weeklyFragment;
    private ContractYearFragment contractYearFragment;
    /**
     * Static, so the last picked local carries over to later instances. The text watcher reads and
     * rewrites it.
     */
    public static String selectedLocal = "";
    /**
     * Set to true on every text change of the locals field.
     */
    public static boolean localsChanged = false;
    /**
     * The fragment most recently returned by getFragmentForTab.
     */
    BaseFragment currentFragment = null;
    private DailyModel dailyModel;

    /**
     * Registered in a field initializer, before the activity is created, as the activity result
     * API requires.
     */
    ActivityResultLauncher<Intent> localsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::handleLocalsResult
    );
    private void setupTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                    // Clears the shared locals filter so the newly selected tab starts unfiltered.
                    LocalsFilterState.getInstance().primaryFilter=null;

                LocalsFilterState.getInstance().secondaryFilter=null;

                LocalsFilterState.getInstance().filterActive=false;

                handleTabSelected(tab.getPosition());
            }
        });
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // The model arrives as a Serializable extra under workLogListModel and may be absent.
            dailyModel = (DailyModel) intent.getSerializableExtra("workLogListModel");

         // This runs before onCreate attaches the text watcher, so the preset does not trigger
         // padding or filtering by itself.
         if(dailyModel!=null&&dailyModel.getWorkLocal()!=null){
             txtAllLocals.setText(dailyModel.getWorkLocal());
         }
            showFragment(0);
        }
    }

    private void handleLocalsResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            // Setting the text next fires the watcher, which pads this value and filters the daily
            // list.
            selectedLocal = result.getData().getStringExtra("localValue");
            txtAllLocals.setText(selectedLocal);
        }
    }

    private void handleBackClick(View view) {
        LocalsFilterState.getInstance().primaryFilter=null;

        LocalsFilterState.getInstance().secondaryFilter=null;

        LocalsFilterState.getInstance().filterActive=false;

        finish();
    }

    /**
     * Indexes outside 0–3 are ignored.
     */
    private void handleTabSelected(int index) {
        switch (index) {
            case 0:
                showFragment(index);
                break;
            case 1:
                showFragment(index);
                showFragment(index);
                showFragment(index);
                break;
            case 2:
                showFragment(index);
                showFragment(index);
                break;
            case 3:
                showFragment(index);
                break;
            default:
                break;
        }
    }

    private void initFragments() {
        dailyFragment = new DailyTimesheetFragment();
        weeklyFragment = new WeeklyFragment();
        contractYearFragment = new ContractYearFragment();
        calendarYearFragment = new CalenderYearFragment();

    }

    /**
     * Maps a tab index to its fragment and shows the locals row only for the daily tab; unknown
     * positions fall back to the daily fragment. Every call also sets currentFragment and the
     * row's visibility.
     */
    public BaseFragment getFragmentForTab(int position) {
        switch (position) {
            case 0:
                currentFragment = dailyFragment;
                linearLayoutAllLocals.setVisibility(View.VISIBLE);
                break;
            case 1:
                currentFragment = weeklyFragment;
                linearLayoutAllLocals.setVisibility(View.INVISIBLE);
                break;

            case 2:
                currentFragment = contractYearFragment;
                linearLayoutAllLocals.setVisibility(View.INVISIBLE);
                break;

            case 3:
                currentFragment = calendarYearFragment;
                linearLayoutAllLocals.setVisibility(View.INVISIBLE);
                break;
            default:
                currentFragment = dailyFragment;
                linearLayoutAllLocals.setVisibility(View.VISIBLE);
        }
        return currentFragment;
    }

    public void showFragment(int position) {
        // Uses replace, so the container holds one fragment at a time. The daily fragment is also
        // given the intent's work local as its filter.
        fragmentManager.beginTransaction().replace(R.id.frame_container, getFragmentForTab(position)).commit();
        if (getFragmentForTab(position) instanceof DailyTimesheetFragment) {

            if(dailyModel!=null&&dailyModel.getWorkLocal()!=null){

              dailyFragment.setLocalIdFilter(dailyModel.getWorkLocal());
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Runs after super.onBackPressed, so the filter is cleared as the screen closes.
        LocalsFilterState.getInstance().primaryFilter=null;
        LocalsFilterState.getInstance().secondaryFilter=null;
        LocalsFilterState.getInstance().filterActive=false;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timesheet);
        activity = this;

        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();

        // TYPE_NULL keeps the keyboard from opening, so the field serves only as a tap target for
        // the picker.
        txtAllLocals.setInputType(InputType.TYPE_NULL);
        // The fragments and the fragment manager must exist before readIntentExtras, because it
        // already shows the daily tab.
        initFragments();
        readIntentExtras();

        tabLayout.addTab(tabLayout.newTab().setText("Daily"));
        tabLayout.addTab(tabLayout.newTab().setText("Weekly"));
        tabLayout.addTab(tabLayout.newTab().setText("Contract Year"));
        tabLayout.addTab(tabLayout.newTab().setText("Calendar Year"));

        showFragment(0);

        // Attached after the tabs are added, so building the tab row does not clear the filter.
        setupTabListener();


        linearLayoutAllLocals.setOnClickListener(new OpenLocalsListListener());
        txtAllLocals.setOnClickListener(new OpenLocalsListListener());

        imgBack.setOnClickListener(this::handleBackClick);

        txtAllLocals.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {

                localsChanged = true;
                //for padding the string with zero when it is less than 4 digits.
                if (selectedLocal == null || selectedLocal.equals("")) {
                    selectedLocal = "";
                }
                // "All Locals" also becomes the empty value.
                if (selectedLocal.equalsIgnoreCase("All Locals")) {
                    selectedLocal = "";
                }

                // Example: a picked local of 45 becomes 0045 and 7 becomes 0007; values of four or
                // more characters pass unchanged.
                if (selectedLocal.length() == 3&& (!selectedLocal.equalsIgnoreCase("All Locals"))) {

                    selectedLocal = "0" + selectedLocal;
                } else if (selectedLocal.length() == 2&& (!selectedLocal.equalsIgnoreCase("All Locals"))) {
                    selectedLocal = "00" + selectedLocal;
                } else if (selectedLocal.length() == 1&& (!selectedLocal.equalsIgnoreCase("All Locals"))) {
                    selectedLocal = "000" + selectedLocal;
                }

                // An empty value, meaning none or "All Locals", matches every local.
                getDailyFragment().filterHeaders(selectedLocal,true);
            }
        });
    }



    private class OpenLocalsListListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            // Launched through localsLauncher so the picked value comes back to
            // handleLocalsResult.
            Intent i = new Intent(getHostActivity(), ALlLocalsListActivity.class);
            localsLauncher.launch(i);
        }
    }

    private Activity getHostActivity() {
        return activity;
    }

    private DailyTimesheetFragment getDailyFragment() {
        return dailyFragment;
    }


}
