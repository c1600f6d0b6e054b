/*
 * Fills the annotated view fields of AdditionalHoursActivity from an inflated view tree, in the
 * form ButterKnife's bind call looks up by the class name plus this suffix. The constructor does
 * all the work: each statement finds one id under source and casts it to the field's declared
 * type. Because it writes the fields directly, they must stay non-private and in this package.
 */
package com.belriren.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.belriren.R;

public class AdditionalHoursActivity_ViewBinding implements Unbinder {
    /**
     * source is the root to search; for an activity bound with ButterKnife.bind(this) it is the
     * window's decor view, so setContentView must have run first. A field that is added to the
     * activity or renamed needs a matching line here, or it stays null.
     */
    public AdditionalHoursActivity_ViewBinding(AdditionalHoursActivity target, View source) {
        // The quoted text names the field in the exception thrown when the id is absent or the
        // view has another type, so every id listed here must exist in the layout.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'ivBack'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_header_title, "field 'txtTitle'", TextView.class);
        target.txtYear = Utils.findRequiredViewAsType(source, R.id.txt_year, "field 'txtYear'", TextView.class);
        target.txtPvwHoursLabel = Utils.findRequiredViewAsType(source, R.id.txt_pvw_hours_label, "field 'txtPvwHoursLabel'", TextView.class);
        target.txtPvwHoursValue = Utils.findRequiredViewAsType(source, R.id.txt_pvw_hours_value, "field 'txtPvwHoursValue'", TextView.class);
        target.txtMiscellaneousHoursLabel = Utils.findRequiredViewAsType(source, R.id.txt_miscellaneous_hours_label, "field 'txtMiscellaneousHoursLabel'", TextView.class);
        target.txtMiscellaneousHoursValue = Utils.findRequiredViewAsType(source, R.id.txt_miscellaneous_hours_value, "field 'txtMiscellaneousHoursValue'", TextView.class);
        target.txtCompansionHoursLabel = Utils.findRequiredViewAsType(source, R.id.txt_compansansion_hours_breakdown_label, "field 'txtCompansionHoursLabel'", TextView.class);
        target.txtNoLabel = Utils.findRequiredViewAsType(source, R.id.txt_no_label, "field 'txtNoLabel'", TextView.class);
        target.txtStartDateLabel = Utils.findRequiredViewAsType(source, R.id.txt_start_date_label, "field 'txtStartDateLabel'", TextView.class);
        target.txtEndDateLabel = Utils.findRequiredViewAsType(source, R.id.txt_end_date_label, "field 'txtEndDateLabel'", TextView.class);
        target.txtCompansaionDayLabel = Utils.findRequiredViewAsType(source, R.id.txt_total_compansaion_days_label, "field 'txtCompansaionDayLabel'", TextView.class);
        target.txtCompansaionDayValue = Utils.findRequiredViewAsType(source, R.id.txt_total_compansaion_days_value, "field 'txtCompansaionDayValue'", TextView.class);
        target.txtAverageYear = Utils.findRequiredViewAsType(source, R.id.txt_average_year, "field 'txtAverageYear'", TextView.class);
        target.txtAverageHoursLabel = Utils.findRequiredViewAsType(source, R.id.txt_average_hours_per_day_label, "field 'txtAverageHoursLabel'", TextView.class);
        target.txtAverageHoursValue = Utils.findRequiredViewAsType(source, R.id.txt_average_hours_per_day_value, "field 'txtAverageHoursValue'", TextView.class);
        target.txtX = Utils.findRequiredViewAsType(source, R.id.txt_x, "field 'txtX'", TextView.class);
        target.txtEligibleDayLabel = Utils.findRequiredViewAsType(source, R.id.txt_eligible_day_label, "field 'txtEligibleDayLabel'", TextView.class);
        target.txtEligibleDayValue = Utils.findRequiredViewAsType(source, R.id.txt_eligible_day_value, "field 'txtEligibleDayValue'", TextView.class);
        target.txtSumLabel = Utils.findRequiredViewAsType(source, R.id.txt_sum_label, "field 'txtSumLabel'", TextView.class);
        target.txtCompenionYear = Utils.findRequiredViewAsType(source, R.id.txt_comensaion_year, "field 'txtCompenionYear'", TextView.class);
        target.txtComensaionLabel = Utils.findRequiredViewAsType(source, R.id.txt_comensaion_hour_label, "field 'txtComensaionLabel'", TextView.class);
        target.txtComensaionHour = Utils.findRequiredViewAsType(source, R.id.txt_comensaion_hour_value, "field 'txtComensaionHour'", TextView.class);
        target.imgInfo = Utils.findRequiredViewAsType(source, R.id.img_info, "field 'imgInfo'", ImageView.class);
        target.imgInfo1 = Utils.findRequiredViewAsType(source, R.id.img_info1, "field 'imgInfo1'", ImageView.class);
        // The view with this id must be an androidx RecyclerView or a subclass for the cast to
        // succeed.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_compensation_hours, "field 'recyclerView'", RecyclerView.class);
        target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
        target.txtNodata = Utils.findRequiredViewAsType(source, R.id.txt_no_list_msg, "field 'txtNodata'", TextView.class);
    }

    /**
     * Does nothing, so the target's fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
