/*
 * Fills each bound view field of WeeklyFragment by looking up its id in the inflated layout and
 * checking its type. ButterKnife.bind in WeeklyFragment.onCreateView finds this class and runs its
 * constructor.
 */
package com.belriren.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.belriren.R;

public class WeeklyFragment_ViewBinding implements Unbinder {

    /**
     * Each lookup throws an exception naming the field when the id is absent from the layout or
     * the view has a different type.
     */
    public WeeklyFragment_ViewBinding(WeeklyFragment fragment, View view) {
        fragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.rv_weekly,
                "field 'recyclerView'", RecyclerView.class);

        //month year text and image view
        fragment.txtYear = Utils.findRequiredViewAsType(view, R.id.txt_year,
                "field 'txtYear'", TextView.class);

        fragment.imgLeftArrow = Utils.findRequiredViewAsType(view, R.id.img_left_arrow,
                "field 'imgLeftArrow'", ImageView.class);
        fragment.imgRightArrow = Utils.findRequiredViewAsType(view, R.id.img_right_arrow,
                "field 'imgRightArrow'", ImageView.class);

        //labels
        fragment.txtWeekEndingLabel = Utils.findRequiredViewAsType(view, R.id.txt_week_ending_label,
                "field 'txtWeekEndingLabel'", TextView.class);

        fragment.txtCheckDateLabel = Utils.findRequiredViewAsType(view, R.id.txt_check_date_label,
                "field 'txtCheckDateLabel'", TextView.class);

        fragment.txtHoursLabel = Utils.findRequiredViewAsType(view, R.id.txt_hours_label,
                "field 'txtHoursLabel'", TextView.class);

        // txtPayLabel is bound to the gross pay view id, while updateTotals writes the pay total
        // into txtPay, which is bound to txt_pay_value.
        fragment.txtPayLabel = Utils.findRequiredViewAsType(view, R.id.txt_gross_pay_value,
                "field 'txtPayLabel'", TextView.class);

        fragment.txtTotalLabel = Utils.findRequiredViewAsType(view, R.id.txt_total_label,
                "field 'txtTotalLabel'", TextView.class);

        fragment.txtPay = Utils.findRequiredViewAsType(view, R.id.txt_pay_value,
                "field 'txtPay'", TextView.class);

        fragment.txtHOurs = Utils.findRequiredViewAsType(view, R.id.tv_hours,
                "field 'txtHOurs'", TextView.class);

        fragment.txtNoList = Utils.findRequiredViewAsType(view, R.id.txt_no_list_msg,
                "field 'txtNoList'", TextView.class);
    }

    /**
     * Does nothing, so the fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
