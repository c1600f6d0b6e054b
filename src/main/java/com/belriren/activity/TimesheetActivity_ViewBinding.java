/*
 * Binds the timesheet screen's views. The constructor looks up each required view by id under the
 * source view and stores it, checked against its expected type, in the matching TimesheetActivity
 * field.
 */
package com.belriren.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.belriren.R;

public class TimesheetActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup names its target field, so a missing or wrongly typed view fails with that field
     * named in the error.
     */
    public TimesheetActivity_ViewBinding(TimesheetActivity target, View source) {
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header_title, "field 'txtHeader'", TextView.class);
        target.txtAllLocals = Utils.findRequiredViewAsType(source, R.id.txt_All_locals, "field 'txtAllLocals'", EditText.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.linearLayoutAllLocals = Utils.findRequiredViewAsType(source, R.id.ll_all_locals, "field 'linearLayoutAllLocals'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // the bound views stay with the activity
    }

}
