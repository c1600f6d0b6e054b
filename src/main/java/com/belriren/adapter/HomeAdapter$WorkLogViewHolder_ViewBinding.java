/*
 * Connects the fifteen views of one work-log row to the fields of a HomeAdapter.WorkLogViewHolder.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's binary class name
 * plus the _ViewBinding suffix, then calls this constructor with the holder and its item view.
 * Each field is filled by a lookup under one view ID from the row layout, and unbind takes no
 * action.
 */
package com.belriren.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriren.R;

public class HomeAdapter$WorkLogViewHolder_ViewBinding implements Unbinder {
    /**
     * Each lookup searches source for the ID and casts the result to the given class. If a view is
     * absent, ButterKnife throws an exception whose message uses the quoted field description, so
     * a layout missing any of these IDs fails while the holder is being built.
     */
    public HomeAdapter$WorkLogViewHolder_ViewBinding(HomeAdapter.WorkLogViewHolder target, View source) {
        target.txtLocalName = Utils.findRequiredViewAsType(source, R.id.txt_local_name, "field 'txtLocalName'", TextView.class);
        target.txtWeekEndingLabel = Utils.findRequiredViewAsType(source, R.id.txt_week_ending_label, "field 'txtWeekEndingLabel'", TextView.class);
        target.txtcheck_date_label = Utils.findRequiredViewAsType(source, R.id.txtcheck_date_label, "field 'txtcheck_date_label'", TextView.class);
        target.txtHoursLabel = Utils.findRequiredViewAsType(source, R.id.txt_hours_label, "field 'txtHoursLabel'", TextView.class);
        target.txtPayLabel = Utils.findRequiredViewAsType(source, R.id.txt_pay_label, "field 'txtPayLabel'", TextView.class);
        target.txtWeekEnding = Utils.findRequiredViewAsType(source, R.id.txt_week_ending, "field 'txtWeekEnding'", TextView.class);
        target.txtCheckDate = Utils.findRequiredViewAsType(source, R.id.txt_check_date, "field 'txtCheckDate'", TextView.class);
        target.txtHours = Utils.findRequiredViewAsType(source, R.id.txt_hours, "field 'txtHours'", TextView.class);
        target.txtPay = Utils.findRequiredViewAsType(source, R.id.txt_pay, "field 'txtPay'", TextView.class);
        target.txtYtdLocalHours = Utils.findRequiredViewAsType(source, R.id.txt_ytd_total_hours, "field 'txtYtdLocalHours'", TextView.class);
        target.txtYtdEarnings = Utils.findRequiredViewAsType(source, R.id.txt_ytd_earnings, "field 'txtYtdEarnings'", TextView.class);
        target.txtCheckTimesheet = Utils.findRequiredViewAsType(source, R.id.txt_check_timesheet, "field 'txtCheckTimesheet'", TextView.class);
        target.llExpandView = Utils.findRequiredViewAsType(source, R.id.ll_expand_view, "field 'llExpandView'", LinearLayout.class);
        // The arrow field is read from the img_local_name ID, so the layout must give the arrow
        // image that ID.
        target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_local_name, "field 'imgArrow'", ImageView.class);
        target.rlWeekEnding = Utils.findRequiredViewAsType(source, R.id.rl_week_ending, "field 'rlWeekEnding'", RelativeLayout.class);
    }

    /**
     * Nothing is released here, and the holder keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
