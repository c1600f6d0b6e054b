/*
 * Binds the three benefit-row layouts of JacksonVillaYTDHoursActivity and releases them again.
 */
package com.belriren.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriren.R;

public class JacksonVillaYTDHoursActivity_ViewBinding implements Unbinder {

    private JacksonVillaYTDHoursActivity target;

    /**
     * Each lookup is required and typed, so a missing id or a wrong view type in the layout fails
     * at bind time.
     */
    public JacksonVillaYTDHoursActivity_ViewBinding(JacksonVillaYTDHoursActivity activity, View view) {
        super();
        this.target = activity;
        activity.llCore = Utils.findRequiredViewAsType(view, R.id.linear_core, "field 'llCore'", LinearLayout.class);
        activity.llBasic = Utils.findRequiredViewAsType(view, R.id.linear_basic, "field 'llBasic'", LinearLayout.class);
        activity.llPremier = Utils.findRequiredViewAsType(view, R.id.ll_Premier, "field 'llPremier'", LinearLayout.class);
    }

    /**
     * target is cleared before the fields, so a second call returns early and does nothing.
     */
    @Override
    public void unbind() {
        JacksonVillaYTDHoursActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.llCore = null;
        target.llBasic = null;
        target.llPremier = null;
    }
}
