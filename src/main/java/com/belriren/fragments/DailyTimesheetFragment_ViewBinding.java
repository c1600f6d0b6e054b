/*
 * Binds each view field of DailyTimesheetFragment by its id in the inflated layout; the fragment
 * calls ButterKnife.bind(this, rootView) in onCreateView to run it. findRequiredViewAsType fails
 * when a view is missing or has the wrong type, and its message names the field.
 */
package com.belriren.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.belriren.R;

public class DailyTimesheetFragment_ViewBinding implements Unbinder {

    /**
     * Writes the fragment's fields directly, so they must be non-private and in this package.
     */
    public DailyTimesheetFragment_ViewBinding(DailyTimesheetFragment target, View view) {
        target.txtYear = Utils.findRequiredViewAsType(view, R.id.txt_year, "field 'txtYear'", TextView.class);
        target.imgLeftArrow = Utils.findRequiredViewAsType(view, R.id.img_left_arrow, "field 'imgLeftArrow'", ImageView.class);
        target.imgRightArrow = Utils.findRequiredViewAsType(view, R.id.img_right_arrow, "field 'imgRightArrow'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.rv_daily_timesheet, "field 'recyclerView'", RecyclerView.class);
        target.txtNoList = Utils.findRequiredViewAsType(view, R.id.txt_no_list_msg, "field 'txtNoList'", TextView.class);
        target.txtTimesheetNoLabel = Utils.findRequiredViewAsType(view, R.id.txt_timesheet_no_label, "field 'txtTimesheetNoLabel'", TextView.class);
        target.txtHoursLabel = Utils.findRequiredViewAsType(view, R.id.txt_hours_label, "field 'txtHoursLabel'", TextView.class);
        target.txtDollarLabel = Utils.findRequiredViewAsType(view, R.id.txt_dollor_pay_label, "field 'txtDollarLabel'", TextView.class);
        target.txtLocalLabel = Utils.findRequiredViewAsType(view, R.id.txt_local_label, "field 'txtLocalLabel'", TextView.class);
        target.txtCompanyLabel = Utils.findRequiredViewAsType(view, R.id.txt_company_label, "field 'txtCompanyLabel'", TextView.class);
        target.txtVessalLabel = Utils.findRequiredViewAsType(view, R.id.txt_vessal_label, "field 'txtVessalLabel'", TextView.class);
    }

    /**
     * Empty, so the fragment's view fields keep their references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
