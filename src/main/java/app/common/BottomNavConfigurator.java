package app.common;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavConfigurator {

    public static void configureBottomNavigation(BottomNavigationView bottomNavigationView) {
        // Assumes the menu view is the first child. The cast throws if the layout differs.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        menuView.setLabelVisibilityMode(1);
        menuView.buildMenuView();
    }
}
