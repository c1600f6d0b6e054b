/*
 * Forces a bottom navigation bar to show text labels on every item, then rebuilds its menu view so
 * the change takes effect.
 */
package app.common;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

public class BottomNavConfigurator {

    public static void configureBottomNavigation(BottomNavigationView bottomNavigationView) {
        // Assumes the bar's first child is its menu view; any other child type makes this cast
        // throw.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        menuView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        menuView.buildMenuView();
    }
}
