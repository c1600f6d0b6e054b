/*
 * Stand-in for the SlidingMenu library (stubs/slidingmenu), which no registry serves: a side menu
 * that slides in over its activity. HomeActivity only creates one and switches its sliding on.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.widget.RelativeLayout;

public class SlidingMenu extends RelativeLayout {
    private boolean slidingEnabled = true;

    public SlidingMenu(Context context) {
        super(context);
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public boolean isSlidingEnabled() {
        return slidingEnabled;
    }
}
