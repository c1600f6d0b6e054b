/*
 * Hosts the app's bottom-navigation screens in one fragment container. Each tab selection builds a
 * fresh fragment that replaces the container's content, with the transaction added to the back
 * stack, while showLocalModuleFragment layers a LocalModuleFragment on top. Launch extras can
 * preselect the My Info tab or forward a notification type to AppUtils.openNotificationTarget.
 * Back pops only a LocalModuleFragment; from any other screen it closes the task's activities.
 */
package com.belriren.activity;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.belriren.R;
import com.belriren.fragments.LocalModuleFragment;
import com.belriren.fragments.MainFragment;
import com.belriren.fragments.MoreFragment;
import com.belriren.fragments.MyInfoFragment;
import com.belriren.fragments.WorkLogFragment;

import base.BaseActivity;
import app.common.AppConstants;
import app.common.BottomNavConfigurator;
import com.belriren.utils.AppUtils;

public class MainActivity extends BaseActivity
        implements NavigationBarView.OnItemSelectedListener {
    private Activity activity;
    BottomNavigationView bottomNav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = MainActivity.this;
        // Order matters because the first matching state set wins: unchecked items get the
        // view_line color, checked ones the tab_selected_color.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_checked}   // checked
                },
                new int[]{
                        ContextCompat.getColor(activity, R.color.view_line), // unselected color
                        ContextCompat.getColor(activity, R.color.tab_selected_color) // selected color
                }
        );
        bottomNav = findViewById(R.id.navigation);
        BottomNavConfigurator.configureBottomNavigation(bottomNav);
        bottomNav.setItemTextColor(colorStateList);
        // A null tint list leaves the icons in their own drawable colors instead of tinting them.
        bottomNav.setItemIconTintList(null);
        // The listener must be registered before setSelectedItemId below, which calls it and so
        // shows MyInfoFragment.
        bottomNav.setOnItemSelectedListener(this);
        boolean isFromNotification = getIntent().getBooleanExtra("IS_FROM_NOTIFICATION_KEY", false);
        boolean isFromYearClick = getIntent().getBooleanExtra("isYearClicked", false);
        if (isFromYearClick){
            bottomNav.setSelectedItemId(R.id.action_my_info);
        }

        if (isFromNotification) {
            String notficationType = getIntent().getStringExtra("NOTIFICATION_TYPES_KEY");
            // For this type the work id is appended after a ~~ separator, so type LUW with work id
            // 42 is passed on as LUW~~42; without an id the bare type goes through.
            if ("LUW".equals(notficationType)) {
                String workId = getIntent().getStringExtra(AppConstants.upcomingWorkIdKey);
                if (workId != null) {
                    notficationType += "~~" + workId;
                }
            }

            AppUtils.openNotificationTarget(notficationType, activity);
        }

        // With isYearClicked the My Info tab selected above already shows its own content.
        if (!isFromYearClick) {
            showFragment(new MainFragment());
        }

    }

    /**
     * A null fragment, which comes from a menu id the switch does not match, returns false,
     * telling the navigation view not to mark that item selected.
     */
    private boolean showFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(null)
                    .replace(R.id.fragment_container, fragment)
                    .commit();
            return true;
        }
        return false;
    }

    /**
     * Uses add rather than replace, so the current fragment stays underneath and reappears when
     * onBackPressed pops this entry.
     */
    public void showLocalModuleFragment() {
        getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack("LocalModuleFragment")
                .add(R.id.fragment_container, new LocalModuleFragment())
                .commit();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Fragment selectedFragment = null;
        switch (item.getItemId()) {
            case R.id.action_home:
                selectedFragment = new MainFragment();
                break;
            case R.id.action_more:
                selectedFragment = new MoreFragment();
                break;
            case R.id.action_my_info:
                selectedFragment = new MyInfoFragment();
                break;
            case R.id.action_work_log:
                selectedFragment = new WorkLogFragment();
                break;
        }
        return showFragment(selectedFragment);
    }

    @Override
    public void onBackPressed() {
        // Only a LocalModuleFragment on top is popped; with any other fragment, tabs included,
        // back closes this activity and those below it in the task.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (currentFragment instanceof LocalModuleFragment) {
            getSupportFragmentManager().popBackStack();
        } else {
            finishAffinity();
        }
    }
}
